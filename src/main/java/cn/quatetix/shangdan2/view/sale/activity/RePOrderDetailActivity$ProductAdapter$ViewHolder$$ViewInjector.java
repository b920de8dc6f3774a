/*
 * Binds one order-item row's five views onto a ProductAdapter.ViewHolder and clears them in reset,
 * so the adapter can fill the name, quantity, price and button without repeated lookups.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class RePOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RePOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    // The button field takes the view with id sale_tv_replace. A missing id throws, and a view
    // that is not a TextView fails at the cast.
    view = finder.findRequiredView(source, R.id.sale_tv_replace, "field 'mBtn'");
    target.mBtn = (TextView) view;
  }

  public static void reset(RePOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mBtn = null;
  }
}
