/*
 * Binds the ShopListAdatper row holder: inject looks up six text views in source by id and stores
 * them on the holder, and reset clears all six fields to null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopListAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.ShopListAdatper.ViewHolder target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted field description if the item_shoplist row
    // lacks that id, so every id listed here must exist in the layout.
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
   * Setting the fields to null drops the holder's references to the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.adapter.ShopListAdatper.ViewHolder target) {
    target.newLog = null;
    target.mShopNameView = null;
    target.mShopAddrView = null;
    target.mShopTypeView = null;
    target.mShopRangeView = null;
    target.mShopNotToView = null;
  }
}
