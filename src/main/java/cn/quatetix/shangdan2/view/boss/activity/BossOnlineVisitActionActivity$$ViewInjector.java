package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOnlineVisitActionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossOnlineVisitActionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView' and method 'selectTime'");
    target.mTimeView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
  }

  public static void reset(BossOnlineVisitActionActivity target) {
    target.mTimeView = null;
    target.mList = null;
    target.mEmptyView = null;
  }
}
