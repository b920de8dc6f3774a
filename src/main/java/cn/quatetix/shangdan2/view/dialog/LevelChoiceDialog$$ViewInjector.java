/*
 * Binds the widgets of a LevelChoiceDialog's inflated layout to its fields and routes its two
 * button clicks to the dialog's handlers. inject looks up each id in the source through the Butter
 * Knife finder, casts the view to the field's widget type, and gives the cancel and sure buttons
 * listeners that call clickCancel and clickSure on the target.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LevelChoiceDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.LevelChoiceDialog target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // text names the field in that failure.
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

    /**
     * Drops all three view references that inject stored, leaving the target holding no views.
     */
    public static void reset(cn.quatetix.shangdan2.view.dialog.LevelChoiceDialog target) {
        target.mList = null;
        target.mCancelBtn = null;
        target.mSureBtn = null;
    }
}
