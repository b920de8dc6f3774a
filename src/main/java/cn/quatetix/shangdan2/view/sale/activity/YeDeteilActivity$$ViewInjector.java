/*
 * Binds the balance-detail screen's ListView, looked up by R.id.list as a required view, to
 * YeDeteilActivity.mlist in inject, and clears that field again in reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class YeDeteilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeDeteilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.list, "field 'mlist'");
    target.mlist = (android.widget.ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeDeteilActivity target) {
    target.mlist = null;
  }
}
