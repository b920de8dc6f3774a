/*
 * Binds the payment screen's three TextViews, two EditTexts and submit button to
 * ProductListYePayActivity fields. It attaches one click listener, and reset nulls every bound
 * field.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListYePayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductListYePayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_yue, "field 'tvPayYue'");
    target.tvPayYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_order_real, "field 'etOrderReal'");
    target.etOrderReal = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_order_mark, "field 'etOrderMark'");
    target.etOrderMark = (EditText) view;
    // The submit button is wired to the method named gotoBack, which submits the order rather than
    // navigating back.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'gotoBack'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoBack();
        }
      });
  }

  /**
   * Clears only the field references; the listener set on submitBtn remains on the view.
   */
  public static void reset(ProductListYePayActivity target) {
    target.tvOrderMoney = null;
    target.tvPayYue = null;
    target.tvPay = null;
    target.etOrderReal = null;
    target.etOrderMark = null;
    target.mSubmitBtn = null;
  }
}
