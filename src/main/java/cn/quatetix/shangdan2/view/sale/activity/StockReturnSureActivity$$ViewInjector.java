/*
 * Binds three views of the return-confirmation layout into a StockReturnSureActivity and routes
 * clicks on the submit button to its clickSubmit; reset sets the same three fields back to null.
 * Each lookup passes a field description that findRequiredView uses when the view is absent.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockReturnSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'mNum'");
    // No cast here, because the activity declares mNum as a plain View.
    target.mNum = view;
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

  public static void reset(StockReturnSureActivity target) {
    target.mList = null;
    target.mNum = null;
    target.mSubmitBtn = null;
  }
}
