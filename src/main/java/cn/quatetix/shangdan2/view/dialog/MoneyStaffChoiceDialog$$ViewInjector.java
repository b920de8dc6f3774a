/*
 * Binds the title, list and two buttons of a MoneyStaffChoiceDialog's inflated layout to its
 * fields and routes button clicks to its handlers. Each id is looked up in the source through the
 * Butter Knife finder and cast to the field's widget type; the cancel and sure buttons get
 * listeners that call clickCancel and clickSure on the target, and reset sets all four fields back
 * to null.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyStaffChoiceDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.MoneyStaffChoiceDialog target, Object source) {
        View view;
        // A missing id makes findRequiredView fail instead of returning null; the quoted text
        // names the field in that failure.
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
        // Same button handling as cancel above, but this listener calls clickSure, which is what
        // passes the current choice to the dialog's listener.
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

    public static void reset(cn.quatetix.shangdan2.view.dialog.MoneyStaffChoiceDialog target) {
        target.mTitle = null;
        target.mList = null;
        target.mCancelBtn = null;
        target.mSureBtn = null;
    }
}
