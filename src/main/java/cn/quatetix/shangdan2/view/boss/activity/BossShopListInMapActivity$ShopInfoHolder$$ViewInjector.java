/*
 * Binds the eight views of the shop popup card to ShopInfoHolder fields, looking them up by id
 * inside the inflated pop_shop_info view passed as source. ShopInfoHolder's constructor calls
 * ButterKnife.inject, which reaches this method before initEvents attaches click listeners, so the
 * fields are already set by then.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopListInMapActivity$ShopInfoHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity.ShopInfoHolder target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes inject fail instead of
    // leaving a null field for initEvents to dereference.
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
   * Clears only the holder's references. The click listeners set by initEvents stay attached to
   * the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity.ShopInfoHolder target) {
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
