/*
 * Binds CarportReturnListActivity.list to the required view common_refresh_list found in source,
 * cast to PullToRefreshListView; reset sets the field back to null so the activity no longer holds
 * that view.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class CarportReturnListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CarportReturnListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'list'");
    target.list = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CarportReturnListActivity target) {
    target.list = null;
  }
}
