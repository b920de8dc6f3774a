/*
 * Binds ApplyListActivity's list field to the required view with id common_refresh_list through
 * ButterKnife's Finder, casting it to PullToRefreshListView; reset drops that reference.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class ApplyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'list'");
    target.list = (PullToRefreshListView) view;
  }

  /**
   * Clears the view reference so the activity no longer points at the old view.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyListActivity target) {
    target.list = null;
  }
}
