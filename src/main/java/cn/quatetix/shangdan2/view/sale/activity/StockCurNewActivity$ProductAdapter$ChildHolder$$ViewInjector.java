/*
 * Fills a product-row holder with the row LinearLayout and the name and count TextViews, each
 * found by id in the inflated row passed as source and cast to its field's type.
 * ButterKnife.inject in the holder's constructor reaches this class. Every view is required, so a
 * missing id fails during binding. reset nulls all three fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockCurNewActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockCurNewActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockCurNewActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
  }
}
