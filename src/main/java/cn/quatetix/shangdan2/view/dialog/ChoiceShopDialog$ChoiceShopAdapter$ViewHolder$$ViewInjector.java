/*
 * Fills a ChoiceShopAdapter row holder's name text and radio button from the row view by ID,
 * failing if either is missing. reset nulls both fields so the holder no longer holds the row's
 * views.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChoiceShopDialog$ChoiceShopAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceShopDialog.ChoiceShopAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(ChoiceShopDialog.ChoiceShopAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
