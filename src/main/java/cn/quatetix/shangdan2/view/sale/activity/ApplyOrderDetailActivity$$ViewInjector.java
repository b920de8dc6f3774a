/*
 * Binds ApplyOrderDetailActivity's view fields to views looked up by id in source, and clears them
 * again. inject finds each id through the ButterKnife Finder, casts the view to its field's type
 * and assigns it. reset sets the same eight fields to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyOrderDetailActivity$$ViewInjector {
  /**
   * Each id must exist under source, or findRequiredView fails with a message naming the field
   * given as the last argument. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyOrderDetailActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
  }

  /**
   * Clears exactly the fields inject sets, so a field added to one method belongs in the other.
   */
  public static void reset(ApplyOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mTime = null;
    target.mShopName = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mRootView = null;
    target.mTotal = null;
    target.tvSerialNum = null;
  }
}
