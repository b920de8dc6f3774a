/*
 * Finds one display-cost row's container and its name, quantity and amount text views inside
 * source, and stores each in the holder field of the cast type. reset nulls all four. The
 * container is the view the adapter colours by position, and a missing id makes findRequiredView
 * fail.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthCLFYActivity$SaleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMonthCLFYActivity.SaleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(BossMonthCLFYActivity.SaleAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.num = null;
    target.money = null;
  }
}
