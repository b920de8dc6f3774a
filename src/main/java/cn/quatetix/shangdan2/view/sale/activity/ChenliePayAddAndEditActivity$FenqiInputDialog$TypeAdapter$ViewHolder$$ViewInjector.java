/*
 * Binds one row of the FenqiInputDialog type list: the label at R.id.name goes into mStore and the
 * radio button at R.id.checkBtn into mCheck, and reset clears both.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayAddAndEditActivity$FenqiInputDialog$TypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddAndEditActivity.FenqiInputDialog.TypeAdapter.ViewHolder target, Object source) {
    View view;
    // R.id.name is looked up within this row's view only, not the whole dialog.
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(ChenliePayAddAndEditActivity.FenqiInputDialog.TypeAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
