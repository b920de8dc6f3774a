/*
 * Looks up the four order-row views by id in the row passed as source and stores them on the
 * OrderAdapter holder; reset nulls them again.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopOrderFragment$OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * All four ids must exist in the order row layout, including the shop name view that the adapter
   * later hides, or findRequiredView fails.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment.OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment.OrderAdapter.ViewHolder target) {
    target.mRootView = null;
    target.mShopName = null;
    target.mTime = null;
    target.mTotal = null;
  }
}
