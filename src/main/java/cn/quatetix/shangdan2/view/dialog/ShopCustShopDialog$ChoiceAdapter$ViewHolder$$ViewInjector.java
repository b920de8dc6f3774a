/*
 * Fills one ChoiceAdapter.ViewHolder with the name label and radio button found in a row view, and
 * reset nulls both so the holder no longer points at that row's views.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopCustShopDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
  /**
   * Both ids are required, so a row layout missing either one makes findRequiredView fail rather
   * than bind null.
   */
  public static void inject(ButterKnife.Finder finder, ShopCustShopDialog.ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(ShopCustShopDialog.ChoiceAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
