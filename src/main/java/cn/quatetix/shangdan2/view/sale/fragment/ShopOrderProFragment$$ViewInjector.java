/*
 * Binds ShopOrderProFragment's three header labels, its label container and its list by resource
 * id with ButterKnife's Finder, casting each to its widget type; reset nulls all five.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopOrderProFragment$$ViewInjector {
  /**
   * Each id must exist in the fragment layout with a matching widget type, otherwise injection
   * fails and reports the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ShopOrderProFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_pro, "field 'saleMonthTvPro'");
    target.saleMonthTvPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_num, "field 'saleMonthTvNum'");
    target.saleMonthTvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_month_tv_total, "field 'saleMonthTvTotal'");
    target.saleMonthTvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ShopOrderProFragment target) {
    target.saleMonthTvPro = null;
    target.saleMonthTvNum = null;
    target.saleMonthTvTotal = null;
    target.label = null;
    target.list = null;
  }
}
