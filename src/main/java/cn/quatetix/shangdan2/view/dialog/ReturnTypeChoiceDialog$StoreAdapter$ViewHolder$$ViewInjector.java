/*
 * Fills a refund-type row holder's name text and radio button from one row view, and reset nulls
 * both fields again.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReturnTypeChoiceDialog$StoreAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.dialog.ReturnTypeChoiceDialog.StoreAdapter.ViewHolder target, Object source) {
    View view;
    // The casts assume name is a TextView and checkBtn a RadioButton in the row layout; any other
    // widget type throws ClassCastException.
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.ReturnTypeChoiceDialog.StoreAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
