/*
 * Generated ButterKnife binder for the adapter's row holder. inject finds each of the ten row
 * views by id inside the given source and casts it to its field type: nine TextViews for the
 * amounts and the name, and one LinearLayout for the row background. It then assigns each view to
 * the holder. reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayShishouActivity$ShishouAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field name when an id is absent, so the row layout
     * must contain all ten ids. Each cast throws if a found view's type differs from its field's
     * type.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayShishouActivity.ShishouAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
        target.staff = (TextView) view;
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = (TextView) view;
        view = finder.findRequiredView(source, R.id.order, "field 'order'");
        target.order = (TextView) view;
        view = finder.findRequiredView(source, R.id.returnd, "field 'returnd'");
        target.returnd = (TextView) view;
        view = finder.findRequiredView(source, R.id.change, "field 'change'");
        target.change = (TextView) view;
        view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
        target.clear = (TextView) view;
        view = finder.findRequiredView(source, R.id.display, "field 'display'");
        target.display = (TextView) view;
        view = finder.findRequiredView(source, R.id.yufu, "field 'yufu'");
        target.yufu = (TextView) view;
        view = finder.findRequiredView(source, R.id.yufuqingkuan, "field 'yufuqingkuan'");
        target.yufuqingkuan = (TextView) view;
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;
    }

    /**
     * Drops every row view reference; inject must run again before the holder is used.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayShishouActivity.ShishouAdapter.ViewHolder target) {
        target.staff = null;
        target.total = null;
        target.order = null;
        target.returnd = null;
        target.change = null;
        target.clear = null;
        target.display = null;
        target.yufu = null;
        target.yufuqingkuan = null;
        target.child = null;
    }
}
