/*
 * Fills a product row's holder with the row container, the name, spec, price and unit texts, the
 * quantity text and the selection checkbox, found in the row view by id. getChildView stores the
 * holder as the view's tag and reuses it for recycled rows. reset sets the seven fields back to
 * null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnNewActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mTvSpec'");
    target.mTvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mTvUnit'");
    target.mTvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mTvSpec = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mNum = null;
    target.mCb = null;
  }
}
