/*
 * Wires the brand name label and the expand arrow of a group row into a GroupHolder, failing on a
 * missing id through findRequiredView, and nulls both fields again in reset.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossCheckStockProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = (TextView) view;
    // The arrow is the only ImageView here; getGroupView swaps its drawable on each bind to show
    // the expanded state.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
  }

  public static void reset(BossCheckStockProductAdapter.GroupHolder target) {
    target.tvBrandName = null;
    target.ivMore = null;
  }
}
