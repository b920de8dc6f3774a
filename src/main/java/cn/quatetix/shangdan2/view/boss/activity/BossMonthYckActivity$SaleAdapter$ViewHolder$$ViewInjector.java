/*
 * Fills one SaleAdapter row holder with the four views of a list row, looking each up inside the
 * row view passed as source; reset sets all four fields to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthYckActivity$SaleAdapter$ViewHolder$$ViewInjector {
  /**
   * The ids are resolved only within this row's view, so every row gets its own child, name, num
   * and money views even though all rows use the same ids.
   */
  public static void inject(ButterKnife.Finder finder, final BossMonthYckActivity.SaleAdapter.ViewHolder target, Object source) {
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

  public static void reset(BossMonthYckActivity.SaleAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.num = null;
    target.money = null;
  }
}
