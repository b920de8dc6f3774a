/*
 * Finds the name text and radio button in one row view and stores them as mStore and mCheck on a
 * StoreChoiceDialog row holder; reset clears both.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StoreChoiceDialog$StoreAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog.StoreAdapter.ViewHolder target, Object source) {
    View view;
    // The view with id name goes into mStore, which onBindViewHolder fills with the store's name.
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (android.widget.RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog.StoreAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
