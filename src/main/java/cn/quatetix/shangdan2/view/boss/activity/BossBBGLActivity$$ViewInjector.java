/*
 * Binds each view field of BossBBGLActivity to a view found by id, and clears those fields again.
 * inject looks up every id from source through the ButterKnife Finder and casts the result to the
 * field's declared type: TextView, HistogramView, MyGridView or LinearLayout. reset sets the same
 * 38 fields back to null. Both methods walk the same field list, so a field added to or removed
 * from one must be changed in the other as well.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.MyGridView;
import cn.quatetix.shangdan2.view.widget.bar.HistogramView;

public class BossBBGLActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, which findRequiredView uses in its error
   * when the id is absent, so a missing view stops injection at that field. The cast after each
   * lookup throws ClassCastException if the layout holds a view of another type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final BossBBGLActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
    target.tvSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_sale, "field 'tvDbSale'");
    target.tvDbSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sheqian, "field 'tvSheqian'");
    target.tvSheqian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_sheqian, "field 'tvDbSheqian'");
    target.tvDbSheqian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shichang, "field 'tvShichang'");
    target.tvShichang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_shichang, "field 'tvDbShichang'");
    target.tvDbShichang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retn, "field 'tvRetn'");
    target.tvRetn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_retn, "field 'tvDbRetn'");
    target.tvDbRetn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_maoli, "field 'tvMaoli'");
    target.tvMaoli = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_maoli, "field 'tvDbMaoli'");
    target.tvDbMaoli = (TextView) view;
    // Each of the three charts is bound next to the grid listing the same ranking, so gvSale,
    // gvStaff and gvShop pair with myhisviewSale, myhisviewStaff and myhisviewShop.
    view = finder.findRequiredView(source, R.id.myhisview_sale, "field 'myhisviewSale'");
    target.myhisviewSale = (HistogramView) view;
    view = finder.findRequiredView(source, R.id.gv_sale, "field 'gvSale'");
    target.gvSale = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.myhisview_staff, "field 'myhisviewStaff'");
    target.myhisviewStaff = (HistogramView) view;
    view = finder.findRequiredView(source, R.id.gv_staff, "field 'gvStaff'");
    target.gvStaff = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.myhisview_shop, "field 'myhisviewShop'");
    target.myhisviewShop = (HistogramView) view;
    view = finder.findRequiredView(source, R.id.gv_shop, "field 'gvShop'");
    target.gvShop = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff'");
    target.tvStaff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_staff, "field 'tvDbStaff'");
    target.tvDbStaff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_baifang, "field 'tvNumBaifang'");
    target.tvNumBaifang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_baifang, "field 'tvDbBaifang'");
    target.tvDbBaifang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_renjun, "field 'tvNumRenjun'");
    target.tvNumRenjun = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_renjun, "field 'tvDbRenjun'");
    target.tvDbRenjun = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_shop, "field 'tvNumShop'");
    target.tvNumShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_shop, "field 'tvDbShop'");
    target.tvDbShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_add, "field 'tvShopAdd'");
    target.tvShopAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_add, "field 'tvDbAdd'");
    target.tvDbAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_in, "field 'tvShopIn'");
    target.tvShopIn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_in, "field 'tvDbIn'");
    target.tvDbIn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_stock, "field 'tvNumStock'");
    target.tvNumStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_db_stock, "field 'tvDbStock'");
    target.tvDbStock = (TextView) view;
    // These seven labels are relabelled by initView when the activity is opened with type 2.
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tv_title3'");
    target.tv_title3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'tv_title4'");
    target.tv_title4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title5, "field 'tv_title5'");
    target.tv_title5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title6, "field 'tv_title6'");
    target.tv_title6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title7, "field 'tv_title7'");
    target.tv_title7 = (TextView) view;
    // This container is hidden by initView for users whose role is INTERNAL.
    view = finder.findRequiredView(source, R.id.ll_maoli, "field 'll_maoli'");
    target.ll_maoli = (LinearLayout) view;
  }

  /**
   * Drops every reference inject stored so the activity stops holding those views; any later
   * access to these fields before a new inject sees null.
   */
  public static void reset(BossBBGLActivity target) {
    target.tvSale = null;
    target.tvDbSale = null;
    target.tvSheqian = null;
    target.tvDbSheqian = null;
    target.tvShichang = null;
    target.tvDbShichang = null;
    target.tvRetn = null;
    target.tvDbRetn = null;
    target.tvMaoli = null;
    target.tvDbMaoli = null;
    target.myhisviewSale = null;
    target.gvSale = null;
    target.myhisviewStaff = null;
    target.gvStaff = null;
    target.myhisviewShop = null;
    target.gvShop = null;
    target.tvStaff = null;
    target.tvDbStaff = null;
    target.tvNumBaifang = null;
    target.tvDbBaifang = null;
    target.tvNumRenjun = null;
    target.tvDbRenjun = null;
    target.tvNumShop = null;
    target.tvDbShop = null;
    target.tvShopAdd = null;
    target.tvDbAdd = null;
    target.tvShopIn = null;
    target.tvDbIn = null;
    target.tvNumStock = null;
    target.tvDbStock = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_title4 = null;
    target.tv_title5 = null;
    target.tv_title6 = null;
    target.tv_title7 = null;
    target.ll_maoli = null;
  }
}
