/*
 * Binds a payment-way row's name label and radio button to its ChoiceAdapter holder, looking both
 * up by id in the row view, and reset nulls them. The radio button's checked state is set later by
 * the adapter's bind step, not here.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleSureActivity$InputDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BossStockSaleSureActivity.InputDialog.ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(BossStockSaleSureActivity.InputDialog.ChoiceAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
