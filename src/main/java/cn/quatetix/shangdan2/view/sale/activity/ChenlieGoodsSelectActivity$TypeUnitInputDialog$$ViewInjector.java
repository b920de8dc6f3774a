/*
 * Binds the eleven views of TypeUnitInputDialog. It shares its dialog layout with InputDialog but
 * also takes the quantity and price rows, as num_ll and price_ll. Its init hides those rows, the
 * price field and the cancel button, leaving the name label, the unit list and the confirm button.
 * Nothing here attaches listeners. inject runs first in the dialog constructor, before init
 * touches any field. reset nulls all eleven fields.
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

public class ChenlieGoodsSelectActivity$TypeUnitInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenlieGoodsSelectActivity.TypeUnitInputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = (TextView) view;
    // num_ll and price_ll are bound so that init can set both rows to GONE.
    view = finder.findRequiredView(source, R.id.num_ll, "field 'num_ll'");
    target.num_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price_ll, "field 'price_ll'");
    target.price_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    // In init this list receives a TypeAdapter over unit strings; picking a row stores that string
    // as the product's show-type unit.
    view = finder.findRequiredView(source, R.id.typelist, "field 'mTypeList'");
    target.mTypeList = (ListViewForScrollView) view;
  }

  public static void reset(ChenlieGoodsSelectActivity.TypeUnitInputDialog target) {
    target.mName = null;
    target.mUnit = null;
    target.yuan = null;
    target.num_ll = null;
    target.price_ll = null;
    target.mNum = null;
    target.mPrice = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mUnitGroup = null;
    target.mTypeList = null;
  }
}
