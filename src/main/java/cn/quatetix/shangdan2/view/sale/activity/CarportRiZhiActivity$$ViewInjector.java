/*
 * Puts the view with id list into the activity's mList field on inject, and sets that field back
 * to null on reset. findRequiredView fails if the view is missing.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class CarportRiZhiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarportRiZhiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
  }

  public static void reset(CarportRiZhiActivity target) {
    target.mList = null;
  }
}
