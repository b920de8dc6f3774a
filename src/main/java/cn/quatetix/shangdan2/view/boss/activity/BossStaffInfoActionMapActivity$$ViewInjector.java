/*
 * Binds the map activity's views and click handlers. It first runs the parent map activity's
 * injector, then looks up the time and staff text views and attaches listeners to the two choice
 * views, which forward to selectTime and selectStaff. reset clears the bound fields in the same
 * parent-first order.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity$$ViewInjector;

public class BossStaffInfoActionMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionMapActivity target, Object source) {
    AMapActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.staffView, "field 'mStaffView'");
    target.mStaffView = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeChoice, "method 'selectTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.staffChoice, "method 'selectStaff'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectStaff();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionMapActivity target) {
    AMapActivity$$ViewInjector.reset(target);
    target.mTimeView = null;
    target.mStaffView = null;
  }
}
