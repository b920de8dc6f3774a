/*
 * Binds and unbinds the four view fields of SaleTodayQinqiantFragment: inject looks each one up by
 * resource id through ButterKnife's Finder and casts it to its widget type, and reset nulls them
 * so the fragment no longer holds the old view tree.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleTodayQinqiantFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * the layout must hold all four ids, and each cast fails if the view found there has another
   * widget type.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleTodayQinqiantFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_tv_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_tv_num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_tv_total, "field 'total'");
    target.total = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleTodayQinqiantFragment target) {
    target.mRootView = null;
    target.name = null;
    target.num = null;
    target.total = null;
  }
}
