/*
 * Looks up the three views of one list row by id and stores them in the row holder's fields; reset
 * nulls those fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOnlineVisitingRouteActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOnlineVisitingRouteActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    // The pairing of ids and fields is not by matching name: child fills mChild, change_goods
    // fills mName and change_num fills mTime, so layout or field renames must keep this mapping.
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_goods, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_num, "field 'mTime'");
    target.mTime = (TextView) view;
  }

  /**
   * Clears all three row view references set by inject.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOnlineVisitingRouteActivity.ActiveAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mTime = null;
  }
}
