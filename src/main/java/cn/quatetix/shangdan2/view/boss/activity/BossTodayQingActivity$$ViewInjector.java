/*
 * Copies the view with id list into BossTodayQingActivity.mList when inject runs. reset nulls that
 * field, so the activity stops holding the ListView.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayQingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayQingActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayQingActivity target) {
    target.mList = null;
  }
}
