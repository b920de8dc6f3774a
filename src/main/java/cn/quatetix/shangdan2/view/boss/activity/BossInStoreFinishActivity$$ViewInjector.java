/*
 * Binds the order code and shop name labels and three buttons of BossInStoreFinishActivity. The
 * detail, print and back buttons call gotoOrderDetail, gotoPrint and back, and each listener
 * ignores the clicked view. reset clears the five view fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInStoreFinishActivity$$ViewInjector {
  /**
   * The anonymous listeners capture target, which is why it is declared final. They call methods
   * that take no view argument.
   */
  public static void inject(ButterKnife.Finder finder, final BossInStoreFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoOrderDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'gotoPrint'");
    target.mPrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoPrint();
        }
      });
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtnBtn' and method 'back'");
    target.mBackBtnBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject are not removed.
   */
  public static void reset(BossInStoreFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
