/*
 * Fills a row's four TextView fields by looking up each id in source in a fixed order; every
 * lookup is required and is reported by field name if missing. reset sets all four back to null so
 * the holder no longer keeps the row's views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOrderListHistoryActivity$OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOrderListHistoryActivity.OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOrderListHistoryActivity.OrderAdapter.ViewHolder target) {
    target.orderId = null;
    target.orderTime = null;
    target.staff = null;
    target.money = null;
  }
}
