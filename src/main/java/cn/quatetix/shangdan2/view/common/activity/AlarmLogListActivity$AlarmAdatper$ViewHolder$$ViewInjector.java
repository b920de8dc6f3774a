/*
 * Binds the four row views of AlarmAdatper.ViewHolder for ButterKnife, looking each one up in the
 * source view by id and casting it to its field type.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AlarmLogListActivity$AlarmAdatper$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout missing any of the four ids fails here with the
   * named field instead of leaving a null.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.AlarmLogListActivity.AlarmAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopNameView, "field 'mShopNameView'");
    target.mShopNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mContentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.todayImg, "field 'mTodayImg'");
    target.mTodayImg = (ImageView) view;
  }

  /**
   * Clears all four view references.
   */
  public static void reset(cn.quatetix.shangdan2.view.common.activity.AlarmLogListActivity.AlarmAdatper.ViewHolder target) {
    target.mShopNameView = null;
    target.mTimeView = null;
    target.mContentView = null;
    target.mTodayImg = null;
  }
}
