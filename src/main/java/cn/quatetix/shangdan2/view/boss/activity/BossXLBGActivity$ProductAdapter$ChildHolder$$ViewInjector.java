/*
 * Fills and clears the six view fields of the adapter's ChildHolder: the row container, plus the
 * name, spec, number, unit and price labels.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossXLBGActivity$ProductAdapter$ChildHolder$$ViewInjector {

    /**
     * source is the inflated child row. Each id is looked up as a required view and cast to the
     * field's declared type, so if the view at one of these ids is of another type, a
     * ClassCastException is thrown here.
     */
    public static void inject(ButterKnife.Finder finder, BossXLBGActivity.ProductAdapter.ChildHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
        target.mSpec = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
        target.mNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
        target.mUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = (TextView) view;
    }

    /**
     * Nulls the same six fields, so the holder no longer references the row's views.
     */
    public static void reset(BossXLBGActivity.ProductAdapter.ChildHolder target) {
        target.mChild = null;
        target.mName = null;
        target.mSpec = null;
        target.mNum = null;
        target.mUnit = null;
        target.mPrice = null;
    }
}
