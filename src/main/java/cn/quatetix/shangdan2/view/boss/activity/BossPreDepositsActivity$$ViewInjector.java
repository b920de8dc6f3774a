/*
 * Binds the single pull-to-refresh list of BossPreDepositsActivity: inject looks up the required
 * view by id and casts it into the field, and reset sets that field back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossPreDepositsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_pre_deposits, "field 'rlvPreDeposits'");
    target.rlvPreDeposits = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsActivity target) {
    target.rlvPreDeposits = null;
  }
}
