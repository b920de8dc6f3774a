/*
 * Binds the five views of a DepositAdapter.ViewHolder from a row layout by resource id and clears
 * them again: inject fills each field through the ButterKnife finder, and reset sets the same five
 * fields back to null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class DepositAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field; the description string names the field in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final DepositAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mNum'");
        target.mNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotal'");
        target.mTotal = (TextView) view;
    }

    public static void reset(DepositAdapter.ViewHolder target) {
        target.tvTitle = null;
        target.mChild = null;
        target.mName = null;
        target.mNum = null;
        target.mTotal = null;
    }
}
