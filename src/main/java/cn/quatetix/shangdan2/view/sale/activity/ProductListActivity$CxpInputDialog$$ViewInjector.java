/*
 * Binds the ten views of the CxpInputDialog layout to its fields by looking each id up in source
 * and casting it, and reset nulls the same ten fields. No listeners are set here, including on
 * mCancelBtn and mSureBtn.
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

public class ProductListActivity$CxpInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductListActivity.CxpInputDialog target, Object source) {
    View view;
    // Lookups run in declaration order and stop at the first missing id, since findRequiredView
    // fails rather than returning null.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.contentRoot, "field 'mContentRoot'");
    target.mContentRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mprice_ll, "field 'mprice_ll'");
    target.mprice_ll = (LinearLayout) view;
    // Here the price id is cast to EditText, unlike the TextView bound to the same id in the row
    // holders; each lookup only sees the layout in source, so the types need not agree.
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
  }

  public static void reset(ProductListActivity.CxpInputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mStock = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
    target.mContent = null;
    target.mContentRoot = null;
    target.mprice_ll = null;
    target.mPrice = null;
  }
}
