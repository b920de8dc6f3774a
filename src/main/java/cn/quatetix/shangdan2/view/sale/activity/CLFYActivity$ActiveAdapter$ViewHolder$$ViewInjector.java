/*
 * Binds an ActiveAdapter row. inject finds the container layout and the three text views by id in
 * the row view passed as source and stores them on the holder. When an id is missing,
 * findRequiredView fails and reports the quoted field name. reset clears all four references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CLFYActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CLFYActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
    target.act_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CLFYActivity.ActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
  }
}
