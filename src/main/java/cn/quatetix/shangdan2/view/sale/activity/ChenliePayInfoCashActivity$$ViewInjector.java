/*
 * Binds the activity's views to its fields. Each view is looked up by resource id in the source,
 * cast to the field's declared type and stored, and the cash_goods_more row's click is forwarded
 * to clickSubmit. inject must run once the layout exists in the source, because every lookup
 * searches it. reset nulls the same fields afterwards so the activity no longer holds the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity target, Object source) {
    View view;
    // Each lookup passes a description naming the field. findRequiredView uses it in the error it
    // raises when the id is absent, so a view missing from the layout fails here at injection
    // rather than later as a null field.
    view = finder.findRequiredView(source, R.id.child, "field 'roomView'");
    target.roomView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cash_list, "field 'cashView'");
    target.cashView = (cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.cash_ed, "field 'cashEd'");
    target.cashEd = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cash_td, "field 'cashTd'");
    target.cashTd = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cash_total, "field 'cashTotalMoney'");
    target.cashTotalMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cash_line, "field 'cashLin'");
    target.cashLin = (android.widget.LinearLayout) view;
    // One view serves both as the cashGoodsMore field and as the click target. The listener passes
    // the clicked view to clickSubmit, which opens the goods picker.
    view = finder.findRequiredView(source, R.id.cash_goods_more, "field 'cashGoodsMore' and method 'clickSubmit'");
    target.cashGoodsMore = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cash_info, "field 'cashInfo'");
    target.cashInfo = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.cash_line2, "field 'cashLin2'");
    target.cashLin2 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cash_real_total, "field 'realTotal'");
    target.realTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mRadio'");
    target.mRadio = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.radio_left, "field 'mRadioLeft'");
    target.mRadioLeft = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_right, "field 'mRadioRight'");
    target.mRadioRight = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.sp_pay_way, "field 'sp_pay_way'");
    target.sp_pay_way = (android.widget.Spinner) view;
  }

  /**
   * Clears every field that inject set. The click listener attached to the cash_goods_more view is
   * left in place on the view itself.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity target) {
    target.roomView = null;
    target.cashView = null;
    target.cashEd = null;
    target.cashTd = null;
    target.cashTotalMoney = null;
    target.cashLin = null;
    target.cashGoodsMore = null;
    target.cashInfo = null;
    target.cashLin2 = null;
    target.realTotal = null;
    target.mRadio = null;
    target.mRadioLeft = null;
    target.mRadioRight = null;
    target.sp_pay_way = null;
  }
}
