/*
 * Fills GroupHolder's brand-name text and expand-arrow image from a group row view, and reset sets
 * both fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddInventoryAllocationActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (android.widget.ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddInventoryAllocationActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
