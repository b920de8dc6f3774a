/*
 * Fills GroupHolder's brand-name and expand-arrow fields from a group row by id, with
 * findRequiredView failing on a missing view; reset sets both fields back to null to drop the
 * references to the row's views.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(BossProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
