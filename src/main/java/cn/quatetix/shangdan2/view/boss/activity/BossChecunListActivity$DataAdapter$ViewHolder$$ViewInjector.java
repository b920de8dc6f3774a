/*
 * Fills one list row's holder with its code, time, staff and stock labels and the row container,
 * looking each one up by id in the row view.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunListActivity$DataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunListActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    // The container is cast to LinearLayout, so a row layout whose child id names another view
    // type fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Nulls every bound field so the holder drops its references to the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunListActivity.DataAdapter.ViewHolder target) {
    target.code = null;
    target.time = null;
    target.staff = null;
    target.stock = null;
    target.child = null;
  }
}
