/*
 * Binds the brandName and expandedImage views of one group row to a
 * YCKGoodsSelectActivity.ProductAdapter.GroupHolder, and reset nulls both fields; each lookup
 * throws if source lacks the id or the view has another type.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKGoodsSelectActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, YCKGoodsSelectActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(YCKGoodsSelectActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
