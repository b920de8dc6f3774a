/*
 * Binds a ProductAdapter group header to GroupHolder: the brand name label and the expand or
 * collapse icon that getGroupView swaps on each bind; reset nulls both.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKAddActivity$ProductAdapter$GroupHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.ProductAdapter.GroupHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
        target.mBrandName = (TextView) view;
        view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
        target.mExpandedImage = (ImageView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.ProductAdapter.GroupHolder target) {
        target.mBrandName = null;
        target.mExpandedImage = null;
    }
}
