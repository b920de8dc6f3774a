/*
 * Binds a GroupHolder's brand-name TextView and expand-indicator ImageView from a group row by id,
 * and reset nulls both.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CheckStockActivity$ProductAdapter$GroupHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CheckStockActivity.ProductAdapter.GroupHolder target, Object source)
    {
        View view;
        // Both lookups are required, so a group layout that lacks either id fails at binding, not
        // later when the adapter sets text or an image.
        view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
        target.mBrandName = (TextView) view;
        view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
        target.mExpandedImage = (ImageView) view;
    }

    public static void reset(CheckStockActivity.ProductAdapter.GroupHolder target)
    {
        target.mBrandName = null;
        target.mExpandedImage = null;
    }
}
