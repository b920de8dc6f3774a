/*
 * Fills the four views of an ActiveAdapter row holder from the row passed as source. inject finds
 * act_ll, name, shopName and time by id and casts each one to its field's type, and reset clears
 * all four. The holder's fields stay null until inject runs.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossWeekOrMonthActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossWeekOrMonthActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, and a view of another
    // class fails the cast.
    view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
    target.act_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(BossWeekOrMonthActivity.ActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
  }
}
