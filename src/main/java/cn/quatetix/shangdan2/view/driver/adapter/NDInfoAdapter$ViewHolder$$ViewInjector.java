/*
 * Binds and unbinds the row views of NDInfoAdapter.ViewHolder. inject finds each required view by
 * id in the source and casts it into the holder field of the same name, and reset sets all five
 * fields back to null.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NDInfoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NDInfoAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the row layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (android.widget.LinearLayout) view;
  }

  public static void reset(NDInfoAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvNumber = null;
    target.tvType = null;
    target.tvPrice = null;
    target.llContent = null;
  }
}
