/*
 * Binds the activity's two injected views: inject looks up the tab strip and the pager by id in
 * the source and casts them into the target's fields, and reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class SaleMonthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SaleMonthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
  }

  public static void reset(SaleMonthActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
