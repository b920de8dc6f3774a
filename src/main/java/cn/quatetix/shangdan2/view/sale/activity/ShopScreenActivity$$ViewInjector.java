/*
 * Binds the list view with id lv_data into the activity's pullListView field when inject runs, and
 * findRequiredView fails if the layout lacks it; reset clears the field again so the activity
 * stops holding the view.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshFloatExpandableListView;

public class ShopScreenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopScreenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'pullListView'");
    target.pullListView = (PullToRefreshFloatExpandableListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopScreenActivity target) {
    target.pullListView = null;
  }
}
