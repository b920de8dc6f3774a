/*
 * Wires the five views of one return-list row into its view holder. Each view is looked up by ID
 * in the row view passed as source and cast to its field type, and reset sets all five back to
 * null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunReturnListActivity$DataAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnListActivity.DataAdapter.ViewHolder target, Object source) {
        View view;
        // Lookups run in field order and findRequiredView throws on the first missing ID. The row
        // layout must therefore contain code, time, staff, stock and child, and child must be a
        // LinearLayout or its cast fails.
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
        target.staff = (TextView) view;
        view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
        target.stock = (TextView) view;
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnListActivity.DataAdapter.ViewHolder target) {
        target.code = null;
        target.time = null;
        target.staff = null;
        target.stock = null;
        target.child = null;
    }
}
