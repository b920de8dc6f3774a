/*
 * Binds the activity's tab strip and view pager to the views with ids tabs and viewPager. reset
 * nulls both fields so the activity stops holding them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class YCKAcitivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YCKAcitivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
  }

  public static void reset(YCKAcitivity target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
