/*
 * Binds BossStockIntoTJActivity's view fields to layout views by id and makes the brand, product,
 * start-date and end-date rows call the activity's click handlers. reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossStockIntoTJActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up one id in source; the text names the field and method so a
   * missing view can be reported. Order matters only in that each listener is attached to the view
   * just found.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockIntoTJActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
    target.mSearchBar = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mtotal'");
    target.mtotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_stock_chioese_brand, "field 'llStockChioese_b' and method 'selectSockBrand'");
    target.llStockChioese_b = (LinearLayout) view;
    // target is final, so each anonymous listener can capture it; a tap on the brand row calls
    // selectSockBrand, which opens the brand dialog.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectSockBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stock_chioese_product, "field 'llStockChioese_p' and method 'selectSockPro'");
    target.llStockChioese_p = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectSockPro();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_stock_name_brand, "field 'tvStockName_b'");
    target.tvStockName_b = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_name_product, "field 'tvStockName_p'");
    target.tvStockName_p = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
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
   * Clears every injected field so the activity no longer holds its views. The click listeners
   * stay attached to the views themselves.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockIntoTJActivity target) {
    target.mSearchBar = null;
    target.mListView = null;
    target.mtotal = null;
    target.llStockChioese_b = null;
    target.llStockChioese_p = null;
    target.tvStockName_b = null;
    target.tvStockName_p = null;
    target.tvStartTime = null;
    target.llStarttime = null;
    target.tvEndTime = null;
    target.llEndtime = null;
  }
}
