/*
 * Looks up the confirmation screen's order-code and shop-name text views, its root layout and its
 * submit button in a source, stores them on the activity's fields, and routes submit-button clicks
 * to clickSubmit; reset clears the same four fields so the activity no longer holds the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YckProListSureActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is absent from the source, and its text names
     * the field for that error.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity target, Object source) {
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
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.clickSubmit();
                    }
                }
        );
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity target) {
        target.mOrderCode = null;
        target.mShopName = null;
        target.mRootView = null;
        target.mSubmitBtn = null;
    }
}
