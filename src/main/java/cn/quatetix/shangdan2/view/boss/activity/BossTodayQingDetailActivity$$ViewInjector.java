/*
 * Binds the view with id list into BossTodayQingDetailActivity.mList during inject. reset sets
 * mList back to null to drop the reference.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayQingDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayQingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayQingDetailActivity target) {
    target.mList = null;
  }
}
