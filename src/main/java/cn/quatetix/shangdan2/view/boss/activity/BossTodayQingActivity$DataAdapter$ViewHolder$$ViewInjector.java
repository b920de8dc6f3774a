/*
 * Fills the four view fields of one DataAdapter.ViewHolder from a row view, and nulls them again
 * in reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayQingActivity$DataAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the given field description when its id is absent. The
   * row layout must therefore contain staff, qing, qian and child, and the casts require the first
   * three to be TextViews and child a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayQingActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.qing, "field 'qing'");
    target.qing = (TextView) view;
    view = finder.findRequiredView(source, R.id.qian, "field 'qian'");
    target.qian = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayQingActivity.DataAdapter.ViewHolder target) {
    target.staff = null;
    target.qing = null;
    target.qian = null;
    target.child = null;
  }
}
