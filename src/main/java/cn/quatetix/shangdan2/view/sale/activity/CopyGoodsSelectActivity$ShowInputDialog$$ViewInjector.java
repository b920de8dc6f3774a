/*
 * Binds the twelve views of CopyGoodsSelectActivity.ShowInputDialog. These are labels for name,
 * stock, price and base price, inputs for number, content and price, a unit radio group, two
 * LinearLayout containers, and the cancel and confirm buttons. Each lookup is required, so the
 * dialog layout must carry every id below or inject fails with that field's description. No
 * listeners are attached, and reset nulls the same twelve fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CopyGoodsSelectActivity$ShowInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ShowInputDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.stock, "field 'mStock'");
    target.mStock = (TextView) view;
    // Two price views are bound: price_tv as a label here and, further down, mPrice as an editable
    // field next to the container mprice_ll.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.price_tv, "field 'price_tv'");
    target.price_tv = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.basePrice, "field 'mBasePrice'");
    target.mBasePrice = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.unitGroup, "field 'mUnitGroup'");
    target.mUnitGroup = (RadioGroup) view;
    // content and contentRoot are separate ids: mContent is the input and mContentRoot the
    // LinearLayout bound under contentRoot.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.contentRoot, "field 'mContentRoot'");
    target.mContentRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.sureBtn, "field 'mSureBtn'");
    target.mSureBtn = (Button) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.mprice_ll, "field 'mprice_ll'");
    target.mprice_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.price, "field 'mPrice'");
    target.mPrice = (EditText) view;
  }

  /**
   * Clearing follows the same order as inject but does not depend on it; each field is simply set
   * to null.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ShowInputDialog target) {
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
