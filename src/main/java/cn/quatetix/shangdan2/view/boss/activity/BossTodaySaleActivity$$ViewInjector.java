/*
 * Binds BossTodaySaleActivity's tab strip and view pager fields to the views with ids tabs and
 * viewpager found in source. findRequiredView throws if either id is missing, and a view of
 * another type fails the cast; reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossTodaySaleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity target, Object source) {
        View tabsView = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) tabsView;
        View viewpagerView = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) viewpagerView;
    }

    public static void reset(BossTodaySaleActivity target) {
        target.tabs = null;
        target.viewpager = null;
    }
}
