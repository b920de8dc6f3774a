/*
 * Binds the activity's order-code label, shop-name label, root layout and submit button to its
 * fields, finding each view by resource id through ButterKnife's Finder. It also sends every click
 * on the submit button to clickSubmit. reset sets the same four fields back to null. A required
 * view that is missing makes findRequiredView fail rather than leave a field null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleSureActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BossStockSaleSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    // The listener ignores the clicked view and calls clickSubmit on the target, which is captured
    // as final for that reason.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(BossStockSaleSureActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mRootView = null;
    target.mSubmitBtn = null;
  }
}
