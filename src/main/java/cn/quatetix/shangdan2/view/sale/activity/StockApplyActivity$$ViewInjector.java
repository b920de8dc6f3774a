/*
 * Binds four views of StockApplyActivity's layout (list, progress bar, search box, submit button)
 * to the activity's fields and routes submit clicks to clickSubmit. inject must run after the
 * layout is set: findRequiredView fails when an id is missing, and its description string names
 * the field in that error. reset nulls the same four fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class StockApplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockApplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.list, "field 'mList'");
    target.mList = (android.widget.ExpandableListView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.loading, "field 'mLoading'");
    target.mLoading = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (android.widget.EditText) view;
    // The submit button both fills a field and gets a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockApplyActivity target) {
    target.mList = null;
    target.mLoading = null;
    target.searchbarText = null;
    target.submitBtn = null;
  }
}
