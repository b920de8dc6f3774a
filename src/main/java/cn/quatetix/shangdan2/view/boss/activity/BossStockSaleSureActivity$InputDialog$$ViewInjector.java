/*
 * Fills the payment dialog's fields from its inflated view. These are the amount and remark
 * inputs, the list of payment ways, the cancel, confirm and scan buttons, and the pay-style
 * spinner with its enclosing layout. Each view is found by resource id with findRequiredView and
 * cast to the field's type, so a view of another type raises a ClassCastException. No listeners
 * are set here, because InputDialog wires its own buttons. reset clears all eight fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleSureActivity$InputDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BossStockSaleSureActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "field 'qrcodeBtn'");
    target.qrcodeBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pay_style_spinner, "field 'payStyleSpinner'");
    target.payStyleSpinner = (Spinner) view;
    // The pay_style id refers to the layout around the spinner, which InputDialog hides as a
    // whole.
    view = finder.findRequiredView(source, R.id.pay_style, "field 'llPayStyleSpinner'");
    target.llPayStyleSpinner = (LinearLayout) view;
  }

  public static void reset(BossStockSaleSureActivity.InputDialog target) {
    target.mMoney = null;
    target.mContent = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.qrcodeBtn = null;
    target.payStyleSpinner = null;
    target.llPayStyleSpinner = null;
  }
}
