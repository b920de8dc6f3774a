/*
 * Wires the eight rows of the settings screen to their handlers. Each row's view is looked up by
 * id and given a click listener that calls one no-argument method on the activity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSettingActivity$$ViewInjector {
  /**
   * Every row view is required. The listeners ignore the clicked view because each handler takes
   * no arguments.
   */
  public static void inject(ButterKnife.Finder finder, final BossSettingActivity target, Object source) {
    View view;
    // Rows are bound in the same order in which the handlers are declared in the activity.
    view = finder.findRequiredView(source, R.id.institutions_setting, "method 'onInstitutionsSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onInstitutionsSettingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.people_setting, "method 'onPeopleSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPeopleSettingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.goods_setting, "method 'onGoodsSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onGoodsSettingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.section_setting, "method 'onSectionSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSectionSettingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.display_type_setting, "method 'onDisplayTypeSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDisplayTypeSettingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.saler_class_setting, "method 'onSalerClassSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSalerClassSettingClicked();
        }
      });
    // Here the row id and the handler name differ: sale_type_setting calls onSaleSettingClicked.
    view = finder.findRequiredView(source, R.id.sale_type_setting, "method 'onSaleSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSaleSettingClicked();
        }
      });
    // Any further row would follow the same pattern: find the view by id, then set a listener that
    // calls its handler.
    view = finder.findRequiredView(source, R.id.stock_setting, "method 'onStockSettingClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onStockSettingClicked();
        }
      });
  }

  /**
   * Left empty because no view is stored in a field. The listeners set in inject stay on their
   * views.
   */
  public static void reset(BossSettingActivity target) {
  }
}
