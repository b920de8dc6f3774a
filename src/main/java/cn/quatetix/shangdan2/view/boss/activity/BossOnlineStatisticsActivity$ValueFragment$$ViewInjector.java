/*
 * Binds a ValueFragment's row container and its list view to mLine and mList, looking both up in
 * the fragment's view; reset sets them to null again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class BossOnlineStatisticsActivity$ValueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossOnlineStatisticsActivity.ValueFragment target, Object source) {
    View view;
    // R.id.child fills mLine here. The lookup runs inside this fragment's view, so the same id in
    // the row layout does not clash.
    view = finder.findRequiredView(source, R.id.child, "field 'mLine'");
    target.mLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.boss_fragment_online_list, "field 'mList'");
    target.mList = (ListViewForScrollView) view;
  }

  public static void reset(BossOnlineStatisticsActivity.ValueFragment target) {
    target.mLine = null;
    target.mList = null;
  }
}
