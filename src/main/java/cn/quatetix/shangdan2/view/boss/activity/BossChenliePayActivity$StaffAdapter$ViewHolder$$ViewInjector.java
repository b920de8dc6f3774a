/*
 * Binds a staff row's name and count TextViews into StaffAdapter's ViewHolder so binding only sets
 * text; findRequiredView fails for a row lacking either id, and reset nulls both fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayActivity$StaffAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChenliePayActivity.StaffAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = (TextView) view;
  }

  public static void reset(BossChenliePayActivity.StaffAdapter.ViewHolder target) {
    target.name = null;
    target.countView = null;
  }
}
