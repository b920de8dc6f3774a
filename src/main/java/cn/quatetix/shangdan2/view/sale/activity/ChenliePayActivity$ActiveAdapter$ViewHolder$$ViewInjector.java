/*
 * Binds the single name TextView of an ActiveAdapter row holder: inject finds the required
 * R.id.name view under the given source and casts it into the holder, and reset nulls it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayActivity$ActiveAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayActivity.ActiveAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayActivity.ActiveAdapter.ViewHolder target) {
        target.name = null;
    }
}
