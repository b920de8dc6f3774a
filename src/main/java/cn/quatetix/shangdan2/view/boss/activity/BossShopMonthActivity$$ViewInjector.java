/*
 * Binds the tab strip and pager of the monthly sales screen. inject finds each view by id in
 * source and stores it on the activity, and reset nulls the same two fields so the target no
 * longer holds them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossShopMonthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
