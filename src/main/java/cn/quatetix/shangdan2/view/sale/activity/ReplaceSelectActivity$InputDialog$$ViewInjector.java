/*
 * Fills the seven view fields of InputDialog from its inflated layout, casting each found view to
 * its declared type. No listeners are attached here; the dialog sets its own click and
 * checked-change listeners after injection. The InputDialog constructor injects its view before
 * anything touches these fields. A missing id fails in findRequiredView, with the field named in
 * the message. reset clears all seven fields to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceSelectActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
    target.mStock = null;
  }
}
