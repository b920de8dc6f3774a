/*
 * Fills the five TextView fields of an ActiveAdapter row's ViewHolder from the row view. inject
 * resolves each id through the ButterKnife finder, casts the result to TextView and stores it, and
 * reset sets the same five fields back to null. Every lookup is a required one, so each id must
 * exist in the row layout the adapter inflates.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieDisPayActivity$ActiveAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity.ActiveAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.shopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) view;
        view = finder.findRequiredView(source, R.id.cashmsg, "field 'cashmsg'");
        target.cashmsg = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity.ActiveAdapter.ViewHolder target) {
        target.name = null;
        target.shopName = null;
        target.time = null;
        target.status = null;
        target.cashmsg = null;
    }
}
