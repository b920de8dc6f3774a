/*
 * Binds the tab strip and the view pager of BossOnlineStatisticsActivity's layout to mTabs and
 * mViewPager, and reset sets both to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossOnlineStatisticsActivity$$ViewInjector {
  /**
   * initView uses both fields right away, so they must be assigned here before it runs.
   */
  public static void inject(ButterKnife.Finder finder, final BossOnlineStatisticsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(BossOnlineStatisticsActivity target) {
    target.mTabs = null;
    target.mViewPager = null;
  }
}
