/*
 * Binds one history row: inject finds the code, time, staff and stock text views and the child
 * layout inside the row view by id, and stores them on the holder so the adapter can fill them
 * without looking them up again; reset clears all five references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChencunApplyHistory$DataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.activity.BossChencunApplyHistory.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    // The view with id child is cast to LinearLayout, so the row layout must declare it as one or
    // the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChencunApplyHistory.DataAdapter.ViewHolder target) {
    target.code = null;
    target.time = null;
    target.staff = null;
    target.stock = null;
    target.child = null;
  }
}
