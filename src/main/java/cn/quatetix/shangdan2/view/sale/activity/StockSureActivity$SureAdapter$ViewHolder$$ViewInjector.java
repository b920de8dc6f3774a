/*
 * Binds the single time text view of a pending-receipt row into its holder, the only field
 * SureAdapter fills per row; reset clears it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockSureActivity$SureAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockSureActivity.SureAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
  }

  public static void reset(StockSureActivity.SureAdapter.ViewHolder target) {
    target.mTime = null;
  }
}
