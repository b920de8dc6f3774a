/*
 * Fills a product row holder's four text views and its row container from the row view, with one
 * required lookup per field, and clears them again on reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockSureDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.sale.activity.StockSureDetailActivity.ProductAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
        target.mUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
        target.mNum = (TextView) view;
        // The row container is cast to LinearLayout; the adapter sets alternating background
        // colors on this view.
        view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject set, so the holder no longer references the row's views.
     */
    public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockSureDetailActivity.ProductAdapter.ViewHolder target) {
        target.mName = null;
        target.mPrice = null;
        target.mUnit = null;
        target.mNum = null;
        target.mChild = null;
    }
}
