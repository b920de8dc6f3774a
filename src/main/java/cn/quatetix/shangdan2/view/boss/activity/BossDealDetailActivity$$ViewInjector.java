/*
 * Binds orderListView of a BossDealDetailActivity to its layout view, and reset sets it to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossDealDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossDealDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderListView, "field 'orderListView'");
    target.orderListView = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossDealDetailActivity target) {
    target.orderListView = null;
  }
}
