/*
 * Fills one debt-list row's ViewHolder with its eight views, found by id inside the row view and
 * cast to each field's type, and reset nulls them again. The casts depend on the row layout using
 * these widget types. If the layout used a different widget for one of these ids, inject would
 * fail with a ClassCastException.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopSheqianActivity$DataAdapter$ViewHolder$$ViewInjector {
  /**
   * Source is the row view, so every id must exist in the row layout; a missing one makes
   * findRequiredView raise an error naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final BossShopSheqianActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.role, "field 'mRole'");
    target.mRole = (TextView) view;
    view = finder.findRequiredView(source, R.id.mony, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'");
    target.mStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTime'");
    target.mEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.qingqian_cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    // The detail container goes into rvClearDept; the adapter hangs the single-order clearing
    // dialog on its clicks.
    view = finder.findRequiredView(source, R.id.detail, "field 'rvClearDept'");
    target.rvClearDept = (RelativeLayout) view;
  }

  /**
   * Clears the row's view references.
   */
  public static void reset(BossShopSheqianActivity.DataAdapter.ViewHolder target) {
    target.mShop = null;
    target.mRole = null;
    target.mMoney = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mCb = null;
    target.mChild = null;
    target.rvClearDept = null;
  }
}
