/*
 * Binds one staff row: the staff name, order money and order count labels plus the LinearLayout
 * container. Each is fetched by id from the row view and cast to its field's type, and reset nulls
 * all four.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopMonthActivity$BossTodaySaleStaffFragment$SaleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleStaffFragment.SaleAdapter.ViewHolder target, Object source) {
    View view;
    // Each id is resolved on its own, so the lookup order has no effect. A missing id stops
    // injection with an error that names the field.
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
    target.orderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleStaffFragment.SaleAdapter.ViewHolder target) {
    target.staff = null;
    target.orderMoney = null;
    target.orderNum = null;
    target.child = null;
  }
}
