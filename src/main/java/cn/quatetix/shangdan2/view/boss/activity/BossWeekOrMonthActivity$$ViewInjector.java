/*
 * Binds the activity's tab strip and pager: inject looks each view up by id in source through
 * ButterKnife's Finder and casts it into the matching field, and reset nulls both fields so they
 * no longer hold the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossWeekOrMonthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossWeekOrMonthActivity target, Object source) {
    View view;
    // When the id is missing, findRequiredView fails and the quoted field name appears in the
    // error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(BossWeekOrMonthActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
