/*
 * Binds YeYhuoActivity's PagerSlidingTabStrip (R.id.tabs) and ViewPager (R.id.viewPager) as
 * required views in inject, and fails with the field's description if either id is absent. reset
 * clears both fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class YeYhuoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeYhuoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tabs, "field 'mTabs'");
    target.mTabs = (com.astuetz.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeYhuoActivity target) {
    target.mTabs = null;
    target.mViewPager = null;
  }
}
