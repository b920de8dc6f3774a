/*
 * Fills the eight view fields of a return-list row holder from the row view given as source,
 * casting each to the widget type the holder declares, and reset clears all eight. The adapter's
 * onBindViewHolder writes into these fields, so if a row layout lacks any of these ids, the
 * required lookup fails instead of leaving a null field.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnSureActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockReturnSureActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    // The same tv_serial_num id is also bound in the activity layout; here it is looked up inside
    // the row, where it shows the 1-based row number.
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'mSerialNum'");
    target.mSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_serial_num, "field 'rlSerialNum'");
    target.rlSerialNum = (RelativeLayout) view;
  }

  public static void reset(StockReturnSureActivity.ProductAdapter.ViewHolder target) {
    target.mName = null;
    target.mNum = null;
    target.mChild = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mSerialNum = null;
    target.rlSerialNum = null;
  }
}
