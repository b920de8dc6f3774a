/*
 * Binds the product selection activity's views and click handlers once its layout exists. Each
 * findRequiredView call looks the id up in source and, as ButterKnife does for required views,
 * fails with the quoted field or method description when the view is absent. The submit button is
 * both stored and wired to clickSubmitBtn. reset nulls the four stored fields so the activity
 * drops its view references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class YeyhuocxGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuocxGoodsSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(
           android.view.View p0
         ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    // The search button only gets a listener that calls clickSearch. No field keeps it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_search, "method 'clickSearch'");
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

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuocxGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
  }
}
