/*
 * Binds the activity's view fields by looking up each id in the source and casting the result, and
 * wires the submit button's click to clickSubmitBtn. reset sets the same fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyApplyAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MoneyApplyAddActivity target, Object source) {
    View view;
    // findRequiredView receives a description naming the field, which ButterKnife reports when the
    // view is missing. The casts assume the layout's views have these widget types.
    view = finder.findRequiredView(source, R.id.nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.userSpinner, "field 'userSpinner'");
    target.userSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
  }

  /**
   * Only the view fields are cleared. The click listener stays attached to the button view itself.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MoneyApplyAddActivity target) {
    target.nameSpinner = null;
    target.etMoney = null;
    target.etRemark = null;
    target.typeSpinner = null;
    target.userSpinner = null;
    target.submitBtn = null;
  }
}
