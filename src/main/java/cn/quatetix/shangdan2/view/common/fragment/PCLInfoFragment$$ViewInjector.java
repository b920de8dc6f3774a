/*
 * Binds the fragment's root FrameLayout and its pull-to-refresh list into their fields by id, and
 * reset nulls both fields.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing; the cast fails if the
    // view has another type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mCommonRefreshList'");
    target.mCommonRefreshList = (cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment target) {
    target.rootView = null;
    target.mCommonRefreshList = null;
  }
}
