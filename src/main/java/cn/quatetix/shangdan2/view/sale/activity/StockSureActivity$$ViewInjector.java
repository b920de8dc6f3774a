/*
 * Binds the pending-receipt list and the empty-data text view into a StockSureActivity from its
 * layout, and reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.nullData, "field 'mNullData'");
    target.mNullData = (TextView) view;
  }

  public static void reset(StockSureActivity target) {
    target.mList = null;
    target.mNullData = null;
  }
}
