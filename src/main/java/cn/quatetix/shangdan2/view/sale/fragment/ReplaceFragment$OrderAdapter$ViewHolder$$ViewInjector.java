/*
 * Fills a ReplaceFragment order row holder from one inflated row view. Four required ids are
 * looked up in the source and cast to a RelativeLayout and three TextViews, and reset nulls the
 * same four fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceFragment$OrderAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReplaceFragment.OrderAdapter.ViewHolder target, Object source) {
        View view;
        // Every id must exist in the row layout, or findRequiredView fails and names the field.
        view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.mRootView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
        target.mShopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = (TextView) view;
    }

    public static void reset(ReplaceFragment.OrderAdapter.ViewHolder target) {
        // Releases the row's view references held by the holder.
        target.mRootView = null;
        target.mShopName = null;
        target.mTime = null;
        target.mTotal = null;
    }
}
