package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopSaleLevelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopSaleLevelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView' and method 'selectMonth'");
    target.mTimeView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.orderView, "field 'mOrderView' and method 'switchOrder'");
    target.mOrderView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.switchOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'mMoreBtn' and method 'loadMore'");
    target.mMoreBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.loadMore();
        }
      });
  }

  public static void reset(BossShopSaleLevelActivity target) {
    target.mTimeView = null;
    target.mOrderView = null;
    target.mList = null;
    target.mEmptyView = null;
    target.mMoreBtn = null;
  }
}
