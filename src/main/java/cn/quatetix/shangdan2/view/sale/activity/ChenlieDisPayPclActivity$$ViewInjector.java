/*
 * Binds the activity's views to its fields for ButterKnife and wires the submit button. inject
 * looks up each required view in source through the finder, casts it to the field's type, stores
 * it on target, and then sets a click listener that calls clickSubmitBtn. reset sets the same six
 * fields back to null, so inject has to run before any of them is used.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieDisPayPclActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayPclActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing rather than
    // returning null, so every cast and later use can count on a view.
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.activeTime, "field 'activeTime'");
    target.activeTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.activeContent, "field 'activeContent'");
    target.activeContent = (android.widget.TextView) view;
    // The layout id gv_parts is bound to the field gridView, and the description names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.gv_parts, "field 'gridView'");
    target.gridView = (cn.quatetix.shangdan2.view.widget.InnerGridView) view;
    view = finder.findRequiredView(source, R.id.remarkEdit, "field 'remarkEdit'");
    target.remarkEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (android.widget.Button) view;
    // The listener captures target, which is why that parameter is final; the clicked view p0 is
    // ignored.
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
   * Clears only the fields; the click listener set in inject stays on the button.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayPclActivity target) {
    target.shopName = null;
    target.activeTime = null;
    target.activeContent = null;
    target.gridView = null;
    target.remarkEdit = null;
    target.submitBtn = null;
  }
}
