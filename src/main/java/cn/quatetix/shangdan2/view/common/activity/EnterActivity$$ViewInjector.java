/*
 * Connects EnterActivity to its layout. The title, the two tab rows, the settings image button and
 * the ViewPager are found and stored in the activity's fields. The settings and back buttons get
 * listeners that pass the clicked view to clickSettingBtn and clickBackBtn. Any missing id makes
 * inject fail.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class EnterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabLogin, "field 'mTabLogin'");
    target.mTabLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tabReg, "field 'mTabReg'");
    target.mTabReg = (LinearLayout) view;
    // One lookup of actionBtn1 fills the mBtnSetting field and also attaches the settings click
    // handler.
    view = finder.findRequiredView(source, R.id.actionBtn1, "field 'mBtnSetting' and method 'clickSettingBtn'");
    target.mBtnSetting = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSettingBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.enterViewPager, "field 'mEnterViewPager'");
    target.mEnterViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.backBtn, "method 'clickBackBtn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickBackBtn(p0);
        }
      });
  }

  /**
   * Drops the stored view references; the listeners on the back and settings buttons stay
   * attached.
   */
  public static void reset(EnterActivity target) {
    target.mTitleView = null;
    target.mTabLogin = null;
    target.mTabReg = null;
    target.mBtnSetting = null;
    target.mEnterViewPager = null;
  }
}
