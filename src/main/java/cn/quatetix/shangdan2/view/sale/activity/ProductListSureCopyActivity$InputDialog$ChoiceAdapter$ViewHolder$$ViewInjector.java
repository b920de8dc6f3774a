/*
 * Binds one payment-method row's label and radio button for ChoiceAdapter, which fills them from
 * OrderWay names and the shared checked flags. reset clears both references, and findRequiredView
 * throws if either id is absent from the row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListSureCopyActivity$InputDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.InputDialog.ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.InputDialog.ChoiceAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
