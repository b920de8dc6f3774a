/*
 * Fills a GroupHolder with the brand-name text and the open/closed indicator image of one brand
 * row, and reset nulls both fields; a missing id throws at the lookup and a wrong view type fails
 * at the cast.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CxGoodsSelectActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (android.widget.ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
