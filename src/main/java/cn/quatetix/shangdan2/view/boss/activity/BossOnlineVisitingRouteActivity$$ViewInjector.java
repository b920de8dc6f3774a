/*
 * Binds the activity's tab strip and view pager fields to views found in a source, and nulls them
 * again on reset, in ButterKnife's injector form.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossOnlineVisitingRouteActivity$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so both fields are set
   * once this returns; the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOnlineVisitingRouteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  /**
   * Drops both view references, so the target no longer holds the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOnlineVisitingRouteActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
