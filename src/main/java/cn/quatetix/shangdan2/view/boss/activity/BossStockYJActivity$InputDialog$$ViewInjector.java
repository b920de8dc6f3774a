/*
 * Binds InputDialog's eight views by id from the dialog view its constructor inflates and passes
 * in as source. This runs before init reads any of them. Every lookup is required, so the layout
 * must contain all eight ids; a missing id stops injection with an exception naming the field.
 * Afterwards init can fill the texts, add the unit buttons and attach the button listeners.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockYJActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockYJActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.basePrice, "field 'mBasePrice'");
    target.mBasePrice = (TextView) view;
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
   * Sets all eight fields back to null. After that, init or save would fail at their first view
   * access.
   */
  public static void reset(BossStockYJActivity.InputDialog target) {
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
