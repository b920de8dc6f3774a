/*
 * Binds a brand header row's name text and expand-state image into a GroupHolder. getGroupView
 * creates the holder once per inflated header and reuses it through the row tag. reset nulls both
 * fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceSelectActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (android.widget.ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
