/*
 * Fills an order row's ViewHolder with the six views of one list item, each looked up by id in the
 * given source: the root layout, shop name, time, status, total and real total. reset sets all six
 * back to null.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/** Generated class from Butter Knife. Do not modify! */
public class SaleTodayOrderFragment$OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleTodayOrderFragment.OrderAdapter.ViewHolder target, Object source) {
    View view;
    // Every lookup is required, so the row layout passed in must contain all six ids or injection
    // fails at the first missing one.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.real_total, "field 'mRealTotal'");
    target.mRealTotal = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleTodayOrderFragment.OrderAdapter.ViewHolder target) {
    target.mRootView = null;
    target.mShopName = null;
    target.mTime = null;
    target.status = null;
    target.mTotal = null;
    target.mRealTotal = null;
  }
}
