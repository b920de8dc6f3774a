/*
 * Fills the five fields of the text-row holder from the item_shop_note row when ViewHolder's
 * constructor calls ButterKnife.inject, and reset nulls them. Every id is required, so a row
 * layout that lacks any one of them fails during binding.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopLogActivity$LogAdatper2$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity.LogAdatper2.ViewHolder target, Object source) {
    View view;
    // The lookups run against source, which is the row view passed to the holder, and each
    // description string names the field in any error.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.timeView2, "field 'mTimeView2'");
    target.mTimeView2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mContentView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.alarmImg, "field 'mAlarmImg'");
    target.mAlarmImg = (android.widget.ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity.LogAdatper2.ViewHolder target) {
    target.mIvIcon = null;
    target.mTimeView = null;
    target.mTimeView2 = null;
    target.mContentView = null;
    target.mAlarmImg = null;
  }
}
