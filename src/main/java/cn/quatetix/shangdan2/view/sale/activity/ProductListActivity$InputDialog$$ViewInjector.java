/*
 * Binds fourteen views of the InputDialog layout to the dialog's fields, including barcode text,
 * base price and the qrcodeBtn image button. reset returns all fourteen to null. Each view is
 * found by id within source and cast to its field type. A missing id or a view of another type
 * stops inject at that line, leaving the earlier fields set and the later ones unset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductListActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bar_code, "field 'mTvBarCode'");
    target.mTvBarCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.basePrice, "field 'mBasePrice'");
    target.mBasePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.contentRoot, "field 'mContentRoot'");
    target.mContentRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.addtv_ll, "field 'mAddtvll'");
    target.mAddtvll = (LinearLayout) view;
    // qrcodeBtn is only stored here, with no click listener attached, unlike the activity's
    // qrcodeBtn which forwards clicks to clickQrCodeBtn.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "field 'qrcodeBtn'");
    target.qrcodeBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.mprice_ll, "field 'mprice_ll'");
    target.mprice_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
  }

  /**
   * Clears every field inject set, in the same order, so after this call the dialog holds none of
   * these views through its fields.
   */
  public static void reset(ProductListActivity.InputDialog target) {
    target.mName = null;
    target.mTvBarCode = null;
    target.mStock = null;
    target.mBasePrice = null;
    target.mNum = null;
    target.mUnitGroup = null;
    target.mContent = null;
    target.mContentRoot = null;
    target.mAddtvll = null;
    target.qrcodeBtn = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mprice_ll = null;
    target.mPrice = null;
  }
}
