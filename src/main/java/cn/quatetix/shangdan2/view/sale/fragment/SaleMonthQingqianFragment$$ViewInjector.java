/*
 * Binds the views that SaleMonthQingqianFragment's layout must contain to its fields, and clears
 * those fields again. inject looks up nine views by resource id through the Finder and casts each
 * one to its field's type. The quoted text names the field when a view is missing. reset nulls the
 * same nine fields, after which the fragment holds no view references.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMonthQingqianFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleMonthQingqianFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    // The cast must match the view class declared in the layout for this id, or inject throws
    // ClassCastException.
    target.mList = (cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.money_title_tv, "field 'money_title_tv'");
    target.money_title_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qkmoney, "field 'qkMoney'");
    target.qkMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_pro, "field 'tv_pro'");
    target.tv_pro = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_num, "field 'tv_num'");
    target.tv_num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_total, "field 'tv_total'");
    target.tv_total = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.info_line, "field 'info_line'");
    target.info_line = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.info_qk, "field 'qkLinl'");
    target.qkLinl = (android.widget.LinearLayout) view;
  }

  /**
   * Must clear the same fields inject sets; any field added to inject needs a matching line here.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleMonthQingqianFragment target) {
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
