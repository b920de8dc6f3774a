/*
 * Fills the four view fields of the active-list row holder from a row view. Each id is looked up
 * as a required view, so a row layout missing any of them fails during injection, with the quoted
 * field name in the message. Each result is cast to its field's widget type, and reset nulls the
 * same four fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockPandianActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
    target.act_ll = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity.ActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
  }
}
