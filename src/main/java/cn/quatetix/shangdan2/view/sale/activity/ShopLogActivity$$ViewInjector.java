/*
 * Binds ShopLogActivity's mLogList to the noteList view when ButterKnife injects the activity, and
 * reset sets it back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopLogActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity target, Object source) {
    View view;
    // If the noteList view is missing, binding fails here with the field name.
    view = finder.findRequiredView(source, R.id.noteList, "field 'mLogList'");
    target.mLogList = (cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity target) {
    target.mLogList = null;
  }
}
