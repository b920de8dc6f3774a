/*
 * Fills a choice row holder's name text and radio button from the row view; reset nulls both
 * fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopClassChoiceDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.dialog.ShopClassChoiceDialog.ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    // Both ids are required, and the casts assume a TextView and a RadioButton, else
    // ClassCastException is thrown.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.dialog.ShopClassChoiceDialog.ChoiceAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
