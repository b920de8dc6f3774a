/*
 * Binds the fragment's report views onto its fields, and clears them again. inject looks up each
 * view id in source through the finder and casts the view to the field's type, so a layout lacking
 * any of these ids fails at that lookup instead of leaving a field null. reset sets the same nine
 * fields back to null, so the fragment keeps no references to views it no longer shows.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class SaleMonthRepFragment$$ViewInjector {
    /**
     * Each lookup passes a field description that the finder can put in its error when the id is
     * missing. Each cast assumes the layout's widget type matches the field type.
     */
    public static void inject(ButterKnife.Finder finder, final SaleMonthRepFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.money_title_tv, "field 'money_title_tv'");
        target.money_title_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.qkmoney, "field 'qkMoney'");
        target.qkMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.sale_month_tv_pro, "field 'tv_pro'");
        target.tv_pro = (TextView) view;
        view = finder.findRequiredView(source, R.id.sale_month_tv_num, "field 'tv_num'");
        target.tv_num = (TextView) view;
        view = finder.findRequiredView(source, R.id.sale_month_tv_total, "field 'tv_total'");
        target.tv_total = (TextView) view;
        view = finder.findRequiredView(source, R.id.info_line, "field 'info_line'");
        target.info_line = (TextView) view;
        view = finder.findRequiredView(source, R.id.info_qk, "field 'qkLinl'");
        target.qkLinl = (LinearLayout) view;
    }

    public static void reset(SaleMonthRepFragment target) {
        target.mList = null;
        target.mMoney = null;
        target.money_title_tv = null;
        target.qkMoney = null;
        target.tv_pro = null;
        target.tv_num = null;
        target.tv_total = null;
        target.info_line = null;
        target.qkLinl = null;
    }
}
