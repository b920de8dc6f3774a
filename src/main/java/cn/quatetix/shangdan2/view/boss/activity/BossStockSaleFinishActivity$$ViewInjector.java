/*
 * Stores the order-code and shop-name text views and three buttons of BossStockSaleFinishActivity
 * in its fields. Click listeners on the detail, print and back buttons call gotoOrderDetail,
 * gotoPrint and back. Every lookup is required, so a layout missing any of these ids makes inject
 * fail.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockSaleFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    // The same view is both stored in mDetailBtn and given the listener that calls
    // gotoOrderDetail.
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.gotoOrderDetail();
        }
      });
    // Each tap on printBtn calls gotoPrint on the target.
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'gotoPrint'");
    target.mPrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.gotoPrint();
        }
      });
    // The field is named mBackBtnBtn. Its listener calls back, which leads to the activity's
    // close.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtnBtn' and method 'back'");
    target.mBackBtnBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls the five fields. The listeners stay attached to the views.
   */
  public static void reset(BossStockSaleFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
