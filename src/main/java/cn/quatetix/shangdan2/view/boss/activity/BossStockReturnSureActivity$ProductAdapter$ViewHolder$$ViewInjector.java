/*
 * Fills one list row's ViewHolder with eight views found under source: name, quantity, the row
 * container, spec, price, unit, and the serial-number text and its wrapper. ProductAdapter's
 * onBindViewHolder writes product data into these fields, so inject must complete before any
 * binding. reset drops the same eight references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockReturnSureActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockReturnSureActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    // The activity's own injector also uses tv_serial_num. Each lookup searches only within the
    // source it is given, so the result here depends on which view is passed as source.
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'mSerialNum'");
    target.mSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_serial_num, "field 'rlSerialNum'");
    target.rlSerialNum = (RelativeLayout) view;
  }

  /**
   * Nothing but these eight fields is touched. The row views themselves are left as they are.
   */
  public static void reset(BossStockReturnSureActivity.ProductAdapter.ViewHolder target) {
    target.mName = null;
    target.mNum = null;
    target.mChild = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mSerialNum = null;
    target.rlSerialNum = null;
  }
}
