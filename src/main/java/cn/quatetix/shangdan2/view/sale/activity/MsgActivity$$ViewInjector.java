/*
 * Binds MsgActivity's refreshable list view. inject looks up the common_refresh_list view in
 * source as a required view, casts it into target.list, and reset clears that field again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MsgActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.common_refresh_list, "field 'list'");
    target.list = (cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MsgActivity target) {
    target.list = null;
  }
}
