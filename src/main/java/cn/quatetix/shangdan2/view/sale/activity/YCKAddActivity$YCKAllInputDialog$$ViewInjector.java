/*
 * Binds the input dialog's view to a YCKAllInputDialog: the name and stock labels, the count and
 * price inputs with their row containers, the unit radio group, the base price label, the content
 * block and the two buttons. The dialog's constructor runs inject on the inflated view before it
 * builds the AlertDialog, so init can hide rows, fill the inputs and add unit buttons to
 * mUnitGroup.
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

public class YCKAddActivity$YCKAllInputDialog$$ViewInjector {
    /**
     * No click handler is attached here; the dialog sets both buttons' listeners itself in init
     * and tells them apart by id in onClick.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.YCKAllInputDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
        target.mStock = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
        target.mNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
        target.mCancelBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn'");
        target.mSureBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.unitGroup, "field 'mUnitGroup'");
        target.mUnitGroup = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.basePrice, "field 'basePrice'");
        target.basePrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = (EditText) view;
        view = finder.findRequiredView(source, R.id.contentRoot, "field 'contentRoot'");
        target.contentRoot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
        target.llNum = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.llPrice = (LinearLayout) view;
    }

    /**
     * Nulls the same eleven fields that inject set.
     */
    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity.YCKAllInputDialog target) {
        target.mName = null;
        target.mStock = null;
        target.mNum = null;
        target.mCancelBtn = null;
        target.mSureBtn = null;
        target.mUnitGroup = null;
        target.basePrice = null;
        target.mPrice = null;
        target.contentRoot = null;
        target.llNum = null;
        target.llPrice = null;
    }
}
