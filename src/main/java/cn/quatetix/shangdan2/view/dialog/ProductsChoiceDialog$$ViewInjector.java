/*
 * Binds the title, list and two buttons of a ProductsChoiceDialog's inflated layout to its fields
 * and wires the button clicks. Each id goes through the Butter Knife finder and is cast to the
 * field's widget type; cancel and sure get listeners that call clickCancel and clickSure on the
 * target, and reset returns all four fields to null so the views are no longer referenced.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductsChoiceDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.ProductsChoiceDialog target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing, naming the
        // field from the quoted text.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) view;
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'clickCancel'");
        target.mCancelBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.clickCancel();
                    }
                }
        );
        // Unlike cancel, this listener's clickSure hands the current product to the dialog's
        // listener after closing.
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn' and method 'clickSure'");
        target.mSureBtn = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.clickSure();
                    }
                }
        );
    }

    public static void reset(cn.quatetix.shangdan2.view.dialog.ProductsChoiceDialog target) {
        target.mTitle = null;
        target.mList = null;
        target.mCancelBtn = null;
        target.mSureBtn = null;
    }
}
