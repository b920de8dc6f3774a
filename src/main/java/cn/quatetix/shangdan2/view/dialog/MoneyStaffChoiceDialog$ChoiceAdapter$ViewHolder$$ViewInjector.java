/*
 * Fills a ChoiceAdapter row holder's name label and radio button from a row view found through the
 * Butter Knife finder, and clears both in reset; onBindViewHolder writes the staff name and
 * checked flag into these two views.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyStaffChoiceDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.MoneyStaffChoiceDialog.ChoiceAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
        target.mCheck = (RadioButton) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.dialog.MoneyStaffChoiceDialog.ChoiceAdapter.ViewHolder target) {
        target.mName = null;
        target.mCheck = null;
    }
}
