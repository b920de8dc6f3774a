package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_stock, "method 'clickStock'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickStock();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_car_stock, "method 'clickCarStock'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickCarStock();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stock_sale, "method 'clickStockSale'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickStockSale();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pandian, "method 'clickPandian'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickPandian();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stock_warn, "method 'clickStockWarn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickStockWarn();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stock_manager, "method 'clickStockManager'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickStockManager();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'clickSetting'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSetting();
        }
      });
  }

  public static void reset(BossStockHomeActivity target) {
  }
}
