/*
 * Binds one list row's container and its three text views onto an adapter ViewHolder through the
 * finder, and reset nulls the same four fields. Each id must exist in the row layout with the
 * matching widget type for the casts to succeed.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMonthRepFragment$ProductAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SaleMonthRepFragment.ProductAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
        target.mNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = (TextView) view;
    }

    /**
     * Clears exactly the four fields that inject set, releasing the row's views.
     */
    public static void reset(SaleMonthRepFragment.ProductAdapter.ViewHolder target) {
        target.mChild = null;
        target.mName = null;
        target.mNum = null;
        target.mTotal = null;
    }
}
