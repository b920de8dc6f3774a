/*
 * Fills one sales-row holder with six text views and the LinearLayout row container, each looked
 * up by id in the row's view, and nulls them all in reset. BossMonthSaleActivity's
 * onBindViewHolder writes staff, order and money values into these fields and sets the background
 * of child. It therefore relies on inject having filled them first.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthSaleActivity$SaleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossMonthSaleActivity.SaleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
    target.orderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.realMoney, "field 'realMoney'");
    target.realMoney = (TextView) view;
    // qqMoney is required like the others, so the row layout must contain R.id.qqMoney or inject
    // fails for every row.
    view = finder.findRequiredView(source, R.id.qqMoney, "field 'qqMoney'");
    target.qqMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.clearMoney, "field 'clearMoney'");
    target.clearMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    // child is cast to LinearLayout, so the row's root container with this id must be a
    // LinearLayout.
    target.child = (LinearLayout) view;
  }

  /**
   * reset only clears the holder's references and does nothing to the views themselves.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossMonthSaleActivity.SaleAdapter.ViewHolder target) {
    target.staff = null;
    target.orderNum = null;
    target.orderMoney = null;
    target.realMoney = null;
    target.qqMoney = null;
    target.clearMoney = null;
    target.child = null;
  }
}
