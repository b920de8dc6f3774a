/*
 * Fills the four text views of one return-list row holder from a row view. Each view is looked up
 * by id through the ButterKnife finder, and all four are nulled again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayReturnListActivity$ReturnAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayReturnListActivity.ReturnAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is required: if the row layout lacks one of these ids, injection stops with an
    // error that names the field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayReturnListActivity.ReturnAdapter.ViewHolder target) {
    target.orderId = null;
    target.orderTime = null;
    target.staff = null;
    target.money = null;
  }
}
