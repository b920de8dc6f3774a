/*
 * Copies the tab strip and view pager found by id in the given source into the activity's fields;
 * reset nulls both fields so the activity stops holding those views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class MoneyApplyActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MoneyApplyActivity target, Object source)
  {
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    View tabsView = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = ((PagerSlidingTabStrip)tabsView);
    View viewPagerView = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = ((ViewPager)viewPagerView);
  }
  
  public static void reset(MoneyApplyActivity target)
  {
    target.tabs = null;
    target.viewPager = null;
  }
}
