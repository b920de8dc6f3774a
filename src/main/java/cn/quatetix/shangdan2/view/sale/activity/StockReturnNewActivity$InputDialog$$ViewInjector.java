/*
 * Fills the input dialog's fields from its inflated view. It looks up the product name, stock and
 * price labels, the quantity and price inputs, the price row, the last-quantity text, the unit
 * radio group and both buttons, all by id. InputDialog calls this before init, which depends on
 * every one of these fields being set. reset sets all ten fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnNewActivity$InputDialog$$ViewInjector {
  /**
   * All ten ids must exist in the dialog layout, because each lookup is required, and the cast
   * types must match the views declared there.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.basePrice, "field 'mBasePrice'");
    target.mBasePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mEtPrice'");
    target.mEtPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'mLastNum'");
    target.mLastNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity.InputDialog target) {
    target.mName = null;
    target.mStock = null;
    target.mBasePrice = null;
    target.mNum = null;
    target.mEtPrice = null;
    target.mLlPrice = null;
    target.mLastNum = null;
    target.mUnitGroup = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
