/*
 * Binds seven views of the YCKInputDialog layout to the dialog's fields: name, barcode, stock, the
 * quantity input, mCancelBtn and mSureBtn, and a unit radio group. reset nulls the same seven.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListActivity$ProductFragment$YCKInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductListActivity.ProductFragment.YCKInputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bar_code, "field 'mTvBarCode'");
    target.mTvBarCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    // mNum is the only editable view bound here; unlike the other input dialogs, no price or
    // content fields are looked up.
    target.mNum = (EditText) view;
    // No listeners are attached to the two buttons in this method.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    // unitGroup is looked up last, so a layout lacking it still leaves the earlier six fields set
    // when findRequiredView fails.
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
  }

  public static void reset(ProductListActivity.ProductFragment.YCKInputDialog target) {
    target.mName = null;
    target.mTvBarCode = null;
    target.mStock = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
