/*
 * Binds SelectClassListActivity's rvContent field to the RecyclerView with id rv_content, failing
 * if that view is absent. reset clears the field again so the activity no longer holds the view.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SelectClassListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.SelectClassListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.SelectClassListActivity target) {
    target.rvContent = null;
  }
}
