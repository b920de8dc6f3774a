/*
 * Binds the five views of one row of the activity's list to a ViewHolder and clears them again.
 * Lookups run against the given source, so the ids time, staff and num resolve inside the row even
 * though the activity's header uses the same ids. child must be a LinearLayout, since the adapter
 * colors its background.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossLJCXDetailActivity$LJCXAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossLJCXDetailActivity.LJCXAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.product, "field 'product'");
    target.product = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossLJCXDetailActivity.LJCXAdapter.ViewHolder target) {
    target.time = null;
    target.staff = null;
    target.product = null;
    target.num = null;
    target.child = null;
  }
}
