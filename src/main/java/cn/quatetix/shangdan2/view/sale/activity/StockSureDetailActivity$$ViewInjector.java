/*
 * Attaches the stock receipt detail screen's product list and its submit and cancel buttons from a
 * view source to an activity's fields, and sends each button's click to an activity method. inject
 * must run before those fields are read, and reset drops them afterwards.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockSureDetailActivity$$ViewInjector {
    /**
     * Each lookup is required, so an absent id fails at once instead of leaving a null field.
     * target is final because both click listeners capture it.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockSureDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) view;
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmit'");
        target.submitBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.clickSubmit();
                    }
                });
        view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancelBtn' and method 'cancleSubmit'");
        target.cancelBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.cancleSubmit();
                    }
                });
    }

    /**
     * Only the fields are nulled; the click listeners already set on the buttons stay attached.
     */
    public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockSureDetailActivity target) {
        target.mList = null;
        target.submitBtn = null;
        target.cancelBtn = null;
    }
}
