/*
 * Connects the section-management activity to its layout. inject looks up the list and the
 * pull-to-refresh view and stores them in the activity's fields, and reset clears those fields
 * again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSectionManageActivity$$ViewInjector {
  /**
   * Each view is fetched from source by its id and cast to the type of the field it fills.
   */
  public static void inject(ButterKnife.Finder finder, final BossSectionManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContect'");
    target.rvContect = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
  }

  public static void reset(BossSectionManageActivity target) {
    target.rvContect = null;
    target.srlContent = null;
  }
}
