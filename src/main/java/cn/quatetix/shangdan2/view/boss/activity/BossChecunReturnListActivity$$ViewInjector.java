/*
 * Binds the activity's list view and ID label by resource ID, casting each found view to its field
 * type, and reset sets both fields back to null so the activity no longer refers to those views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunReturnListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnListActivity target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the ID is absent, so a
        // layout without list or tv_id stops injection at that lookup.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvId = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnListActivity target) {
        target.mList = null;
        target.tvId = null;
    }
}
