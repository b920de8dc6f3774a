/*
 * Binds the eight views of one ProMoneyAdapter row to its ViewHolder by id lookup in source, with
 * the same ids and field types as the ProductAdapter child holder. reset nulls the eight fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListActivity$ProductFragment$ProMoneyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductListActivity.ProductFragment.ProMoneyAdapter.ViewHolder target, Object source) {
    View view;
    // Every field is required: findRequiredView fails on the first absent id, leaving the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'lastNum'");
    target.lastNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * After reset the holder keeps no references to the row's views through these fields, so it must
   * not be used until inject runs again.
   */
  public static void reset(ProductListActivity.ProductFragment.ProMoneyAdapter.ViewHolder target) {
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
