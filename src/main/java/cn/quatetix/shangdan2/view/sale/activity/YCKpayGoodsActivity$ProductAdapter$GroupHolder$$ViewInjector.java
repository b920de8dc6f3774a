/*
 * Binds the brand name text and the expand-arrow image of a ProductAdapter group row, called from
 * GroupHolder's constructor with the inflated item_product_group view, and reset nulls both
 * fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKpayGoodsActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final YCKpayGoodsActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(YCKpayGoodsActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
