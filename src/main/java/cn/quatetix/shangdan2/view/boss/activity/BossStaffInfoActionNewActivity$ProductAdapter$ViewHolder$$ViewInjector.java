/*
 * Binds the four views of one ranking row into a list-item holder, so the adapter can fill them
 * without looking them up again. inject looks up each id in the source and casts it to the field's
 * type; reset drops all four references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActionNewActivity$ProductAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossStaffInfoActionNewActivity.ProductAdapter.ViewHolder target, Object source) {
        View view;
        // Each id must exist in the row layout, or findRequiredView fails and reports the quoted
        // field name; a view of the wrong type fails at the cast.
        view = finder.findRequiredView(source, R.id.level, "field 'level'");
        target.level = (TextView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) view;
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;

    }

    public static void reset(BossStaffInfoActionNewActivity.ProductAdapter.ViewHolder target) {
        target.level = null;
        target.name = null;
        target.num = null;
        target.child = null;
    }
}
