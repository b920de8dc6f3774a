/*
 * Binds the two views of one row in FenqiInputDialog's choice list, both looked up under the row
 * view passed as source. The name view goes into mStore and the radio button into mCheck. reset
 * nulls both so the holder drops the row's views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieGoodsSelectActivity$FenqiInputDialog$TypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final ChenlieGoodsSelectActivity.FenqiInputDialog.TypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(
      ChenlieGoodsSelectActivity.FenqiInputDialog.TypeAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
