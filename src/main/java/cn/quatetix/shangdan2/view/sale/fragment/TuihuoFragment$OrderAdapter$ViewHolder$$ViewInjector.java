/*
 * Binds the four views of one return-order row (root layout, shop name, time, total) from source
 * into the row's ViewHolder fields, and reset sets all four back to null.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class TuihuoFragment$OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain rootView, shopName, time
   * and total; each cast throws ClassCastException if a view has another type.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.TuihuoFragment.OrderAdapter.ViewHolder target, Object source) {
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

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.TuihuoFragment.OrderAdapter.ViewHolder target) {
    target.mRootView = null;
    target.mShopName = null;
    target.mTime = null;
    target.mTotal = null;
  }
}
