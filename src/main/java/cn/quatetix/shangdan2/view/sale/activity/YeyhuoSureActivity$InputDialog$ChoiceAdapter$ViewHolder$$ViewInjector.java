/*
 * Binds a payment-way row's name text and radio button into ChoiceAdapter's ViewHolder, both as
 * required views, so a row layout without either id fails. reset nulls both fields; no listeners
 * are involved.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YeyhuoSureActivity$InputDialog$ChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoSureActivity.InputDialog.ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoSureActivity.InputDialog.ChoiceAdapter.ViewHolder target) {
    target.mName = null;
    target.mCheck = null;
  }
}
