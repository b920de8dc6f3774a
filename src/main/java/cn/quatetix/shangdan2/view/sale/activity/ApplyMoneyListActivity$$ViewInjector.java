/*
 * Binds ApplyMoneyListActivity's pull-to-refresh list. inject finds the required view with id
 * common_refresh_list, casts it to PullToRefreshListView and stores it in list; reset sets the
 * field back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ApplyMoneyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.common_refresh_list, "field 'list'");
    target.list = (cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyListActivity target) {
    target.list = null;
  }
}
