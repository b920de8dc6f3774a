/*
 * Attaches the stock check list screen's tab strip and view pager to an activity's fields. Both
 * lookups are required, and reset nulls the two fields again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class StoreCheckListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StoreCheckListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    /**
     * Leaves the pager's adapter and the tab wiring as they are.
     */
    public static void reset(cn.quatetix.shangdan2.view.sale.activity.StoreCheckListActivity target) {
        target.tabs = null;
        target.viewPager = null;
    }
}
