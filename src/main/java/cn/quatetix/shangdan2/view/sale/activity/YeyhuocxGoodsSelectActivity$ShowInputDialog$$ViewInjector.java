/*
 * Fills all twelve view fields of ShowInputDialog from the view inflated in its constructor. The
 * constructor injects right after inflating because its next calls set button listeners and the
 * stock label. The fields include the stock label that shows loading and result text, the
 * quantity, remark and price fields, the unit radio group, the remark container shown only for
 * type 1, and the price row. Every id is required, and no listeners are set here. reset nulls all
 * twelve fields.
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

public class YeyhuocxGoodsSelectActivity$ShowInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuocxGoodsSelectActivity.ShowInputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    // The price row gets a drawable background when the price is editable and a plain gray color
    // when the price is locked.
    view = finder.findRequiredView(source, R.id.mprice_ll, "field 'mprice_ll'");
    target.mprice_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuocxGoodsSelectActivity.ShowInputDialog target) {
    target.mName = null;
    target.mStock = null;
    target.price_tv = null;
    target.mBasePrice = null;
    target.mNum = null;
    target.mUnitGroup = null;
    target.mContent = null;
    target.mContentRoot = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mprice_ll = null;
    target.mPrice = null;
  }
}
