/*
 * Fills the five fields of the quantity-and-unit dialog from its inflated view by id, each cast to
 * its widget type; reset nulls the same five. Only the empty unit group is bound here, because the
 * dialog adds its radio buttons and sets the button listeners in its own init.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsSelectActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    // Both buttons are only stored here; InputDialog.init makes the dialog their click listener.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity.InputDialog target) {
    target.mName = null;
    target.mNum = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
  }
}
