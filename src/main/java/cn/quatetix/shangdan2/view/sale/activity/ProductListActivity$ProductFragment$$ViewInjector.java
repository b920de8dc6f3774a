/*
 * Binds seven views of the ProductFragment layout to the fragment's fields: a loading bar, the
 * expandable product list, baseRoot, cxList, cxpRoot, addCxpBtn and a title. reset nulls all
 * seven.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;

public class ProductListActivity$ProductFragment$$ViewInjector {
  /**
   * source must already contain these ids, so inject runs after the fragment's layout is inflated
   * and before any of these fields is read.
   */
  public static void inject(ButterKnife.Finder finder, ProductListActivity.ProductFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    // The cast requires R.id.list to be a CustomExpandableListView in the layout.
    target.mList = (CustomExpandableListView) view;
    view = finder.findRequiredView(source, R.id.baseRoot, "field 'baseRoot'");
    target.baseRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cxList, "field 'cxList'");
    target.cxList = (ListView) view;
    view = finder.findRequiredView(source, R.id.cxpRoot, "field 'cxpRoot'");
    target.cxpRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.addCxpBtn, "field 'addCxpBtn'");
    target.addCxpBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.cxp_tv_title, "field 'cxp_tv_title'");
    target.cxp_tv_title = (TextView) view;
  }

  public static void reset(ProductListActivity.ProductFragment target) {
    target.mLoading = null;
    target.mList = null;
    target.baseRoot = null;
    target.cxList = null;
    target.cxpRoot = null;
    target.addCxpBtn = null;
    target.cxp_tv_title = null;
  }
}
