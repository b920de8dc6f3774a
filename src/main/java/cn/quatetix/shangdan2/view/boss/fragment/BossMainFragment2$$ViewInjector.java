/*
 * Binds the fragment's pull-to-refresh list field to the view with id common_refresh_list found in
 * the given source, and sets that field back to null in reset.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossMainFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2 target, Object source) {
    View view;
    // The quoted field name is passed so findRequiredView can name this field in the error it
    // raises when the source has no view with this id.
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mCommonRefreshList'");
    target.mCommonRefreshList = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2 target) {
    target.mCommonRefreshList = null;
  }
}
