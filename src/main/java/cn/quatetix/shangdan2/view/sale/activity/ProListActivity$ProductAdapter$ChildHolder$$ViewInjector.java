/*
 * Fills a ChildHolder for one product row from the views found in source. It binds four single
 * views and two ordered lists of three TextViews each. reset nulls every field so the holder stops
 * referencing the row's views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProListActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProListActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'mIv'");
    target.mIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_suggest_price, "field 'mSuggestPrice'");
    target.mSuggestPrice = (TextView) view;
    // listOf keeps the ids in the order given, so mNum.get(0) is num_1 and mNum.get(2) is num_3.
    // The adapter's price and code loops write by index and depend on this order.
    target.mNum = ButterKnife.Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.num_1, "mNum"),
      (TextView) finder.findRequiredView(source, R.id.num_2, "mNum"),
      (TextView) finder.findRequiredView(source, R.id.num_3, "mNum")
    );
    target.mNumNum = ButterKnife.Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.num_num_1, "mNumNum"),
      (TextView) finder.findRequiredView(source, R.id.num_num_2, "mNumNum"),
      (TextView) finder.findRequiredView(source, R.id.num_num_3, "mNumNum")
    );
  }

  /**
   * Both lists are dropped whole, not emptied view by view.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProListActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mIv = null;
    target.mSuggestPrice = null;
    target.mNum = null;
    target.mNumNum = null;
  }
}
