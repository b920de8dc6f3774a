/*
 * Finds the title, the back button and the two connection-mode radio buttons in
 * EnterSettingActivity's layout and stores each in its field. Back-button clicks call clickBackBtn
 * with the clicked view. All four ids are required, so inject fails if the layout omits one.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class EnterSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnterSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'clickBackBtn'");
    target.mBackBtn = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickBackBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbt_ip, "field 'mRbtIp'");
    target.mRbtIp = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbt_name, "field 'mRbtName'");
    target.mRbtName = (RadioButton) view;
  }

  /**
   * Nulls the four view fields; the back button keeps its click listener.
   */
  public static void reset(EnterSettingActivity target) {
    target.mTitleView = null;
    target.mBackBtn = null;
    target.mRbtIp = null;
    target.mRbtName = null;
  }
}
