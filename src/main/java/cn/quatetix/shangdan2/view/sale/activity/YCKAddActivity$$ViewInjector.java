/*
 * Binds the views of YCKAddActivity's layout to its fields and wires the submit button. inject
 * looks up each id in source through the finder, casts it to the field's widget type and stores it
 * in target; reset sets every bound field back to null. inject has to run before the activity
 * reads any of these fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKAddActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so an id absent from source fails at once, and
     * the text names the field or fields that lookup serves; a view of another widget type fails
     * at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nameSpinner, "field 'nameSpinner'");
        target.nameSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        // One view, two fields: money and orderMoney then hold the same EditText, so text set
        // through one is read through the other.
        view = finder.findRequiredView(source, R.id.orderMoney, "field 'money' and field 'orderMoney'");
        target.money = (EditText) view;
        target.orderMoney = (EditText) view;
        view = finder.findRequiredView(source, R.id.realMoney, "field 'realMoney'");
        target.realMoney = (EditText) view;
        // Likewise zsMoney and moneyZeng both hold the money_zeng EditText.
        view = finder.findRequiredView(source, R.id.money_zeng, "field 'zsMoney' and field 'moneyZeng'");
        target.zsMoney = (EditText) view;
        target.moneyZeng = (EditText) view;
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (EditText) view;
        view = finder.findRequiredView(source, R.id.productRoot, "field 'productRoot'");
        target.productRoot = (LinearLayout) view;
        // target is final so the anonymous listener can call clickSubmitBtn on the same activity
        // whose field holds the button.
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
        target.submitBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.clickSubmitBtn();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_zeng, "field 'llZeng'");
        target.llZeng = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
        target.typeSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.zpRoot, "field 'zpRoot'");
        target.zpRoot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.sp_pay_way, "field 'sp_pay_way'");
        target.sp_pay_way = (Spinner) view;
    }

    /**
     * Clears every field inject set, both aliases of each shared view included; the click listener
     * stays on the button view itself.
     */
    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity target) {
        target.nameSpinner = null;
        target.content = null;
        target.money = null;
        target.orderMoney = null;
        target.realMoney = null;
        target.zsMoney = null;
        target.moneyZeng = null;
        target.remark = null;
        target.productRoot = null;
        target.submitBtn = null;
        target.llZeng = null;
        target.typeSpinner = null;
        target.zpRoot = null;
        target.sp_pay_way = null;
    }
}
