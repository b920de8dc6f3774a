/*
 * Fills one product row's holder with its text views, row container and serial-number wrapper,
 * looked up by id inside the row view, so the adapter can bind a product without searching the row
 * again; reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockApplySureActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * The ids must all exist in the row layout the adapter inflates; a missing id fails the required
   * lookup, and a view of another class than the cast expects throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockApplySureActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'mSerialNum'");
    target.mSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_serial_num, "field 'rlSerialNum'");
    target.rlSerialNum = (RelativeLayout) view;
  }

  /**
   * Clears every field that inject set, so the holder stops referring to the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockApplySureActivity.ProductAdapter.ViewHolder target) {
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mNum = null;
    target.mSerialNum = null;
    target.mChild = null;
    target.rlSerialNum = null;
  }
}
