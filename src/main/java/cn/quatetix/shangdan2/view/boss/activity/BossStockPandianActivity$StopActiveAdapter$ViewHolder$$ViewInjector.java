/*
 * Does the same four-field binding for the stopped-list row holder, using the same ids as the
 * active-list holder. Both adapters inflate one shared row layout, so that layout must contain
 * act_ll, name, shopName and time. Each lookup is required and cast to its widget type, and reset
 * clears all four fields to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockPandianActivity$StopActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity.StopActiveAdapter.ViewHolder target, Object source) {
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

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockPandianActivity.StopActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
  }
}
