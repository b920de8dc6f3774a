/*
 * Binds the six row views of a ViewHolder (name, quantity, amount, spec, delete label and swipe
 * layout) from a row's view, and reset clears them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossInventoryAllocationDetailActivity$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout missing any of these ids fails at binding time with
   * the named field in the message.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationDetailActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
  }

  /**
   * Clears exactly the fields set by inject.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationDetailActivity.ViewHolder target) {
    target.tvName = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvSpec = null;
    target.tvDelete = null;
    target.mSwipe = null;
  }
}
