/*
 * Binds CopyGoodsSelectActivity's list, search field, search bar and submit button, and wires two
 * click handlers to activity methods. The submit button is both stored in a field and given a
 * listener, while the search button only gets a listener and no field. reset nulls the four stored
 * fields but leaves the listeners on the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class CopyGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    // target is final so the anonymous listener can call back into the activity; a click runs
    // clickSubmitBtn and ignores the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    // The description names only the method, since this view is never kept in a field.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.ib_search, "method 'clickSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
  }
}
