/*
 * Binds YueFragment's list view and add button from the source root, routes add-button clicks to
 * the fragment's addM method, and nulls both fields again in reset.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YueFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (ListView) view;
    // The description string names the field and method in the error ButterKnife reports if this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addM'");
    target.btnAdd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.addM();
        }
      });
  }

  public static void reset(YueFragment target) {
    target.mListView = null;
    target.btnAdd = null;
  }
}
