/*
 * Wires ApplyMoneyAddActivity's two spinners, two text fields and submit button to their required
 * views by id through ButterKnife's Finder. The submit button also gets a click listener that
 * calls clickSubmitBtn, so a tap reaches the activity's submit logic without any other setup.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyMoneyAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (Spinner) view;
    // This single lookup serves both the submitBtn field and the click binding, so the listener is
    // attached to the same view.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.clickSubmitBtn();
      }
    });
  }

  /**
   * Nulls every bound view field; the click listener stays on the view itself.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyAddActivity target) {
    target.nameSpinner = null;
    target.etMoney = null;
    target.etRemark = null;
    target.typeSpinner = null;
    target.submitBtn = null;
  }
}
