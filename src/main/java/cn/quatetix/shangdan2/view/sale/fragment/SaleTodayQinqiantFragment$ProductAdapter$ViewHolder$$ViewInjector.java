/*
 * Fills and clears the four row fields of the holder used by SaleTodayQinqiantFragment's list
 * adapter, looking each one up by id in the row view passed as source and casting it to the
 * field's widget type.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleTodayQinqiantFragment$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * Every id must exist in the inflated row layout with a matching widget type, otherwise
   * findRequiredView or the cast fails before the row can be bound.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleTodayQinqiantFragment.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  /**
   * Nulling the fields releases the row views held by this holder.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleTodayQinqiantFragment.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
