/*
 * Looks up the five views of the return detail layout by id and stores them on the activity's
 * fields. It also wires the cancel button's clicks to clickCancel. reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CarportReturnDetailActivity$$ViewInjector {
  /**
   * Every lookup is required, and the description string names the field in the error ButterKnife
   * raises when an id is absent. Each cast assumes the layout's view has that type.
   */
  public static void inject(ButterKnife.Finder finder, final CarportReturnDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.apply_detail_tv_code, "field 'applyDetailTvCode'");
    target.applyDetailTvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_detail_tv_time, "field 'applyDetailTvTime'");
    target.applyDetailTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.againBtn, "field 'againBtn'");
    target.againBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'clickCancel'");
    target.cancleBtn = (Button) view;
    // target is final so the anonymous listener can call clickCancel on the same activity instance
    // on every tap.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickCancel();
        }
      });
  }

  public static void reset(CarportReturnDetailActivity target) {
    target.mList = null;
    target.applyDetailTvCode = null;
    target.applyDetailTvTime = null;
    target.againBtn = null;
    target.cancleBtn = null;
  }
}
