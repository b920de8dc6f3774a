/*
 * Binds the Pro tab's list and its single total label onto the fragment by id. Unlike the staff
 * and Cxp tabs, there is no totalValue_yd lookup here, and reset clears just these two fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopMonthActivity$BossTodaySaleProFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleProFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleProFragment target) {
    target.list = null;
    target.totalValue = null;
  }
}
