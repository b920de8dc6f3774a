/*
 * Binds one list row's view holder to its five child views: the three text views for shop, amount
 * and time, the clickable detail text, and the row container whose background gets tinted. The
 * reset method nulls every field that the inject method sets.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySheqianListActivity$DataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianListActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    // The field tvClearDept is bound to the view with id detail. The adapter uses this view as the
    // button that opens the settle dialog.
    view = finder.findRequiredView(source, R.id.detail, "field 'tvClearDept'");
    target.tvClearDept = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject sets, in the same order.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianListActivity.DataAdapter.ViewHolder target) {
    target.mShop = null;
    target.mMoney = null;
    target.mTime = null;
    target.tvClearDept = null;
    target.mChild = null;
  }
}
