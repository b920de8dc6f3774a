/*
 * Binds the cancel and submit views of CancelSureActivity's layout to listeners that pass the
 * clicked view to the activity's single onClick method, which tells the two apart by view id.
 * Nothing is stored in fields, so reset has nothing to clear.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CancelSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CancelSureActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // bound method in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CancelSureActivity target) {
  }
}
