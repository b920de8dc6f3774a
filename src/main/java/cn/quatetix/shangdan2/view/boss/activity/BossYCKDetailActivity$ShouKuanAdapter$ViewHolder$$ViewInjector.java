/*
 * Binds the four row views of a ShouKuanAdapter.ViewHolder from a row view by id, and nulls them
 * again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BossYCKDetailActivity$ShouKuanAdapter$ViewHolder$$ViewInjector {
  /**
   * A row that lacks time, money, lostMoney or child makes findRequiredView throw. The child view
   * must also be a LinearLayout for its cast to succeed.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity.ShouKuanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.lostMoney, "field 'lostMoney'");
    target.lostMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Drops the holder's references to its row views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity.ShouKuanAdapter.ViewHolder target) {
    target.time = null;
    target.money = null;
    target.lostMoney = null;
    target.child = null;
  }
}
