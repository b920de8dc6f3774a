/*
 * Binds the eight views of a ProductAdapter child row, found by id inside source, into a
 * ChildHolder, and reset nulls those eight fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListActivity$ProductAdapter$ChildHolder$$ViewInjector {
  /**
   * The finder decides how source is searched, so the same code serves a row view or another root
   * that contains these ids.
   */
  public static void inject(ButterKnife.Finder finder, ProductListActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'lastNum'");
    target.lastNum = (TextView) view;
    // cutsBtn and addBtn are only stored; no click listener is attached to them in this method.
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (ImageButton) view;
    // child must be a LinearLayout in the row layout, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(ProductListActivity.ProductAdapter.ChildHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.lastNum = null;
    target.cutsBtn = null;
    target.num = null;
    target.addBtn = null;
    target.child = null;
  }
}
