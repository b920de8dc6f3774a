/*
 * Binds the finish screen's order code and shop name labels and its three buttons. Each button is
 * wired to one action on BossEditOrderFinishActivity: order detail, print or back. reset clears
 * the bound fields but leaves the listeners attached.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditOrderFinishActivity$$ViewInjector {
  /**
   * Each view is fetched by id from source and cast to the field's type. The detail, print and
   * back buttons also get click listeners that call gotoOrderDetail, gotoPrint and back, which
   * take no View argument.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossEditOrderFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (android.widget.TextView) view;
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
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'gotoPrint'");
    target.mPrintBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
        android.view.View p0
        ) {
          target.gotoPrint();
        }
      });
    // The field name mBackBtnBtn is used as it stands, both here and in reset.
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
   * Clears all five fields.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditOrderFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
