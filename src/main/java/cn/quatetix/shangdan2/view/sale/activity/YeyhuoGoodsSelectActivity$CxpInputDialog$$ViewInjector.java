/*
 * Binds a CxpInputDialog's name label, quantity field, cancel and confirm buttons and unit radio
 * group from source, and reset clears them. No listeners are attached, so the buttons do nothing
 * until the dialog sets handlers. Each lookup is required and throws if source lacks the id.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeyhuoGoodsSelectActivity$CxpInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.CxpInputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    // mNum is cast to EditText here, while the product child holder binds the same id num as a
    // TextView. The layout behind each source decides whether the cast succeeds.
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (android.widget.RadioGroup) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.CxpInputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
