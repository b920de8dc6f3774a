/*
 * Binds the selection screen's views onto its fields and wires two button clicks to its methods,
 * and reset clears the same four fields. Each lookup goes through findRequiredView, which throws
 * when the id is absent and uses the quoted text to name the field or method.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class YCKGoodSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YCKGoodSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    target.searchbarText = (EditText) finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    // The search icon gets only a click listener that calls clickSearch, so no field keeps it,
    // while the submit button above gets both a field and a listener.
    view = finder.findRequiredView(source, R.id.ib_search, "method 'clickSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  public static void reset(YCKGoodSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
  }
}
