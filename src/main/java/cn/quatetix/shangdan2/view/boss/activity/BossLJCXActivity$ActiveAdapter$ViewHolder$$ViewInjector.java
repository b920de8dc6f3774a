/*
 * Fills an ActiveAdapter.ViewHolder from one list row: the name, staff and num views go into the
 * fields of the same names as TextViews. findRequiredView throws when an id is missing, and reset
 * nulls the three fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossLJCXActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossLJCXActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
  }

  public static void reset(BossLJCXActivity.ActiveAdapter.ViewHolder target) {
    target.name = null;
    target.staff = null;
    target.num = null;
  }
}
