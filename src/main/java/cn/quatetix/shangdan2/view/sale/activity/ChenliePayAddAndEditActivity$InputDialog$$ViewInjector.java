/*
 * Binds the ten widgets of the InputDialog layout to the dialog's fields, and reset clears them.
 * Besides the name, unit and yuan texts and the number and price inputs, it keeps the price_ll
 * container and a ListViewForScrollView of types. The rows of that list are bound by the
 * InputDialog TypeAdapter ViewHolder injector. Each lookup goes through findRequiredView, so a
 * layout missing any of these ids fails in inject with an IllegalStateException naming the field.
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
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ChenliePayAddAndEditActivity$InputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddAndEditActivity.InputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.price_ll, "field 'mPricell'");
    target.mPricell = (LinearLayout) view;
    // The two buttons are only stored; inject registers no click listeners for them.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.typelist, "field 'mTypeList'");
    target.mTypeList = (ListViewForScrollView) view;
  }

  /**
   * Clears all ten fields in the order they were bound.
   */
  public static void reset(ChenliePayAddAndEditActivity.InputDialog target) {
    target.mName = null;
    target.mUnit = null;
    target.yuan = null;
    target.mNum = null;
    target.mPrice = null;
    target.mPricell = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
    target.mTypeList = null;
  }
}
