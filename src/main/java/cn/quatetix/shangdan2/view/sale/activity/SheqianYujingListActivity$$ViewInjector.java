/*
 * Binds the activity's single ListView field from the common_refresh_list id, failing if that view
 * is absent, and reset sets it back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SheqianYujingListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SheqianYujingListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(SheqianYujingListActivity target) {
    target.list = null;
  }
}
