/*
 * Fills the seven ChildHolder fields from a product row view: name, spec, price, the - and +
 * buttons, the quantity text and the row container. getChildView reads these fields to fill each
 * row. reset sets every field back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddInventoryAllocationActivity$ProductAdapter$ChildHolder$$ViewInjector {
  /**
   * Each view is looked up by id in the row and cast to its field type; a missing id stops binding
   * with the given field description.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (android.widget.LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity.ProductAdapter.ChildHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.cutsBtn = null;
    target.num = null;
    target.addBtn = null;
    target.child = null;
  }
}
