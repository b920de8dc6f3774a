/*
 * Binds the views of one NumAdapter row to its ViewHolder fields, and reset nulls them again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKAddActivity$NumAdapter$ViewHolder$$ViewInjector {
    /**
     * source is the row view; each id is looked up in it and cast, so a row layout lacking child,
     * name, spec, unit or num fails here rather than when the row is filled.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.NumAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
        target.spec = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.NumAdapter.ViewHolder target) {
        target.child = null;
        target.name = null;
        target.spec = null;
        target.unit = null;
        target.num = null;
    }
}
