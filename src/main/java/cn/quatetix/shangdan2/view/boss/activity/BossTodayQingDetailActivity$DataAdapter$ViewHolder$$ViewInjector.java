/*
 * Fills the six view fields of the detail screen's DataAdapter.ViewHolder from one row view, and
 * nulls them again in reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayQingDetailActivity$DataAdapter$ViewHolder$$ViewInjector {
  /**
   * The casts follow the field types: code, total, real, time and status must be TextViews and
   * child a LinearLayout. findRequiredView fails with the field description if any id is missing
   * from the row.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayQingDetailActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.real, "field 'real'");
    target.real = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Clears the same six fields that inject filled.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayQingDetailActivity.DataAdapter.ViewHolder target) {
    target.code = null;
    target.total = null;
    target.real = null;
    target.time = null;
    target.status = null;
    target.child = null;
  }
}
