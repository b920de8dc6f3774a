/*
 * Generated ButterKnife binder for BossTodayShishouActivity: inject looks up the list view and the
 * total text view by id in the source, failing if either is missing, and stores them in the
 * activity's fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayShishouActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayShishouActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.boss_today_shishou_list, "field 'mList'");
        target.mList = (ListView) view;
        view = finder.findRequiredView(source, R.id.boss_today_shishou_total, "field 'totalRealMoney'");
        target.totalRealMoney = (TextView) view;
    }

    /**
     * Clears both view references, so the activity no longer holds them.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayShishouActivity target) {
        target.mList = null;
        target.totalRealMoney = null;
    }
}
