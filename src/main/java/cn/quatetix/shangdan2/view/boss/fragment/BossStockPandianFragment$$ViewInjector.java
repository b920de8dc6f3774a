/*
 * Looks up the view with id list in source through the ButterKnife finder and stores it in the
 * fragment's mList field, while reset sets that field back to null. findRequiredView is given a
 * description naming the field, so a layout without that id fails the bind.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class BossStockPandianFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossStockPandianFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    // The cast requires the view with id list to be a PullToRefreshListView.
    target.mList = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossStockPandianFragment target) {
    target.mList = null;
  }
}
