/*
 * Binds the order id, time, shop and amount cells of one order row to the OrderAdapter ViewHolder
 * fields, and reset nulls all four.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossDealDetailActivity$OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossDealDetailActivity.OrderAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup runs within the row view given as source, so every row gets its own four
    // TextViews.
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
    target.shop = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossDealDetailActivity.OrderAdapter.ViewHolder target) {
    target.orderId = null;
    target.orderTime = null;
    target.shop = null;
    target.money = null;
  }
}
