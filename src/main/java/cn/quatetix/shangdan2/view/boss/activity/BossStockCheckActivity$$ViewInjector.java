/*
 * Binds the stock-check activity's views and click handlers to its fields by resource id, and
 * later clears those references. inject looks up each view with findRequiredView and stores it in
 * the matching target field. It attaches a listener to the stock label, the screen label and both
 * date rows, and each listener forwards the click to target.onViewClicked, which then tells them
 * apart by view id. reset nulls the six view fields and leaves the listeners set by inject in
 * place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossStockCheckActivity$$ViewInjector {
  /**
   * The text given with each lookup names the field and method that need the view, and ButterKnife
   * uses it in the error it raises when the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockCheckActivity target, Object source) {
    View view;
    // This view is used twice: it is stored as tvStock and it also gets a click listener, so it is
    // kept in the local view first.
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onViewClicked'");
    target.tvStock = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    // tvEndTime is only stored and gets no listener here; taps on the end date are handled through
    // ll_end_time below.
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_pre_deposits, "field 'rlvStockCheck'");
    target.rlvStockCheck = (PullToRefreshListView) view;
    // The two date rows get listeners but no field, so the activity keeps no reference to them.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields set by inject are cleared; the layout's views still hold their listeners,
   * which point back to target.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockCheckActivity target) {
    target.tvStock = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlvStockCheck = null;
  }
}
