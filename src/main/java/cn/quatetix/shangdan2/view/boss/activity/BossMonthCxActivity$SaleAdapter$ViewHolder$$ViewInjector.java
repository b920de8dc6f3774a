/*
 * Fills one promotion-cost row holder with its row container and three text views, looked up by id
 * in the row's view, and nulls them in reset. onBindViewHolder in BossMonthCxActivity writes into
 * all four fields, so binding relies on inject having filled them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthCxActivity$SaleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossMonthCxActivity.SaleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    // Each cast assumes the layout declares that widget type; child must be a LinearLayout and the
    // rest TextViews, otherwise a ClassCastException is thrown here.
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossMonthCxActivity.SaleAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.num = null;
    target.money = null;
  }
}
