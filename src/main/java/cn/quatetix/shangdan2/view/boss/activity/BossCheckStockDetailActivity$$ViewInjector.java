/*
 * Butter Knife binder for BossCheckStockDetailActivity that binds fields only. inject finds six
 * required views in source, casts each to its declared widget type, and stores it on the target.
 * No click listeners are attached. reset nulls the same six fields so the target no longer holds
 * the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCheckStockDetailActivity target, Object source) {
    View view;
    // The id "code" fills tvCode, and the id "list" must be a FloatingGroupExpandableListView, or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.code, "field 'tvCode'");
    target.tvCode = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_make_man, "field 'tvMakeMan'");
    target.tvMakeMan = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_man, "field 'tvCheckMan'");
    target.tvCheckMan = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCheckStockDetailActivity target) {
    target.tvCode = null;
    target.time = null;
    target.tvMakeMan = null;
    target.tvCheckMan = null;
    target.list = null;
    target.tvTotalMoney = null;
  }
}
