/*
 * Binds the five views of one instalment row to a CashAdapter.ViewHolder by id, and reset sets
 * them back to null. The row container is found under the id child, and the holder's mChild is
 * what the adapter colours by row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChenliePayInfoActivity$CashAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity.CashAdapter.ViewHolder target, Object source) {
    View view;
    // The goods row holder binds the same id child, under the field name mSwipe.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'mChild'");
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.phase, "field 'mPhase'");
    target.mPhase = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.amount, "field 'mAmount'");
    target.mAmount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.total, "field 'mTotal'");
    target.mTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.status, "field 'mStatus'");
    target.mStatus = (android.widget.TextView) view;
  }

  /**
   * Sets all five fields that inject bound to null.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity.CashAdapter.ViewHolder target) {
    target.mChild = null;
    target.mPhase = null;
    target.mAmount = null;
    target.mTotal = null;
    target.mStatus = null;
  }
}
