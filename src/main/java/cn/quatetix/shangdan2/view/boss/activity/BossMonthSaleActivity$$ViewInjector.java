/*
 * Binds BossMonthSaleActivity's list view, total text view and tv_cxp text view by resource id,
 * and reset nulls all three.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossMonthSaleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    // The field name tv_cxp differs from its resource id. The quoted description carries the field
    // name, and that name is what a missing-view error reports.
    view = finder.findRequiredView(source, R.id.boss_activity_sale_tv_cxp, "field 'tv_cxp'");
    target.tv_cxp = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossMonthSaleActivity target) {
    target.list = null;
    target.totalValue = null;
    target.tv_cxp = null;
  }
}
