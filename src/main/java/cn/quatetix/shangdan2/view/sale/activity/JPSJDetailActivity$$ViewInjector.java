/*
 * Binds the detail form's name label and six EditText inputs into JPSJDetailActivity through the
 * ButterKnife Finder and routes the submitBtn click to clickSubmit. reset nulls the seven field
 * references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class JPSJDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.JPSJDetailActivity target, Object source) {
    View view;
    // Every lookup must succeed, so all eight ids, including submitBtn, have to be in the layout
    // being bound. The quoted string only names the binding in the failure message.
    view = finder.findRequiredView(source, R.id.name, "field \'mName\'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.costPrice, "field \'mCostPrice\'");
    target.mCostPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.salePrice, "field \'mSalePrice\'");
    target.mSalePrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.monthSale, "field \'mMonthSale\'");
    target.mMonthSale = (EditText) view;
    view = finder.findRequiredView(source, R.id.stock, "field \'mStock\'");
    target.mStock = (EditText) view;
    view = finder.findRequiredView(source, R.id.deadline, "field \'mDeadline\'");
    target.mDeadline = (EditText) view;
    view = finder.findRequiredView(source, R.id.content, "field \'mContent\'");
    target.mContent = (EditText) view;
    // The click wiring is set only in inject. reset leaves this listener on the button.
    view = finder.findRequiredView(source, R.id.submitBtn, "method \'clickSubmit\'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  /**
   * Clears the name label and the six input fields but not the submit button listener.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.JPSJDetailActivity target) {
    target.mName = null;
    target.mCostPrice = null;
    target.mSalePrice = null;
    target.mMonthSale = null;
    target.mStock = null;
    target.mDeadline = null;
    target.mContent = null;
  }
}
