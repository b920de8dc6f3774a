/*
 * Binds the staff tab's list and its two labels, the money total and the realmoney total, onto the
 * fragment by id. reset nulls the three fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopMonthActivity$BossTodaySaleStaffFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleStaffFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    // The Pro injector skips totalValue_yd, but this one requires it, so the staff layout must
    // define both total ids.
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalValue_yd, "field 'totalValue_yd'");
    target.totalValue_yd = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopMonthActivity.BossTodaySaleStaffFragment target) {
    target.list = null;
    target.totalValue = null;
    target.totalValue_yd = null;
  }
}
