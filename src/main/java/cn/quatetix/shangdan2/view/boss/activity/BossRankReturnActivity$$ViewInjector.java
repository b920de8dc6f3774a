/*
 * Binds BossRankReturnActivity's view fields and click handlers to the inflated layout. inject
 * looks up each ID through the given finder, casts the result to the field's type and stores it on
 * the activity. It attaches click listeners that call selectTime and selectStaff. reset clears the
 * same five fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossRankReturnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossRankReturnActivity target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = (TextView) view;
    // timeChoice is both stored as a field and given a click listener, so tapping it opens the
    // time dialog.
    view = finder.findRequiredView(source, R.id.timeChoice, "field 'timeChoice' and method 'selectTime'");
    target.timeChoice = (LinearLayout) view;
    // The listener ignores the clicked view and just calls the activity method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.staffView, "field 'staffView'");
    target.staffView = (TextView) view;
    view = finder.findRequiredView(source, R.id.staffChoice, "field 'staffChoice' and method 'selectStaff'");
    target.staffChoice = (LinearLayout) view;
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

  /**
   * Nulls only the view fields; the listeners stay on the views themselves.
   */
  public static void reset(BossRankReturnActivity target) {
    target.mList = null;
    target.timeView = null;
    target.timeChoice = null;
    target.staffView = null;
    target.staffChoice = null;
  }
}
