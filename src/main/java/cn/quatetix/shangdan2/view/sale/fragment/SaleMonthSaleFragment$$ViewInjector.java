/*
 * Copies views from a layout source into the fourteen view fields of SaleMonthSaleFragment, and
 * nulls the same fields on reset. inject has to run before initView, because initView writes to
 * these fields at once. reset undoes it so the fragment holds no view references.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class SaleMonthSaleFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field description
   * when the source has no view with that id, so every id here must exist in the layout. A view
   * whose class differs from the field's type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSaleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_title_tv_all, "field 'money_all_title'");
    target.money_all_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_all, "field 'money_all_tv'");
    target.money_all_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_title_tv, "field 'money_title_tv'");
    target.money_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.qk_tv_titlt, "field 'qk_tv_titlt'");
    target.qk_tv_titlt = (TextView) view;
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
    // The info_qk and info_all ids are cast to LinearLayout, unlike the TextView rows around them,
    // so the layout must hold containers under those two ids.
    target.qkLinl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_all, "field 'info_all'");
    target.info_all = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.info_line_all, "field 'line'");
    target.line = (TextView) view;
  }

  /**
   * Clears exactly the fields inject set, in the same order.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSaleFragment target) {
    target.mList = null;
    target.mMoney = null;
    target.money_all_title = null;
    target.money_all_tv = null;
    target.money_title_tv = null;
    target.qk_tv_titlt = null;
    target.qkMoney = null;
    target.tv_pro = null;
    target.tv_num = null;
    target.tv_total = null;
    target.info_line = null;
    target.qkLinl = null;
    target.info_all = null;
    target.line = null;
  }
}
