/*
 * Binds the confirmation screen's product list, serial-number header and submit button from the
 * source view into the activity's fields, and routes a click on that button to clickSubmit; reset
 * later nulls the same fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockApplySureActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field, and each cast must match the real view class of that id.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockApplySureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockApplySureActivity target) {
    target.mList = null;
    target.tvSerialNum = null;
    target.mSubmitBtn = null;
  }
}
