/*
 * Binds the name label and the radio button of one order-way row to a ChoiceAdapter view holder,
 * and reset clears both; onBindViewHolder then fills them from an OrderWay and the shared checked
 * states.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YckProListSureActivity$InputDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
    /**
     * A missing name or checkBtn id makes the lookup fail at once.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity.InputDialog.ChoiceAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
        target.mCheck = (RadioButton) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity.InputDialog.ChoiceAdapter.ViewHolder target) {
        target.mName = null;
        target.mCheck = null;
    }
}
