/*
 * Binds and clears the two text views of one row in the nearby-shop list. inject finds nameView
 * and addrView in the row source, casts both to TextView, and stores them on the holder; reset
 * sets both back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

//@formatter:off
public class ShopCreatOrEditActivity$RepeatAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity.RepeatAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameView, "field 'mNameView'");
    target.mNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.addrView, "field 'mAddrView'");
    target.mAddrView = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity.RepeatAdapter.ViewHolder target) {
    target.mNameView = null;
    target.mAddrView = null;
  }
}
