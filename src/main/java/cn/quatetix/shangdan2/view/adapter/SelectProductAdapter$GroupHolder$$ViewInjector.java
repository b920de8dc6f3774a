/*
 * Binds a SelectProductAdapter group row's views: inject finds the brand-name text and the expand
 * arrow image in source by id and stores them on the holder, and reset returns both fields to
 * null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SelectProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.SelectProductAdapter.GroupHolder target, Object source) {
    View view;
    // Each lookup fails, quoting the field description, when its id is missing from the inflated
    // group layout.
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.SelectProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
