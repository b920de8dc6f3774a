/*
 * Binds the eight views of the detail screen to fields of a SheqianDetailActivity and clears them
 * again. inject looks up each id in the given source and casts the view to the field's widget
 * type. reset sets the same eight fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SheqianDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so an absent id fails with the quoted field description in the error.
   * A view of another type fails at the cast, so the layout and the field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final SheqianDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuan, "field 'mQiankuan'");
    target.mQiankuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = (TextView) view;
  }

  /**
   * Undoes inject field by field. Afterwards the view fields stay null until inject runs again.
   */
  public static void reset(SheqianDetailActivity target) {
    target.mOrderCode = null;
    target.mTime = null;
    target.mShopName = null;
    target.mAddress = null;
    target.mRootView = null;
    target.mTotal = null;
    target.mQiankuan = null;
    target.mRemark = null;
  }
}
