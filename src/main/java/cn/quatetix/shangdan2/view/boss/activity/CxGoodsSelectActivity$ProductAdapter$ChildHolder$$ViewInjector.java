/*
 * Fills a ChildHolder with the seven views of one product row found inside source, and reset nulls
 * the same seven fields. Each lookup throws when the row layout lacks the id, and each cast fails
 * when the view at that id has another type.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CxGoodsSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (android.widget.TextView) view;
    // The add and minus buttons are bound as fields only; getChildView in the adapter attaches
    // their click handlers each time a row is bound.
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (android.widget.ImageButton) view;
  }

  /**
   * Takes the holder that inject filled and clears every field it set.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
