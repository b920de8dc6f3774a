/*
 * Binds the return-goods selection screen's views to the activity. It looks up the list, the
 * submit button and the search field by id and stores them in the activity's fields. It also wires
 * the submit, search and scan buttons to the activity's handlers. reset nulls the three stored
 * fields and leaves the listeners on the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class ReturnGoodsSelectActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field or method it serves. Because
   * the lookup is required, a layout that lacks one of these ids makes inject fail rather than
   * leave a null field.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (EditText) view;
    // The search and scan buttons are not kept in fields. Only their listeners hold the target,
    // which is why the target parameter is final.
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
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'clickScan'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickScan();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
  }
}
