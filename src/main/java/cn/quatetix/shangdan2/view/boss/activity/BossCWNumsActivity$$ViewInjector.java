/*
 * Looks up the activity's tab strip and view pager by resource id and stores them in its fields;
 * findRequiredView fails, naming the field, when an id is missing from the layout.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossCWNumsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BossCWNumsActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    /**
     * Clears both references so the target no longer holds the views.
     */
    public static void reset(BossCWNumsActivity target)
    {
        target.tabs = null;
        target.viewPager = null;
    }
}
