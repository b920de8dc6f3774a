/*
 * Fills one order row's holder: inject looks up the four required TextViews for order code, time,
 * staff and money inside the row view and casts each into the matching holder field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOrderListActivity$OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOrderListActivity.OrderAdapter.ViewHolder target, Object source) {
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

  /**
   * Nulls all four fields so the holder no longer refers to the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOrderListActivity.OrderAdapter.ViewHolder target) {
    target.orderId = null;
    target.orderTime = null;
    target.staff = null;
    target.money = null;
  }
}
