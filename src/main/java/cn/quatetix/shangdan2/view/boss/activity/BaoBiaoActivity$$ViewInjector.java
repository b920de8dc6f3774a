/*
 * Wires BaoBiaoActivity's two report rows. inject finds weekReport and monthReport through the
 * finder and attaches click listeners that call clickWeekReport and clickMonthReport. No view is
 * kept in a field, so reset has nothing to clear.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BaoBiaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaoBiaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weekReport, "method 'clickWeekReport'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickWeekReport();
        }
      });
    view = finder.findRequiredView(source, R.id.monthReport, "method 'clickMonthReport'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickMonthReport();
        }
      });
  }

  public static void reset(BaoBiaoActivity target) {
  }
}
