/*
 * Fills a ChildHolder's nine view fields from a product row by looking up each required id and
 * casting it to the field's declared type. reset nulls the same nine fields. The row has a
 * container, a batch label and a second LinearLayout. It also has small, mid and big quantity
 * EditTexts, each paired with a unit TextView.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CheckStockActivity$ProductAdapter$ChildHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CheckStockActivity.ProductAdapter.ChildHolder target, Object source)
    {
        View view;
        // Each lookup is required, so a row layout that lacks one of these ids fails here. The
        // quoted text names the field, and the holder is never left with a null view.
        view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.batch, "field 'mBatch'");
        target.mBatch = (TextView) view;
        view = finder.findRequiredView(source, R.id.smallStock, "field 'mSmallStock'");
        // Each cast must match the layout's view type, or binding fails before the adapter touches
        // the view.
        target.mSmallStock = (EditText) view;
        view = finder.findRequiredView(source, R.id.smallUnit, "field 'mSmallUnit'");
        target.mSmallUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.midStock, "field 'mMidStock'");
        target.mMidStock = (EditText) view;
        view = finder.findRequiredView(source, R.id.midUnit, "field 'mMidUnit'");
        target.mMidUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll2, "field 'mLl2'");
        target.mLl2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bigStock, "field 'mBigStock'");
        target.mBigStock = (EditText) view;
        view = finder.findRequiredView(source, R.id.bigUnit, "field 'mBigUnit'");
        target.mBigUnit = (TextView) view;
    }

    /**
     * Clears every field that inject set.
     */
    public static void reset(CheckStockActivity.ProductAdapter.ChildHolder target)
    {
        target.mChild = null;
        target.mBatch = null;
        target.mSmallStock = null;
        target.mSmallUnit = null;
        target.mMidStock = null;
        target.mMidUnit = null;
        target.mLl2 = null;
        target.mBigStock = null;
        target.mBigUnit = null;
    }
}
