/*
 * Binds the four views of one list row (container, name, number and total) to a ProductAdapter
 * ViewHolder, and reset clears them again; inject fails through the Finder if the row layout lacks
 * any of these ids.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMonthQingqianFragment$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleMonthQingqianFragment.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    // R.id.child must be a LinearLayout in the row layout, or this cast throws.
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleMonthQingqianFragment.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
