/*
 * Binds BossChenliePayDetailActivity's view fields to views in its layout by id through
 * ButterKnife, and clears them again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossChenliePayDetailActivity$$ViewInjector {
  /**
   * Each id is looked up in source with findRequiredView, which fails with an exception naming the
   * field when the view is absent; the result is then cast to the field's type, so a view of
   * another type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.activeTime, "field 'activeTime'");
    target.activeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.activePrice, "field 'activePrice'");
    target.activePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.activeContent, "field 'activeContent'");
    target.activeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'commonRefreshList'");
    target.commonRefreshList = (PullToRefreshListView) view;
  }

  /**
   * Leaves the activity holding none of its six views until inject runs again.
   */
  public static void reset(BossChenliePayDetailActivity target) {
    target.rootView = null;
    target.shopName = null;
    target.activeTime = null;
    target.activePrice = null;
    target.activeContent = null;
    target.commonRefreshList = null;
  }
}
