/*
 * Binds the five views of one goods row to a GoodsAdapter.ViewHolder by id, and reset sets all of
 * them back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChenliePayInfoActivity$GoodsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity.GoodsAdapter.ViewHolder target, Object source) {
    View view;
    // The row container with id child goes into mSwipe, which onBindViewHolder colours by row
    // parity.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'mSwipe'");
    target.mSwipe = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    // showtype is bound to mShow, which the adapter fills with the goods' display type.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.showtype, "field 'mShow'");
    target.mShow = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.unit, "field 'mUnit'");
    target.mUnit = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity.GoodsAdapter.ViewHolder target) {
    target.mSwipe = null;
    target.mName = null;
    target.mShow = null;
    target.mNum = null;
    target.mUnit = null;
  }
}
