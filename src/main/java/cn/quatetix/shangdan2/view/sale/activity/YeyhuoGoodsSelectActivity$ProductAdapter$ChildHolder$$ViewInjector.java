/*
 * Binds the seven views of one child row in ProductAdapter's expandable list into a ChildHolder,
 * and reset clears them. mNum is a plain TextView rather than an input field. The add and minus
 * ImageButtons get no listeners in this code.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeyhuoGoodsSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  /**
   * mChild is the LinearLayout with id child inside source. The CxpAdapter row holder binds the
   * same id into its field child.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.ProductAdapter.ChildHolder target, Object source) {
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
    // Here the add button is bound before the minus button, the reverse of the CxpAdapter holder.
    // Order does not matter, since each lookup is independent.
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (android.widget.ImageButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
