/*
 * Butter Knife binder for BossCarStockHomeActivity; it has no field bindings, only click bindings.
 * For each annotated id, inject looks the view up in source through the finder, then attaches an
 * anonymous OnClickListener that forwards the tap to the matching public method on target. The
 * single local view variable is reused for each lookup, so the listeners are created in the order
 * the ids appear in the code.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCarStockHomeActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description, such as "method 'clickChecun'", if an id is
   * missing from the inflated layout, so every id listed here must exist in that layout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarStockHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checun, "method 'clickChecun'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickChecun();
        }
      });
    view = finder.findRequiredView(source, R.id.shenpi, "method 'clickShenPi'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickShenPi();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_return, "method 'clickReturn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickReturn();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_return_stock, "method 'clickReturnStock'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickReturnStock();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_car_stork, "method 'clickCarStork'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCarStork();
        }
      });
    view = finder.findRequiredView(source, R.id.carport_apply_history, "method 'clickApplyHistory'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickApplyHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.carport_return_history, "method 'clickReturnHistory'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickReturnHistory();
        }
      });
  }

  /**
   * This is left empty because inject stores no view references on the target, so there is nothing
   * to clear when the bindings are released.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarStockHomeActivity target) {
  }
}
