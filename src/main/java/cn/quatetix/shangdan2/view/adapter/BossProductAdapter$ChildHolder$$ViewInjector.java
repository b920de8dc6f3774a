/*
 * Binds each view of a product child row to the matching ChildHolder field by id, and clears those
 * fields again. inject looks up every id with findRequiredView, which fails with the given field
 * description when the layout lacks that view, then casts the result to the field's widget type.
 * reset nulls the same eight fields so the holder no longer references the row's views.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossProductAdapter.ChildHolder target, Object source) {
    View view;
    // Each lookup is independent of the others, so their order does not matter. A widget of the
    // wrong type in the layout surfaces as a ClassCastException at the cast that follows.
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

  public static void reset(BossProductAdapter.ChildHolder target) {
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
