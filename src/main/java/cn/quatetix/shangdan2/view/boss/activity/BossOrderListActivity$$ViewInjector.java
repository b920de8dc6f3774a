/*
 * Binds the activity's pull-to-refresh list: inject looks up the required orderListView view in
 * source and stores it in the target's field, and reset clears that field back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossOrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderListView, "field 'orderListView'");
    target.orderListView = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOrderListActivity target) {
    target.orderListView = null;
  }
}
