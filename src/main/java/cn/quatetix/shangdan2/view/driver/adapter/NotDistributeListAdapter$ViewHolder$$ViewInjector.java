/*
 * Binds and unbinds the row views of NotDistributeListAdapter.ViewHolder. inject looks up a
 * checkbox, four text views and the row layout by id in the source and casts each into its holder
 * field. reset nulls all six.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NotDistributeListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotDistributeListAdapter.ViewHolder target, Object source) {
    View view;
    // The view with id cb_item is cast to CheckBox, so it must be one or the cast fails.
    view = finder.findRequiredView(source, R.id.cb_item, "field 'cbItem'");
    target.cbItem = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tvLong'");
    target.tvLong = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (android.widget.LinearLayout) view;
  }

  public static void reset(NotDistributeListAdapter.ViewHolder target) {
    target.cbItem = null;
    target.tvShopName = null;
    target.tvLong = null;
    target.tvName = null;
    target.tvTime = null;
    target.llContent = null;
  }
}
