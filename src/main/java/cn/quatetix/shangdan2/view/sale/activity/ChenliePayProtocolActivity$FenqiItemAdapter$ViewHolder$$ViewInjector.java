/*
 * Binds the four text views of a single instalment product row for FenqiItemAdapter.ViewHolder. It
 * resolves name, spec, num and total within the row view, casting each to TextView, and reset
 * clears them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChenliePayProtocolActivity$FenqiItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.FenqiItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    // total receives the price-slash-unit text built in FenqiItemAdapter.onBindViewHolder.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.FenqiItemAdapter.ViewHolder target) {
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
