/*
 * Butter Knife binder for BossCheckStockFinishActivity. inject looks up five required views in
 * source and stores each on the target. Two of them, detailBtn and backBtn, are both kept as
 * fields and given click listeners that call gotoOrderDetail and back. reset clears all five
 * fields. The listeners stay attached to the views themselves.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCheckStockFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (android.widget.TextView) view;
    // One lookup serves both the field and the click binding. That is why the description names
    // both, and why a missing id fails with that combined text.
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.gotoOrderDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn'");
    target.mPrintBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtnBtn' and method 'back'");
    target.mBackBtnBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners set in inject are not removed.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCheckStockFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
