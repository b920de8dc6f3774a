/*
 * Makes the rl_new_stock_sale view call clickNewSale and the ll_stock_sale view call
 * clickStockSale on BossStockSaleHomeActivity. No view is stored in a field. Both lookups are
 * required, so either id missing from the layout makes inject fail.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockSaleHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_new_stock_sale, "method 'clickNewSale'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.clickNewSale();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stock_sale, "method 'clickStockSale'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.clickStockSale();
        }
      });
  }

  /**
   * Empty because inject stores no views in fields. The listeners stay on their views.
   */
  public static void reset(BossStockSaleHomeActivity target) {
  }
}
