/*
 * Binds the order-detail screen's seven views to fields of RePOrderDetailActivity, and clears them
 * again. inject looks up each view by its id in source and casts it onto the matching field. reset
 * nulls every field so the activity no longer holds those views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class RePOrderDetailActivity$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from source, and the message names the field. A view
   * of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RePOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  public static void reset(RePOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mTime = null;
    target.mShopName = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mRootView = null;
    target.mTotal = null;
  }
}
