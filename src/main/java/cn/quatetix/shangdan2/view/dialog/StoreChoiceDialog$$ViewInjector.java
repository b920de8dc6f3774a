/*
 * Binds the list into a StoreChoiceDialog and attaches click listeners that call its confirm and
 * cancel methods; the buttons are not stored, so reset clears only the list reference.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StoreChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (android.widget.ListView) view;
    // The description names only a method because the dialog keeps no field for this button; the
    // lookup still fails if the view is missing.
    view = finder.findRequiredView(source, 2131689925, "method 'clickSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.clickSure(
                );
        }
      });
    view = finder.findRequiredView(source, 2131690189, "method 'clickCancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.clickCancel(
                );
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog target) {
    target.mList = null;
  }
}
