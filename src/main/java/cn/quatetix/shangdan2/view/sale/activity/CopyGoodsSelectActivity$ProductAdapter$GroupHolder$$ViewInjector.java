/*
 * Binds a product group header for ProductAdapter.GroupHolder: a brand name label and an image
 * view. Both are looked up by id within the header view, and reset clears them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CopyGoodsSelectActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    // The view must be an ImageView in the header layout, or the cast throws.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
