/*
 * Looks up the InputDialog's views in its inflated dialog layout and assigns them to its fields.
 * InputDialog calls inject from its constructor, and init then relies on every field being set.
 * reset nulls them all again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnActivity$InputDialog$$ViewInjector {
  /**
   * source is the dialog's content view. Every lookup is required, so the dialog layout must
   * contain name, stock, basePrice, num, lastNum, unitGroup, cancelBtn and sureBtn.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.basePrice, "field 'mBasePrice'");
    target.mBasePrice = (TextView) view;
    // mNum is cast to EditText because InputDialog reads the typed quantity from it.
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'mLastNum'");
    target.mLastNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
  }

  /**
   * After this runs, showSoft does nothing because it checks mNum for null.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity.InputDialog target) {
    target.mName = null;
    target.mStock = null;
    target.mBasePrice = null;
    target.mNum = null;
    target.mLastNum = null;
    target.mUnitGroup = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
