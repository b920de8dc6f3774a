/*
 * Binds the activity's list view: inject finds the view with id orderListView in source and stores
 * it in target.orderListView, failing with the field name if it is absent, and reset clears that
 * field to drop the reference.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossOrderListHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOrderListHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderListView, "field 'orderListView'");
    target.orderListView = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOrderListHistoryActivity target) {
    target.orderListView = null;
  }
}
