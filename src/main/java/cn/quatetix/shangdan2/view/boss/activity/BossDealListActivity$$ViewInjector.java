/*
 * Binds the activity's list field to the view with id list in the inflated layout, and reset sets
 * the field back to null so the view is no longer held.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossDealListActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BossDealListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) view;
    }

    public static void reset(BossDealListActivity target) {
        target.list = null;
    }
}
