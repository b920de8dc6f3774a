/*
 * Binds the tabs strip and the view pager of BossLJCXActivity from the source by id.
 * findRequiredView throws, citing the field, if either is absent, and reset drops both references
 * by setting them to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossLJCXActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossLJCXActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(BossLJCXActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
