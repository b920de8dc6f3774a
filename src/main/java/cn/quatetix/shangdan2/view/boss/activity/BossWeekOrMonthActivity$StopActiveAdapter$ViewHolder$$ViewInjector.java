/*
 * Binds a StopActiveAdapter row holder in the same order as the ActiveAdapter injector: the click
 * container, then the name, shop name and time text views, each found by id in source and cast.
 * reset sets all four fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossWeekOrMonthActivity$StopActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossWeekOrMonthActivity.StopActiveAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the row layout lacks that id, so the layout
    // must define all four.
    view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
    target.act_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(BossWeekOrMonthActivity.StopActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
  }
}
