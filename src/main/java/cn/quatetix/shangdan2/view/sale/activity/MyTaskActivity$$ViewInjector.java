/*
 * Binds MyTaskActivity's pull-to-refresh list. inject finds the required common_refresh_list view
 * in source and stores it in mCommonRefreshList; reset sets that field back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class MyTaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MyTaskActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mCommonRefreshList'");
    // The cast fails if the layout puts a different view type under this id.
    target.mCommonRefreshList = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MyTaskActivity target) {
    target.mCommonRefreshList = null;
  }
}
