/*
 * Binds the list and its pull-to-refresh container to the activity's fields by view id, and reset
 * clears both fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossDisplayTypeActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BossDisplayTypeActivity target, Object source) {
        View view;
        // The description text names the field rvContect as it is spelled, so a missing view is
        // reported under that name.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContect'");
        target.rvContect = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
        target.srlContent = (SwipeRefreshLayout) view;
    }

    public static void reset(BossDisplayTypeActivity target) {
        target.rvContect = null;
        target.srlContent = null;
    }
}
