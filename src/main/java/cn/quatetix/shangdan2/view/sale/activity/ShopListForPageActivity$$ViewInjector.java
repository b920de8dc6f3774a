/*
 * Connects the views of the shop list screen's layout to the matching fields of
 * ShopListForPageActivity, and disconnects them again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class ShopListForPageActivity$$ViewInjector {
  /**
   * Looks up each view by its layout id, casts it to the field's declared type and stores it in
   * the target. ButterKnife's findRequiredView fails with an error naming the quoted field if the
   * id is missing from the source.
   */
  public static void inject(ButterKnife.Finder finder, final ShopListForPageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addShop, "field 'mAddShop'");
    target.mAddShop = (Button) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mShopListView'");
    target.mShopListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.gpsType, "field 'mGpsType'");
    target.mGpsType = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.sortBtn, "field 'sortBtn'");
    target.sortBtn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.typeBtn, "field 'typeBtn'");
    target.typeBtn = (ImageButton) view;
  }

  /**
   * Nulls the same six fields that inject sets, so the activity keeps no references to views of a
   * layout it no longer shows.
   */
  public static void reset(ShopListForPageActivity target) {
    target.mAddShop = null;
    target.mShopListView = null;
    target.mGpsType = null;
    target.searchbarText = null;
    target.sortBtn = null;
    target.typeBtn = null;
  }
}
