/*
 * Binds the views of YeAddActivity's layout to the activity's fields and connects the submit
 * button's click to the activity's submit method. reset clears the same fields. Every lookup is
 * required, so inject must run after the layout exists; a missing id stops binding with an
 * exception that names the field. reset does not remove the click listener from the button.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeAddActivity$$ViewInjector {
  /**
   * Each found view is cast to the field's widget type. A layout whose id points at a different
   * widget class therefore fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_money, "field 'tvShopMoney'");
    target.tvShopMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_yue, "field 'llYue'");
    target.llYue = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_money_s, "field 'etMoneyS'");
    target.etMoneyS = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_money_mark, "field 'etMoneyMark'");
    target.etMoneyMark = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = (android.widget.Button) view;
    // The anonymous listener captures target, so a tap calls submit on the same activity instance
    // that was passed to inject.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Nulls the eight fields that inject assigned. The views themselves and the button's listener
   * are left as they are.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeAddActivity target) {
    target.imgShop = null;
    target.tvShopMoney = null;
    target.etMoney = null;
    target.llYue = null;
    target.etMoneyS = null;
    target.tvTotal = null;
    target.etMoneyMark = null;
    target.btnSubmit = null;
  }
}
