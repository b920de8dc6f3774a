/*
 * Wires the six text views of one shop row to a ShopListAdatper.ViewHolder, and clears them again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopListForPageActivity$ShopListAdatper$ViewHolder$$ViewInjector {
  /**
   * The source is the inflated row view. Each required id is resolved and cast to TextView, and a
   * missing id fails with an error that names the quoted field. The adapter's bind step then
   * writes the shop's name, address, type, distance, visit status and new-log badge into these
   * views.
   */
  public static void inject(ButterKnife.Finder finder, final ShopListForPageActivity.ShopListAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newLog, "field 'newLog'");
    target.newLog = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopNameView, "field 'mShopNameView'");
    target.mShopNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopAddrView, "field 'mShopAddrView'");
    target.mShopAddrView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTypeView, "field 'mShopTypeView'");
    target.mShopTypeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopRangeView, "field 'mShopRangeView'");
    target.mShopRangeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopNotToView, "field 'mShopNotToView'");
    target.mShopNotToView = (TextView) view;
  }

  /**
   * Drops the six view references, leaving the holder detached from its row.
   */
  public static void reset(ShopListForPageActivity.ShopListAdatper.ViewHolder target) {
    target.newLog = null;
    target.mShopNameView = null;
    target.mShopAddrView = null;
    target.mShopTypeView = null;
    target.mShopRangeView = null;
    target.mShopNotToView = null;
  }
}
