/*
 * Binds one expense-list row's holder. inject finds the four required TextViews (name, money,
 * time, statu) in the row view and stores them on the ViewHolder, and reset nulls them.
 * ApplyAdapter's onBindViewHolder then writes each DataEntity's fields into these views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ApplyMoneyListActivity$ApplyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyListActivity.ApplyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.money, "field 'money'");
    target.money = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    // The id and the field are both named statu; the field receives the application's status text.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.statu, "field 'statu'");
    target.statu = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyListActivity.ApplyAdapter.ViewHolder target) {
    target.name = null;
    target.money = null;
    target.time = null;
    target.statu = null;
  }
}
