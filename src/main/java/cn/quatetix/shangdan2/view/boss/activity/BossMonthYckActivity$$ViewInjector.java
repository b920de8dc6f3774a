/*
 * Binds the list and totalValue views of BossMonthYckActivity's layout to its fields, and reset
 * sets both fields to null again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthYckActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if the id is not found
   * in source; each cast fails if the view has another type.
   */
  public static void inject(ButterKnife.Finder finder, final BossMonthYckActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
  }

  public static void reset(BossMonthYckActivity target) {
    target.list = null;
    target.totalValue = null;
  }
}
