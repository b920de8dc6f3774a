/*
 * Binds the five views of the original order-line row into the ProductYuanAdapter ViewHolder,
 * finding each by id and casting it to its field type. mBtn is typed as a TextView here even
 * though the adapter gives it a click listener, and the adapter hides it on every bind. reset
 * clears all five fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceSelectActivity$ProductYuanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductYuanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sale_tv_replace, "field 'mBtn'");
    target.mBtn = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductYuanAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mBtn = null;
  }
}
