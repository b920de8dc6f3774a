/*
 * Fills a GoldOutFragment row holder from one inflated row view. Five required ids are looked up
 * in the source and cast to their field types: three text views, an image button and a linear
 * layout. reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class GoldOutFragment$GoldAdatper$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GoldOutFragment.GoldAdatper.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
        target.mTimeView = (TextView) view;
        view = finder.findRequiredView(source, R.id.actionView, "field 'mActionView'");
        target.mActionView = (TextView) view;
        view = finder.findRequiredView(source, R.id.goldView, "field 'mGoldView'");
        target.mGoldView = (TextView) view;
        // The content button must be an ImageButton in the row layout, or the cast fails at bind
        // time.
        view = finder.findRequiredView(source, R.id.contentBtn, "field 'mContentBtn'");
        target.mContentBtn = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.bgView, "field 'mBgView'");
        target.mBgView = (LinearLayout) view;
    }

    public static void reset(GoldOutFragment.GoldAdatper.ViewHolder target) {
        // Drops every view reference so the holder no longer keeps the row's views.
        target.mTimeView = null;
        target.mActionView = null;
        target.mGoldView = null;
        target.mContentBtn = null;
        target.mBgView = null;
    }
}
