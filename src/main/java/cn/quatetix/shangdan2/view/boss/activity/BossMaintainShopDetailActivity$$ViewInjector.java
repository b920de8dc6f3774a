/*
 * Binds the activity's refresh list and root layout through ButterKnife's finder. reset clears
 * both fields so the activity keeps no view references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossMaintainShopDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing either id fails at once with the quoted field
   * name instead of leaving null.
   */
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'commonRefreshList'");
    target.commonRefreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
  }

  public static void reset(BossMaintainShopDetailActivity target) {
    target.commonRefreshList = null;
    target.rootView = null;
  }
}
