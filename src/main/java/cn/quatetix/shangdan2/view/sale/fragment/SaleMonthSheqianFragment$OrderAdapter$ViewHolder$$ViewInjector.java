/*
 * Binds one credit row holder's four text views and its root container by id from a row view, and
 * reset nulls all five.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMonthSheqianFragment$OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SaleMonthSheqianFragment.OrderAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup requires its view, so the first missing id ends binding with an error naming
    // that field, and the row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuan, "field 'mQiankuan'");
    target.mQiankuan = (TextView) view;
    // mRootView is the view that the adapter colours by row parity.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
  }

  public static void reset(SaleMonthSheqianFragment.OrderAdapter.ViewHolder target) {
    target.mTime = null;
    target.mShopName = null;
    target.mTotal = null;
    target.mQiankuan = null;
    target.mRootView = null;
  }
}
