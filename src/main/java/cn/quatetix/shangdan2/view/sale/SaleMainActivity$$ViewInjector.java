/*
 * Binds the sale screen's seven view fields and clears them again. inject looks up each required
 * view by resource id in the source through the Butter Knife finder and casts it to the field's
 * type. reset sets those same fields back to null.
 */
package cn.quatetix.shangdan2.view.sale;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SaleMainActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and it uses the
    // quoted field name in that error. Each cast after it must match the widget type in the
    // layout.
    view = finder.findRequiredView(source, R.id.drawer_menu_list, "field 'mDrawerMenuList'");
    target.mDrawerMenuList = (ListView) view;
    view = finder.findRequiredView(source, R.id.main_drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_sign_btn, "field 'mSignBtn'");
    target.mSignBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.userNameView, "field 'mUserNameView'");
    target.mUserNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.goldView, "field 'mGoldView'");
    target.mGoldView = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgCountView, "field 'mMsgCountView'");
    target.mMsgCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgBtn, "field 'mMsgBtn'");
    target.mMsgBtn = (LinearLayout) view;
  }

  public static void reset(SaleMainActivity target) {
    target.mDrawerMenuList = null;
    target.mDrawerLayout = null;
    target.mSignBtn = null;
    target.mUserNameView = null;
    target.mGoldView = null;
    target.mMsgCountView = null;
    target.mMsgBtn = null;
  }
}
