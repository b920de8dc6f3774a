/*
 * Binds the payment dialog's widgets from its inflated view: the amount and remark fields, the
 * method list, the cancel, confirm and scan buttons, and the pay style spinner. inject only looks
 * up and casts views; the dialog's constructor attaches their listeners itself. Each id must be
 * present in the dialog layout or findRequiredView throws, and reset nulls the same seven fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListSureCopyActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    // R.id.list is also the id the activity binds to its product list, but here it is looked up
    // inside the dialog's view, so the two lookups do not clash.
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
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.InputDialog target) {
    target.mMoney = null;
    target.mContent = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.qrcodeBtn = null;
    target.payStyleSpinner = null;
  }
}
