package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockSaleListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mTotal'");
    target.mTotal = (TextView) view;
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

  public static void reset(BossStockSaleListActivity target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mListView = null;
    target.mTotal = null;
  }
}
