/*
 * Copies the activity's list view and time label out of the source by resource id into its fields,
 * where findRequiredView fails if either id is absent; reset nulls both fields so the activity no
 * longer holds the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunListActivity target) {
    target.mList = null;
    target.tvTime = null;
  }
}
