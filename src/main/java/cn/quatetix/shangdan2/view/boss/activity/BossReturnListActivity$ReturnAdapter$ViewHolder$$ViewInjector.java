/*
 * Fills one list row's ViewHolder with its row container and three text views, each looked up by
 * id in the row view with ButterKnife's required-view lookup, and reset clears them again. A row
 * layout lacking child, name, num or money fails in inject, with the field name in the error.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnListActivity$ReturnAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossReturnListActivity.ReturnAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossReturnListActivity.ReturnAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.num = null;
    target.money = null;
  }
}
