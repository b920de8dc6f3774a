/*
 * Looks up the old-password row, the three FloatLabel password inputs and the submit button in
 * ChangePswActivity's layout. It assigns the first four to the activity's fields and routes submit
 * clicks to clickSubmit. Every lookup is required, so inject fails if the layout lacks any of
 * these ids.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.iangclifton.android.floatlabel.FloatLabel;

public class ChangePswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldPswLL, "field 'oldPswLL'");
    target.oldPswLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.oldPassword, "field 'mOldPassword'");
    target.mOldPassword = (FloatLabel) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (FloatLabel) view;
    view = finder.findRequiredView(source, R.id.passwordSure, "field 'mPasswordSure'");
    target.mPasswordSure = (FloatLabel) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  /**
   * Releases the four view references; the submit button keeps its listener.
   */
  public static void reset(ChangePswActivity target) {
    target.oldPswLL = null;
    target.mOldPassword = null;
    target.mPassword = null;
    target.mPasswordSure = null;
  }
}
