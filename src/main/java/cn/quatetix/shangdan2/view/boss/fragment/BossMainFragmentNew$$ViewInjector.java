/*
 * Binds the views of a BossMainFragmentNew to its fields, wires its click handlers, and later
 * clears those fields. inject looks up each id in source through the ButterKnife Finder, casts the
 * result to the field's declared type and stores it on target. For the buttons it also installs a
 * listener that calls a method on target. reset nulls each field inject set, so it belongs after
 * inject on the same target. Views bound only to a method have no field for it to clear.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.NotificationImage;
import cn.quatetix.shangdan2.view.widget.CustomViewPager;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class BossMainFragmentNew$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws rather than returning null when the id is
   * absent from source; the quoted string only labels that error. Lookups run in sequence, so a
   * failure partway leaves the earlier fields already assigned. A view of the wrong widget type
   * raises ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.todayValueViewPager, "field 'todayValueViewPager'");
    target.todayValueViewPager = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.pointGroup, "field 'pointGroup'");
    target.pointGroup = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bossGridMenu, "field 'bossGridMenu'");
    target.bossGridMenu = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.adListView, "field 'adListView'");
    target.adListView = (ListView) view;
    // The same view is both the field and the click target. The listener captures the final
    // target, so clicks on the view keep calling into target for as long as the listener stays
    // attached.
    view = finder.findRequiredView(source, R.id.staffInfoBtn, "field 'staffInfoBtn' and method 'clickStaffInfoBtn'");
    target.staffInfoBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickStaffInfoBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.caiwuInfoBtn, "field 'caiwuInfoBtn' and method 'clickCaiwuInfoBtnBtn'");
    target.caiwuInfoBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickCaiwuInfoBtnBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.stockInfoBtn, "field 'stockInfoBtn' and method 'clickStockInfoBtnBtn'");
    target.stockInfoBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickStockInfoBtnBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.shopInfoBtn, "field 'shopInfoBtn' and method 'clickShopInfoBtnBtn'");
    target.shopInfoBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickShopInfoBtnBtn();
        }
      });
    // These ids differ from the field names (tv_ntmg_shop feeds ntimg_shop), so renaming one side
    // does not rename the other; the label string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_ntmg_shop, "field 'ntimg_shop'");
    target.ntimg_shop = (NotificationImage) view;
    view = finder.findRequiredView(source, R.id.tv_ntmg_chenlie, "field 'ntimg_chenlie'");
    target.ntimg_chenlie = (NotificationImage) view;
    view = finder.findRequiredView(source, R.id.tv_ntmg_stock, "field 'ntimg_stock'");
    target.ntimg_stock = (NotificationImage) view;
    view = finder.findRequiredView(source, R.id.tv_ntmg_sheqian, "field 'ntimg_sheqian'");
    target.ntimg_sheqian = (NotificationImage) view;
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
    target.ll_shop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_chenlie, "field 'll_chenlie'");
    target.ll_chenlie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_today, "field 'll_today'");
    target.ll_today = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'll_stock'");
    target.ll_stock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sheqian, "field 'll_sheqian'");
    target.ll_sheqian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yd, "field 'tv_yd'");
    target.tv_yd = (TextView) view;
    // loadMore and settingBtn are bound to methods only. Their views are not stored on target,
    // which is why reset has nothing to null for them.
    view = finder.findRequiredView(source, R.id.loadMore, "method 'NewsLoadMore'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.NewsLoadMore();
        }
      });
    view = finder.findRequiredView(source, R.id.settingBtn, "method 'clickSettingBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSettingBtn();
        }
      });
  }

  /**
   * Nulls the twenty fields inject assigned, dropping target's references to those views. It does
   * not remove the click listeners that inject set on the views, and it does not use a finder.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew target) {
    target.todayValueViewPager = null;
    target.pointGroup = null;
    target.bossGridMenu = null;
    target.adListView = null;
    target.staffInfoBtn = null;
    target.caiwuInfoBtn = null;
    target.stockInfoBtn = null;
    target.shopInfoBtn = null;
    target.ntimg_shop = null;
    target.ntimg_chenlie = null;
    target.ntimg_stock = null;
    target.ntimg_sheqian = null;
    target.ll_shop = null;
    target.ll_chenlie = null;
    target.ll_today = null;
    target.ll_top = null;
    target.ll_stock = null;
    target.ll_sheqian = null;
    target.tv_today = null;
    target.tv_yd = null;
  }
}
