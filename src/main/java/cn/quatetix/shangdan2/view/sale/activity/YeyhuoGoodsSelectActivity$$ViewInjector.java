/*
 * Binds nine views of YeyhuoGoodsSelectActivity's layout to its fields. It attaches click
 * listeners that call clickSubmitBtn, addcxp and clickSearch on the activity. Every lookup is
 * required, so inject throws if the source lacks any of the ids. reset nulls the nine fields but
 * leaves all three listeners in place.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeyhuoGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity target, Object source) {
    View view;
    // mList and cxList are cast to the app's own list view classes, so the layout must use those
    // classes at these ids.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    // searchbarText is looked up and cast in one statement without going through the shared view
    // variable. The result is the same as the other bindings.
    target.searchbarText = (cn.quatetix.shangdan2.view.widget.ClearEditText) finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    view = finder.findRequiredView(source, R.id.cxp_tv_title, "field 'cxpTvTitle'");
    target.cxpTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cxList, "field 'cxList'");
    target.cxList = (cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addCxpBtn, "field 'addCxpBtn' and method 'addcxp'");
    target.addCxpBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addcxp();
        }
      });
    // baseRoot, like searchbarText, is bound directly. A ClearEditText or LinearLayout of another
    // type at these ids fails the cast.
    target.baseRoot = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.baseRoot, "field 'baseRoot'");
    view = finder.findRequiredView(source, R.id.baseRoot_sc, "field 'baseRootSc'");
    target.baseRootSc = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (android.widget.ProgressBar) view;
    // The search button is bound only for its click. It has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ib_search, "method 'clickSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  /**
   * Clears exactly the fields that inject set; the submit, add and search listeners stay on their
   * views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.cxpTvTitle = null;
    target.cxList = null;
    target.addCxpBtn = null;
    target.baseRoot = null;
    target.baseRootSc = null;
    target.loading = null;
  }
}
