/*
 * Binds the activity's views and click handlers. inject looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. It also wires the two date
 * rows to selectStartTime and selectEndTime, and the warehouse name to selectStock.
 * findRequiredView receives a description naming the field and method so a missing id can be
 * reported. reset nulls the same fields, letting the activity drop its view references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class ApplyOrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyOrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
    target.mSearchBar = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mtotal'");
    target.mtotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'tvStockName' and method 'selectStock'");
    target.tvStockName = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectStock();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    // This view is both stored as llStarttime and given a listener that calls selectStartTime;
    // target is final so the listener can capture it.
    view = finder.findRequiredView(source, R.id.ll_starttime, "field 'llStarttime' and method 'selectStartTime'");
    target.llStarttime = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    // Same pattern for the end-date row, which calls selectEndTime.
    view = finder.findRequiredView(source, R.id.ll_endtime, "field 'llEndtime' and method 'selectEndTime'");
    target.llEndtime = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectEndTime();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(ApplyOrderListActivity target) {
    target.mSearchBar = null;
    target.mListView = null;
    target.mtotal = null;
    target.tvStockName = null;
    target.tvStartTime = null;
    target.llStarttime = null;
    target.tvEndTime = null;
    target.llEndtime = null;
  }
}
