/*
 * Binds AlarmLogListActivity's ListView for ButterKnife: inject finds R.id.listView in the source
 * and stores it in mListView, failing with the field name when the view is absent, and reset sets
 * it back to null.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AlarmLogListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.AlarmLogListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.AlarmLogListActivity target) {
    target.mListView = null;
  }
}
