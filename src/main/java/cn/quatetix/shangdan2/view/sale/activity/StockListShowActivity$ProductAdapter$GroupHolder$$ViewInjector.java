/*
 * Fills a GroupHolder's brand-name text and expand/collapse image from an inflated group row by
 * id, and reset nulls both; ButterKnife.inject in GroupHolder's constructor runs this.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockListShowActivity$ProductAdapter$GroupHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final StockListShowActivity.ProductAdapter.GroupHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
        target.mBrandName = (TextView) view;
        // The cast requires expandedImage to be an ImageView in the group row layout.
        view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
        target.mExpandedImage = (ImageView) view;
    }

    public static void reset(StockListShowActivity.ProductAdapter.GroupHolder target) {
        target.mBrandName = null;
        target.mExpandedImage = null;
    }
}
