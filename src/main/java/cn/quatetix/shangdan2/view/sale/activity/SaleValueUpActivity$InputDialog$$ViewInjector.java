/*
 * Fills InputDialog's six view fields from the inflated dialog layout passed as source, casting
 * each view to its field's type. InputDialog's constructor calls this before init, which is why
 * init can use the fields directly. reset sets all six back to null. findRequiredView is given a
 * description string naming the field, which ButterKnife uses in its error when the id is missing.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleValueUpActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.SaleValueUpActivity.InputDialog target, Object source) {
    View view;
    // Each lookup searches only inside source, so ids shared with the list rows, such as name, num
    // and price, resolve to the dialog's own views.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
  }
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.SaleValueUpActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mUnitGroup = null;
    target.mPrice = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
