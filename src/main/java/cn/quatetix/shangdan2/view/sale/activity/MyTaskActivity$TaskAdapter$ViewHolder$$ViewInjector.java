/*
 * Fills a task row holder's three TextViews from one inflated item view. inject looks up taskName,
 * taskContent and taskState by id in source and fails if any of them is missing. reset nulls all
 * three, so the holder must be injected again before it is bound.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MyTaskActivity$TaskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MyTaskActivity.TaskAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taskName, "field 'mTaskName'");
    target.mTaskName = (TextView) view;
    view = finder.findRequiredView(source, R.id.taskContent, "field 'mTaskContent'");
    target.mTaskContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.taskState, "field 'mTaskState'");
    target.mTaskState = (TextView) view;
  }

  /**
   * Only the holder's field references are cleared; the row view itself is left as is.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MyTaskActivity.TaskAdapter.ViewHolder target) {
    target.mTaskName = null;
    target.mTaskContent = null;
    target.mTaskState = null;
  }
}
