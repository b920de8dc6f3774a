/*
 * Binds the activity's views to its fields and click handler. inject looks up each view in source
 * by resource id and stores it in the matching field of target. It routes clicks on the search
 * button, add button, save button and scan button to target.onViewClicked. reset clears the stored
 * fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddStockCheckActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field or method that needs the
   * view; ButterKnife uses it in the error raised when the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddStockCheckActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'etSearch'");
    target.etSearch = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // This list view has no click binding, so the lookup result is cast and stored directly
    // without going through the shared view variable.
    target.flvGoods = (cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView) finder.findRequiredView(source, R.id.flv_goods, "field 'flvGoods'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // The scan button is only looked up to attach the click listener; target has no field for it,
    // so reset does not touch it.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulls only the five stored fields, dropping the activity's references to its views; the click
   * listeners stay on the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddStockCheckActivity target) {
    target.etSearch = null;
    target.ibSearch = null;
    target.flvGoods = null;
    target.btnAdd = null;
    target.btnSave = null;
  }
}
