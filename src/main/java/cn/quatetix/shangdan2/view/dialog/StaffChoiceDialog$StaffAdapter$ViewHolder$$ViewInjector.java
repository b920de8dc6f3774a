/*
 * Finds the name text and the radio button inside one row view and stores them on a
 * StaffChoiceDialog row holder; reset sets both back to null.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StaffChoiceDialog$StaffAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog.StaffAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    // The cast needs the checkBtn view to be a RadioButton, which onBindViewHolder checks or
    // unchecks for each position.
    target.mCheck = (android.widget.RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog.StaffAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
