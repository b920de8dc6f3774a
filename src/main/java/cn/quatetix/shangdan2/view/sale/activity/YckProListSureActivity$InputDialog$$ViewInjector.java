/*
 * Looks up the payment dialog's amount and remark inputs, its choice list, its cancel and confirm
 * buttons and two layouts in the dialog's view, and stores them on InputDialog's fields; reset
 * sets all seven back to null. No listeners are attached here, because InputDialog's constructor
 * wires the buttons and the list itself.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YckProListSureActivity$InputDialog$$ViewInjector {
    /**
     * Called from InputDialog's constructor with the view it inflates, so every field is set
     * before the constructor hides pay_style and ll_real and fills mMoney.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity.InputDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (EditText) view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_real, "field 'll_real'");
        target.ll_real = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) view;
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
        target.mCancelBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
        target.mSureBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.pay_style, "field 'pay_style'");
        target.pay_style = (LinearLayout) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity.InputDialog target) {
        target.mMoney = null;
        target.mContent = null;
        target.ll_real = null;
        target.mList = null;
        target.mCancelBtn = null;
        target.mSureBtn = null;
        target.pay_style = null;
    }
}
