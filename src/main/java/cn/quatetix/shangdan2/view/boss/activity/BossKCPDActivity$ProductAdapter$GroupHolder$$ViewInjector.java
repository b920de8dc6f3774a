/*
 * Fills a GroupHolder from one inflated group row, putting the brandName view into mBrandName and
 * the expandedImage view into mExpandedImage. A missing id makes findRequiredView throw with the
 * quoted field name, and reset clears both fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossKCPDActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossKCPDActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(BossKCPDActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
