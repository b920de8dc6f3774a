/*
 * Fills a GoldAdatper row holder from one inflated row view. Each of five required ids is looked
 * up in the source and cast to the type of its field, and reset nulls the same five fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class GoldInFragment$GoldAdatper$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GoldInFragment.GoldAdatper.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when an id is missing, so the row
        // layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.bgView, "field 'mBgView'");
        target.mBgView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
        target.mTimeView = (TextView) view;
        view = finder.findRequiredView(source, R.id.shopView, "field 'mShopView'");
        target.mShopView = (TextView) view;
        view = finder.findRequiredView(source, R.id.actionView, "field 'mActionView'");
        target.mActionView = (TextView) view;
        view = finder.findRequiredView(source, R.id.goldView, "field 'mGoldView'");
        target.mGoldView = (TextView) view;
    }

    public static void reset(GoldInFragment.GoldAdatper.ViewHolder target) {
        // Drops every view reference the holder was given, in the order they were bound.
        target.mBgView = null;
        target.mTimeView = null;
        target.mShopView = null;
        target.mActionView = null;
        target.mGoldView = null;
    }
}
