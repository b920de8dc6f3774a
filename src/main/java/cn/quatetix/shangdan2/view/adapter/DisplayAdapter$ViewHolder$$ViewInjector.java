/*
 * Assigns the five views of a DisplayAdapter.ViewHolder, looked up by resource id in a row, and
 * reset sets all five back to null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class DisplayAdapter$ViewHolder$$ViewInjector {
    /**
     * Lookups are required, so if the inflated row lacks one of these ids, inject fails instead of
     * leaving that field null, and the message names the field.
     */
    public static void inject(ButterKnife.Finder finder, final DisplayAdapter.ViewHolder target, Object source) {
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

    public static void reset(DisplayAdapter.ViewHolder target) {
        target.tvTitle = null;
        target.mChild = null;
        target.mName = null;
        target.mNum = null;
        target.mTotal = null;
    }
}
