/*
 * Binds the list and two buttons from an inflated layout into a StaffChoiceDialog, and makes each
 * button's click call the dialog's cancel or confirm method; reset clears all three references.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StaffChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description when the source has no such
    // view. Each cast fails when the view has another type.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (android.widget.ListView) view;
    // The same view is stored in the field and given the listener, so a click on it runs
    // clickCancel on this dialog.
    view = finder.findRequiredView(source, 2131690189, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.clickCancel(
                );
        }
      });
    view = finder.findRequiredView(source, 2131689925, "field 'mSureBtn' and method 'clickSure'");
    target.mSureBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.clickSure(
                );
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog target) {
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
