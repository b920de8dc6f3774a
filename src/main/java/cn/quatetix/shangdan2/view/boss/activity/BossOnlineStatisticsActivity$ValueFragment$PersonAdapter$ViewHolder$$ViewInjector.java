/*
 * Fills one PersonAdapter row holder with the name, offline, online and visit-count text views and
 * the row container, all found inside the row view given as source. reset sets all five fields to
 * null so the holder no longer keeps the row's views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOnlineStatisticsActivity$ValueFragment$PersonAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossOnlineStatisticsActivity.ValueFragment.PersonAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_online_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_online_offline, "field 'mOffLine'");
    target.mOffLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_online_online, "field 'mOnline'");
    target.mOnline = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_online_num, "field 'mNum'");
    target.mNum = (TextView) view;
    // The container is looked up by R.id.child within this row only, so its background can be set
    // per row.
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  /**
   * Clears each field that inject set.
   */
  public static void reset(BossOnlineStatisticsActivity.ValueFragment.PersonAdapter.ViewHolder target) {
    target.mName = null;
    target.mOffLine = null;
    target.mOnline = null;
    target.mNum = null;
    target.mChild = null;
  }
}
