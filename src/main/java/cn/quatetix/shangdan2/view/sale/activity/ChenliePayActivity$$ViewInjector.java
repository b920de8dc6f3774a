/*
 * Binds the two required views of ChenliePayActivity: inject finds R.id.tabs and R.id.viewPager
 * through the ButterKnife Finder and stores them, cast, in the activity's fields. reset sets both
 * back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class ChenliePayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayActivity target) {
        target.tabs = null;
        target.viewPager = null;
    }
}
