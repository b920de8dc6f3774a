/*
 * Binds the goods-picking activity's search field and expandable goods list to its fields. It also
 * routes clicks on the scan button and the submit button to the activity's onViewClicked method.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossSelectGoodsActivity$$ViewInjector {
  /**
   * Each required view is looked up in source by its id.
   */
  public static void inject(ButterKnife.Finder finder, final BossSelectGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.flv_goods, "field 'flvGoods'");
    target.flvGoods = (FloatingGroupExpandableListView) view;
    // Both buttons share one handler and pass the clicked view, so onViewClicked can branch on its
    // id.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listeners set in inject stay on their buttons.
   */
  public static void reset(BossSelectGoodsActivity target) {
    target.searchbarText = null;
    target.flvGoods = null;
  }
}
