/*
 * Binds the four views of ValidateActivity's layout into its fields and makes a click on the
 * validate button call clickValidate. reset sets the same four fields back to null.
 * findRequiredView fails when the id is not found in source, and the quoted text names the field
 * in that error.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ValidateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.ValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telView, "field 'mTelView'");
    target.mTelView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.keyView, "field 'mKeyView'");
    target.mKeyView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.keyText, "field 'keyText'");
    target.keyText = (android.widget.TextView) view;
    // The same view is kept in the field and also given the click listener, so the listener is
    // attached right after the cast.
    view = finder.findRequiredView(source, R.id.validateBtn, "field 'mValidateBtn' and method 'clickValidate'");
    target.mValidateBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.clickValidate();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.ValidateActivity target) {
    target.mTelView = null;
    target.mKeyView = null;
    target.keyText = null;
    target.mValidateBtn = null;
  }
}
