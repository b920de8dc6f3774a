/*
 * Binds the five views of CopyGoodsSelectActivity.InputDialog: a name label, a number input,
 * cancel and confirm buttons, and a unit radio group. Unlike the activity's binder, it attaches no
 * listeners to the buttons. reset nulls all five fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CopyGoodsSelectActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    // num is cast to EditText here, while the goods row binds the same id name as a TextView; each
    // cast follows its own layout.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
