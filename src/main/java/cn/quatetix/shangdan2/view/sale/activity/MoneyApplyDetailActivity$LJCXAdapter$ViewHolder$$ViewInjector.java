/*
 * Binds the five views of one list row to a LJCXAdapter.ViewHolder. inject looks up each view by
 * id in source, failing when an id is absent, and casts it to TextView or, for child,
 * LinearLayout. reset nulls the same five fields; no click handling is wired here.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyApplyDetailActivity$LJCXAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MoneyApplyDetailActivity.LJCXAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.product, "field 'product'");
    target.product = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MoneyApplyDetailActivity.LJCXAdapter.ViewHolder target) {
    target.time = null;
    target.staff = null;
    target.product = null;
    target.num = null;
    target.child = null;
  }
}
