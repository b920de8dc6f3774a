/*
 * Fills the activity's tab strip and view pager fields from views looked up by id in a source
 * object, and nulls both fields again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossChenliePayMainActivity$$ViewInjector
{
  /**
   * findRequiredView fails at once when an id is absent, and each cast assumes the id names that
   * widget type.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayMainActivity target, Object source)
  {
    View view;
    view=finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view=finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }
  
  public static void reset(BossChenliePayMainActivity target)
  {
    target.tabs = null;
    target.viewPager = null;
  }
}
