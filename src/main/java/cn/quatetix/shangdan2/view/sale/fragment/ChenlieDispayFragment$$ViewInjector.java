/*
 * Binds the fragment's pull-to-refresh list, found by R.id.list in the source view, into mList,
 * and reset clears it; findRequiredView makes a layout without that id fail when binding.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class ChenlieDispayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment target) {
    target.mList = null;
  }
}
