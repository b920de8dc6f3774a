/*
 * Binds the eight views of a promotion-list row into a CxpAdapter ViewHolder by id, and reset sets
 * them back to null. The holder is built from item_boss_product_child rows, so every id looked up
 * here must exist in that layout.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleActivity$CxpAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView raises an error naming the field if the row layout lacks the id, so a missing
   * view fails at binding time rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final BossStockSaleActivity.CxpAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_num, "field 'tvStockNum'");
    target.tvStockNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }
  public static void reset(BossStockSaleActivity.CxpAdapter.ViewHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.tvStockNum = null;
    target.cutsBtn = null;
    target.num = null;
    target.addBtn = null;
    target.child = null;
  }
}
