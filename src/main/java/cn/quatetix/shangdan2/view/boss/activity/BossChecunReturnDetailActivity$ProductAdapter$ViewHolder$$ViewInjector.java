/*
 * Fills one goods-row holder's name, quantity, unit and serial-number text views and its
 * background container from an inflated row view. reset sets the same five fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

//Generated code from Butter Knife. Do not modify!
public class BossChecunReturnDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the row layout must contain all five ids or binding fails with
   * Butter Knife's error naming the missing field.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    // The child container is kept so the adapter can colour the whole row's background, not just
    // one text view.
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnDetailActivity.ProductAdapter.ViewHolder target) {
    target.name = null;
    target.num = null;
    target.unit = null;
    target.tvSerialNum = null;
    target.child = null;
  }
}
