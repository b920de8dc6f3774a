/*
 * Binds the seven views of one product child row in CopyGoodsSelectActivity.ProductAdapter. These
 * are the row container, the name, spec, number and unit texts, and two image buttons. Only field
 * references are set here, and the buttons get no listeners in this class. reset clears all seven
 * so the holder stops referencing the row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CopyGoodsSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    // addBtn and cutsBtn must be ImageButtons in the child layout, or the cast fails with a
    // ClassCastException.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = (ImageButton) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (ImageButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
