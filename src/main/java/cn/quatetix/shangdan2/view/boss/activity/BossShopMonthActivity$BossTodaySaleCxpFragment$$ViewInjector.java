/*
 * Binds the Cxp tab's list and its two total labels onto the fragment by id, and reset clears
 * those three fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopMonthActivity$BossTodaySaleCxpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleCxpFragment target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, naming the quoted field in its
    // message. The cast that follows requires the layout to declare a ListView there.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalValue_yd, "field 'totalValue_yd'");
    target.totalValue_yd = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleCxpFragment target) {
    target.list = null;
    target.totalValue = null;
    target.totalValue_yd = null;
  }
}
