/*
 * Binds the payment log dialog's list and confirm button from the dialog's inflated view.
 * CashLogDialog reaches this through ButterKnife.inject before its init reads either field, and
 * reset clears both.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$CashLogDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashLogDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashinfo_list, "field 'mCashLogList'");
    target.mCashLogList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (android.widget.Button) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashLogDialog target) {
    target.mCashLogList = null;
    target.mSureBtn = null;
  }
}
