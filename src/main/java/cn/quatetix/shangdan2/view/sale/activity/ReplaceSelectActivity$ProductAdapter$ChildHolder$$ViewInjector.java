/*
 * Binds the seven views of one product child row into a ChildHolder, which the expandable adapter
 * creates once per inflated row and keeps in the row's tag for reuse. Each view is found by id in
 * the row and cast to its field type. The add and minus buttons get no listener here because
 * getChildView attaches fresh ones each time it binds a product. A missing id fails with the field
 * named, and reset nulls every field.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductAdapter.ChildHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (android.widget.ImageButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
