/*
 * Binds the history activity's views from its layout. inject looks up the staff label, the
 * date-range label and the list by id, stores each on the target, and makes taps on the two labels
 * call clickStaff and clickTime. reset sets the three fields back to null, while the click
 * listeners stay attached to the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChencunApplyHistory$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call back into it after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChencunApplyHistory target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carport_apply_history_staff, "field 'staffName' and method 'clickStaff'");
    target.staffName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.clickStaff();
        }
      });
    view = finder.findRequiredView(source, R.id.carport_apply_history_time, "field 'time' and method 'clickTime'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.clickTime();
        }
      });
    view = finder.findRequiredView(source, R.id.apply_list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChencunApplyHistory target) {
    target.staffName = null;
    target.time = null;
    target.mList = null;
  }
}
