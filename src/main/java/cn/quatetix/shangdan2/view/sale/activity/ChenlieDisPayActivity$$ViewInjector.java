/*
 * Binds the two views of ChenlieDisPayActivity. inject looks up the tab strip and the pager by id
 * in the source through the finder, casts them and stores them in the target's fields. Each lookup
 * is labelled with its field name. reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class ChenlieDisPayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity target) {
        target.tabs = null;
        target.viewPager = null;
    }
}
