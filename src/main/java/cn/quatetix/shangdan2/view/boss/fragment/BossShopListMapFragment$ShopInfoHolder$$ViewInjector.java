/*
 * Looks up the eight views of the shop popup card in the source view, casts each to its widget
 * type and stores it in a ShopInfoHolder field. reset sets all eight fields back to null.
 * ButterKnife.inject in ShopInfoHolder's constructor runs this binding before initEvents attaches
 * the click listeners, so every field is set by the time a listener is added.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopListMapFragment$ShopInfoHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossShopListMapFragment.ShopInfoHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message. A view
    // of another type fails at the cast on the next line, so shopDetail must be a RelativeLayout.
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
   * Only the fields are cleared; click listeners already set on the views stay in place.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossShopListMapFragment.ShopInfoHolder target) {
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
