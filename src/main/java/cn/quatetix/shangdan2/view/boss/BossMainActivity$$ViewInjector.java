/*
 * Binds BossMainActivity's annotated fields to views found in a source by resource id, and
 * attaches the message button's click handler; reset clears the same fields again.
 */
package cn.quatetix.shangdan2.view.boss;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails at that
   * lookup, with the quoted field description in the error, before any later field is assigned.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.BossMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment, "field 'mFragment'");
    target.mFragment = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.userNameView, "field 'mUserNameView'");
    target.mUserNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgCountView, "field 'mMsgCountView'");
    target.mMsgCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgBtn, "field 'mMsgBtn' and method 'clickMsg'");
    target.mMsgBtn = (LinearLayout) view;
    // The message button view also gets a listener that forwards every tap to clickMsg, so the
    // field binding and the click binding share one lookup.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.header_ll, "field 'header_ll'");
    target.header_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_menu_list, "field 'mDrawerMenuList'");
    target.mDrawerMenuList = (ListView) view;
    view = finder.findRequiredView(source, R.id.main_drawer, "field 'mMainDrawer'");
    target.mMainDrawer = (DrawerLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity stops referencing those views; the
   * click listener on the button is not removed here.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.BossMainActivity target) {
    target.mFragment = null;
    target.mUserNameView = null;
    target.mMsgCountView = null;
    target.mMsgBtn = null;
    target.header_ll = null;
    target.mDrawerMenuList = null;
    target.mMainDrawer = null;
  }
}
