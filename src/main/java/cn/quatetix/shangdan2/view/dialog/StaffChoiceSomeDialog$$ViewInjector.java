/*
 * Binds the list and two buttons from an inflated layout into a StaffChoiceSomeDialog, and routes
 * the button clicks to its cancel and confirm methods; reset clears the three references.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StaffChoiceSomeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.StaffChoiceSomeDialog target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the view is missing, and each cast fails if
    // the view has another type.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (android.widget.ListView) view;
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
    // This button's listener calls clickSure, which hands the collected selection to the dialog's
    // listener.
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

  public static void reset(cn.quatetix.shangdan2.view.dialog.StaffChoiceSomeDialog target) {
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
