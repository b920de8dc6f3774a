/*
 * Binds the activity's tab strip and view pager by looking each required view up by id in the
 * source and casting it to its field's type. reset later sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockPandianActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (com.astuetz.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
