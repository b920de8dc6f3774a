/*
 * Finds the five views of one product list row by id and assigns them to the adapter's ViewHolder,
 * while reset sets them back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CarportReturnDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * All lookups are required, so the row layout must contain name, price, unit, num and child. The
   * first four must be TextViews and child a LinearLayout, or the casts fail.
   */
  public static void inject(ButterKnife.Finder finder, CarportReturnDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(CarportReturnDetailActivity.ProductAdapter.ViewHolder target) {
    target.mName = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mNum = null;
    target.mChild = null;
  }
}
