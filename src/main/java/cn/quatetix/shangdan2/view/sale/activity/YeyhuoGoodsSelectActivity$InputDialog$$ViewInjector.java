/*
 * Binds the same five ids as the CxpInputDialog binding, this time into InputDialog's fields: name
 * label, quantity field, two buttons and the unit radio group. reset nulls each field. No
 * listeners are set here, and a missing id throws during inject.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeyhuoGoodsSelectActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (android.widget.Button) view;
    // The RadioGroup is bound only as a field; any checked-change handling has to be set by the
    // dialog itself.
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (android.widget.RadioGroup) view;
  }

  /**
   * Clears the five fields in the same order as inject assigns them.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
