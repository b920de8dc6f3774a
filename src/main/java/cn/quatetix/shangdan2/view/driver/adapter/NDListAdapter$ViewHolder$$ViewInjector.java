/*
 * Binds and unbinds the four text views of NDListAdapter.ViewHolder. inject casts each view found
 * by id in the source into its holder field, and reset nulls them all.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NDListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NDListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tvLong'");
    target.tvLong = (android.widget.TextView) view;
  }

  public static void reset(NDListAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.tvLong = null;
  }
}
