/*
 * Binds the money-application form's views into ApplyMoneyDetailActivity. inject looks up each
 * required view by id, casts it to the field's widget type and stores it on the target. It also
 * wires the submit button's clicks to clickSubmitBtn. reset nulls the same fields so the target no
 * longer holds the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ApplyMoneyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.et_money, "field 'etMoney'");
    target.etMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.et_remark, "field 'etRemark'");
    target.etRemark = (android.widget.EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (android.widget.Spinner) view;
    // The submit button is stored as a field and also given a click listener; each click calls
    // clickSubmitBtn on the target and ignores the clicked view.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyDetailActivity target) {
    target.nameSpinner = null;
    target.etMoney = null;
    target.etRemark = null;
    target.typeSpinner = null;
    target.submitBtn = null;
  }
}
