/*
 * Binds the activity's view fields by id from its layout and routes clicks on the two store labels
 * and the submit button to onViewClicked, which tells them apart by view id. reset clears those
 * fields again. Each lookup passes a field description that ButterKnife reports when the view is
 * missing.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddInventoryAllocationActivity$$ViewInjector {
  /**
   * Every found view is cast to its field type. The three clickable views each get a listener that
   * forwards the tapped view, so one switch in the activity handles all of them.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (cn.quatetix.shangdan2.view.widget.ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_out_stock, "field 'tvOutStock' and method 'onViewClicked'");
    target.tvOutStock = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock' and method 'onViewClicked'");
    target.tvInStock = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choice_store, "field 'llChoiceStore'");
    target.llChoiceStore = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flv_goods, "field 'flvGoods'");
    target.flvGoods = (com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView) view;
  }

  /**
   * Only the field references are cleared; the click listeners already set on the views stay
   * attached to them.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity target) {
    target.searchbarText = null;
    target.tvOutStock = null;
    target.tvInStock = null;
    target.btnSubmit = null;
    target.llChoiceStore = null;
    target.flvGoods = null;
  }
}
