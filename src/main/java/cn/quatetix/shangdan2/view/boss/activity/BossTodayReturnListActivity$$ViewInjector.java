/*
 * Binds the activity's list view into its returnListView field by looking it up by resource id
 * through a ButterKnife finder, and clears that field again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayReturnListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayReturnListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.returnListView, "field 'returnListView'");
    target.returnListView = (ListView) view;
  }

  /**
   * Nulls the field so the activity no longer holds the list view after unbinding.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayReturnListActivity target) {
    target.returnListView = null;
  }
}
