/*
 * Fills the eight view fields of the shop info card holder from an inflated card layout, and
 * clears them again in reset. The lookups are all required, so a card layout lacking any of these
 * ids fails here, before the holder attaches its click listeners.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopListInMapActivity$ShopInfoHolder$$ViewInjector {
  /**
   * Called from the holder's constructor with the inflated card view as source; the button fields
   * must be set here before initEvents adds listeners to them.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopListInMapActivity.ShopInfoHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopDetail, "field 'shopDetailBtn'");
    target.shopDetailBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shopLast, "field 'shopLastBtn'");
    target.shopLastBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopNext, "field 'shopNextBtn'");
    target.shopNextBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopIndex, "field 'shopIndexView'");
    target.shopIndexView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopNameView'");
    target.shopNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopAddr, "field 'shopAddrView'");
    target.shopAddrView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTel, "field 'shopTelView'");
    target.shopTelView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTelAction, "field 'shopTelActionBtn'");
    target.shopTelActionBtn = (ImageButton) view;
  }

  /**
   * Clears only the field references; the listeners the holder set stay on the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopListInMapActivity.ShopInfoHolder target) {
    target.shopDetailBtn = null;
    target.shopLastBtn = null;
    target.shopNextBtn = null;
    target.shopIndexView = null;
    target.shopNameView = null;
    target.shopAddrView = null;
    target.shopTelView = null;
    target.shopTelActionBtn = null;
  }
}
