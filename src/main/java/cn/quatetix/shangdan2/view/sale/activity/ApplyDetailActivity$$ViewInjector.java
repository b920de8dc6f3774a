/*
 * Binds the views of an ApplyDetailActivity to its fields and connects two of its buttons to click
 * methods on the activity. inject fills the fields from the inflated layout, and reset clears the
 * same seven fields so the activity keeps no references to those views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if its id is absent from source and puts the quoted field
   * description in the message. Every one of these seven views must therefore exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.apply_detail_tv_code, "field 'applyDetailTvCode'");
    target.applyDetailTvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_detail_tv_time, "field 'applyDetailTvTime'");
    target.applyDetailTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.againBtn, "field 'againBtn' and method 'clickSubmit'");
    target.againBtn = (Button) view;
    // The listener captures target, so a tap on againBtn calls clickSubmit on the activity without
    // using the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'clickCancel'");
    target.cancleBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.clickCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
  }

  public static void reset(ApplyDetailActivity target) {
    target.mList = null;
    target.applyDetailTvCode = null;
    target.applyDetailTvTime = null;
    target.againBtn = null;
    target.cancleBtn = null;
    target.tvSerialNum = null;
    target.tvMoney = null;
  }
}
