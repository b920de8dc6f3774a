package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopLogActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopLogActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logList, "field 'mLogList'");
    target.mLogList = (ListView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
  }

  public static void reset(BossShopLogActivity target) {
    target.mLogList = null;
    target.mEmptyView = null;
  }
}
