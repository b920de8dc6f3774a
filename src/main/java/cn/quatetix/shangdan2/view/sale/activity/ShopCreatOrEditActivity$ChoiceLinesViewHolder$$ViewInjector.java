/*
 * Binds and clears the two views of one row in the visit-line choice list. inject finds tv_name
 * and cb_item in the row source, casts them to TextView and CheckBox, and stores them on the
 * holder; reset sets both back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

//@formatter:off
public class ShopCreatOrEditActivity$ChoiceLinesViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity.ChoiceLinesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cb_item, "field 'cbItem'");
    target.cbItem = (android.widget.CheckBox) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity.ChoiceLinesViewHolder target) {
    target.tvName = null;
    target.cbItem = null;
  }
}
