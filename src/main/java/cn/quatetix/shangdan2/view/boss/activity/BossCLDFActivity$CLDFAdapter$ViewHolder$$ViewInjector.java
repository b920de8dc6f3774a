/*
 * Butter Knife view injector for one row holder of the adapter in BossCLDFActivity. inject looks
 * up the order id, time and staff text views in the row view and assigns each to the matching
 * holder field. reset sets all three fields back to null so the holder no longer refers to the
 * row's views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCLDFActivity$CLDFAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossCLDFActivity.CLDFAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
  }

  public static void reset(BossCLDFActivity.CLDFAdapter.ViewHolder target) {
    target.orderId = null;
    target.time = null;
    target.staff = null;
  }
}
