/*
 * Binds the display-cost activity's list view and its two total text views from the layout onto
 * the activity's fields. reset sets all three back to null. A missing id makes findRequiredView
 * fail, with the quoted field name in its message.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthCLFYActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMonthCLFYActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
  }

  public static void reset(BossMonthCLFYActivity target) {
    target.list = null;
    target.totalValue = null;
    target.totalMoney = null;
  }
}
