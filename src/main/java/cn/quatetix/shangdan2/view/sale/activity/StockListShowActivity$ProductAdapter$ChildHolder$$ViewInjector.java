/*
 * Fills the nine view fields of a ChildHolder by looking each one up by id in the inflated child
 * row and casting it to the field's widget type, and reset nulls the same fields in the same
 * order. ChildHolder's constructor calls ButterKnife.inject, which runs this before the adapter
 * reads the holder.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockListShowActivity$ProductAdapter$ChildHolder$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an id is absent, so the child row
     * layout must contain all nine ids, and the quoted text names the field in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final StockListShowActivity.ProductAdapter.ChildHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
        target.mChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.batch, "field 'mBatch'");
        target.mBatch = (TextView) view;
        view = finder.findRequiredView(source, R.id.smallStock, "field 'mSmallStock'");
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
     * Leaves the holder with no view references until inject runs again.
     */
    public static void reset(StockListShowActivity.ProductAdapter.ChildHolder target) {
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
