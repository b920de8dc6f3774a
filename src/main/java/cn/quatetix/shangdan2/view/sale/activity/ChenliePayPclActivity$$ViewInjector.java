/*
 * Connects ChenliePayPclActivity's layout to its fields. inject looks up six views by id in
 * source, casts each to its field type, and gives the submit button a click listener that calls
 * clickSubmitBtn; reset clears the fields again. inject must run after the layout exists, because
 * findRequiredView fails on a missing id and puts the description string into that error.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChenliePayPclActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayPclActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.shopName, "field 'shopName'");
    target.shopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeTime, "field 'activeTime'");
    target.activeTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeContent, "field 'activeContent'");
    target.activeContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.gv_parts, "field 'gridView'");
    target.gridView = (cn.quatetix.shangdan2.view.widget.InnerGridView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.remarkEdit, "field 'remarkEdit'");
    target.remarkEdit = (android.widget.EditText) view;
    // One lookup serves both the submitBtn field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
  }

  /**
   * Only the fields are cleared; the submit listener stays on the button.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayPclActivity target) {
    target.shopName = null;
    target.activeTime = null;
    target.activeContent = null;
    target.gridView = null;
    target.remarkEdit = null;
    target.submitBtn = null;
  }
}
