/*
 * Binds the quantity dialog's product name label, number input, cancel and confirm buttons, and
 * the unit radio group from the dialog's inflated view. InputDialog needs all five set before its
 * init adds unit buttons to mUnitGroup and registers itself on both buttons. reset nulls them
 * again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (android.widget.Button) view;
    // The confirm button id is the same one the log dialog uses. The lookup is scoped to this
    // dialog's own view, so the two do not collide.
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (android.widget.RadioGroup) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
