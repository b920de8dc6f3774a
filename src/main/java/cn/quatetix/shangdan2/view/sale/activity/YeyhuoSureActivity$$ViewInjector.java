/*
 * Binds YeyhuoSureActivity's order-code and shop-name text views, its root LinearLayout and its
 * submit button from the given source through a ButterKnife finder, casting each found view to its
 * field's type. The submit button also gets a click listener that calls clickSubmit on the
 * activity. Every lookup is required, so a layout missing any of these ids makes inject fail.
 * reset nulls the four bound fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YeyhuoSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoSureActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mRootView = null;
    target.mSubmitBtn = null;
  }
}
