/*
 * Sets a list row holder's single time text view from the row view with a required lookup, and
 * nulls it again on reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StoreCheckListActivity$SureAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.sale.activity.StoreCheckListActivity.SureAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        // The view under R.id.time is cast to TextView; any other view type fails the cast here.
        target.mTime = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.StoreCheckListActivity.SureAdapter.ViewHolder target) {
        target.mTime = null;
    }
}
