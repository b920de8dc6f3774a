/*
 * Binds the group header's brand-name label and expand-state icon into GroupHolder from the
 * inflated header view, and reset nulls both fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossXLBGActivity$ProductAdapter$GroupHolder$$ViewInjector {

    /**
     * The casts require that brandName be a TextView and expandedImage an ImageView in the header
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, BossXLBGActivity.ProductAdapter.GroupHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
        target.mBrandName = (TextView) view;
        view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
        target.mExpandedImage = (ImageView) view;
    }

    public static void reset(BossXLBGActivity.ProductAdapter.GroupHolder target) {
        target.mBrandName = null;
        target.mExpandedImage = null;
    }
}
