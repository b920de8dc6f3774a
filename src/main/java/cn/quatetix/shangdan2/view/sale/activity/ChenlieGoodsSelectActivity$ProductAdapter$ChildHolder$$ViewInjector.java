/*
 * Binds the six views of one product row in the expandable goods list. These are the row
 * container, whose background alternates by position, and text views for the name, spec, quantity,
 * unit and price. ChildHolder's constructor runs this through ButterKnife.inject. getChildView
 * then keeps the holder as the row's tag, so reused rows skip the lookups. reset clears all six
 * fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieGoodsSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final ChenlieGoodsSelectActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
  }

  public static void reset(ChenlieGoodsSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mPrice = null;
  }
}
