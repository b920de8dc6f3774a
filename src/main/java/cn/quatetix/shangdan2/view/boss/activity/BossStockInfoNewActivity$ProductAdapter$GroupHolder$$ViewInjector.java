package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockInfoNewActivity$ProductAdapter$GroupHolder$$ViewInjector {
  /**
   * Binds the brand name and arrow image of a group row to GroupHolder. Both ids are required in
   * the group layout, and reset sets the fields back to null.
   */
  public static void inject(ButterKnife.Finder finder, BossStockInfoNewActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }
  public static void reset(BossStockInfoNewActivity.ProductAdapter.GroupHolder target) {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
