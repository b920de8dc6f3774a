/*
 * Attaches a month page's row container and its list view to the fragment's fields, and reset
 * nulls both. Both lookups are required, so the fragment's layout must contain both ids.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class BossShopSaleLevelOldActivity$ValueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopSaleLevelOldActivity.ValueFragment target, Object source) {
    View view;
    // R.id.child is searched only inside this fragment's source, so it does not clash with the
    // same id in the row layout.
    view = finder.findRequiredView(source, R.id.child, "field 'mLine'");
    target.mLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.boss_fragment_online_list, "field 'mList'");
    target.mList = (ListViewForScrollView) view;
  }

  public static void reset(BossShopSaleLevelOldActivity.ValueFragment target) {
    target.mLine = null;
    target.mList = null;
  }
}
