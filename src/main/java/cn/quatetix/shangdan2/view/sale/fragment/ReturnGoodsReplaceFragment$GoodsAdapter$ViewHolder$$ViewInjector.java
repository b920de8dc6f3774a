/*
 * Binds one GoodsAdapter row for ReturnGoodsReplaceFragment: inject looks up the row container
 * (R.id.child) and the three text views for name, quantity and amount as required views and casts
 * them, and reset nulls all four. R.id.total is looked up inside the row view, so it does not
 * clash with the fragment's own total label that uses the same id.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ReturnGoodsReplaceFragment$GoodsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment.GoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'child'");
    target.child = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'num'");
    target.num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.total, "field 'total'");
    target.total = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment.GoodsAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.num = null;
    target.total = null;
  }
}
