/*
 * Binds the five views of one goods row (name, num, unit, serial number and the child container)
 * to a ProductAdapter.ViewHolder by resource id, and reset clears those same five fields back to
 * null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view the holder was created from; a missing id makes
   * findRequiredView fail instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final BossChecunDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(BossChecunDetailActivity.ProductAdapter.ViewHolder target) {
    target.name = null;
    target.num = null;
    target.unit = null;
    target.tvSerialNum = null;
    target.child = null;
  }
}
