package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInventoryAllocationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossInventoryAllocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_store, "field 'tvOutStore'");
    target.tvOutStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_store, "field 'tvInStore'");
    target.tvInStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_status, "method 'selectStatus'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectStatus();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_out_store, "method 'selectOutStore'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectOutStore();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_in_store, "method 'selectInStore'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectInStore();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_starttime, "method 'selectStartTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_endtime, "method 'selectEndTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectEndTime();
        }
      });
  }

  public static void reset(BossInventoryAllocationActivity target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStatus = null;
    target.tvOutStore = null;
    target.tvInStore = null;
    target.mListView = null;
  }
}
