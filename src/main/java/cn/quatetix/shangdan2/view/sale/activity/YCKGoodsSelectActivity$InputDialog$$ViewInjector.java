/*
 * Stores the five views of YCKGoodsSelectActivity.InputDialog, found by id in source, into the
 * dialog's fields, and reset nulls the same five. No click listeners are attached, so mCancelBtn
 * and mSureBtn get no behavior from inject.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKGoodsSelectActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, YCKGoodsSelectActivity.InputDialog target, Object source) {
    View view;
    // Lookups run in order and findRequiredView throws on an absent id, so a failure leaves every
    // later field unset.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
  }

  public static void reset(YCKGoodsSelectActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
