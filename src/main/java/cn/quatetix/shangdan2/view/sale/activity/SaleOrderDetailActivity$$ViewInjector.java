/*
 * Binds the order-detail screen's views to fields on a SaleOrderDetailActivity and wires the copy
 * row's click. inject looks up each view by resource id in the given source, casts it to the
 * field's type and assigns it. It gives the rl_copy view a listener that calls the activity's
 * ToCopy. reset nulls the same fifteen fields so the activity stops holding its views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleOrderDetailActivity$$ViewInjector {
  /**
   * The source is searched for each id. The description string is what findRequiredView reports if
   * that id is absent, naming the field and, for rl_copy, the method.
   */
  public static void inject(ButterKnife.Finder finder, final SaleOrderDetailActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.statu, "field 'statu'");
    target.statu = (TextView) view;
    // One lookup serves both the rlCopy field and the click binding, so the same view object gets
    // the listener.
    view = finder.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'ToCopy'");
    target.rlCopy = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target is final so this anonymous listener can capture it; each click on the copy row
          // goes straight to ToCopy.
          target.ToCopy();
        }
      });
    view = finder.findRequiredView(source, R.id.ln_real, "field 'lnReal'");
    target.lnReal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_order_detail_realMoney, "field 'realMoney'");
    target.realMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_order_detail_copy, "field 'tv_copy'");
    target.tv_copy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (TextView) view;
  }

  /**
   * Clears the same set of fields inject filled, so a later inject must run before the activity
   * touches these views again.
   */
  public static void reset(SaleOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mTime = null;
    target.mShopName = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mRootView = null;
    target.mTotal = null;
    target.statu = null;
    target.rlCopy = null;
    target.lnReal = null;
    target.realMoney = null;
    target.tv_copy = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvRemarks = null;
  }
}
