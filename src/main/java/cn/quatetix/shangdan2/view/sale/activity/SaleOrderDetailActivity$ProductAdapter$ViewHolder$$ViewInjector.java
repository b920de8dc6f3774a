/*
 * Binds the six views of one order-detail list row to a ProductAdapter.ViewHolder by resource id,
 * and reset clears them again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view handed to the holder, and each id must be present in that row's layout.
   */
  public static void inject(ButterKnife.Finder finder, final SaleOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    // mBtn is bound as a TextView, so the adapter only toggles its visibility.
    view = finder.findRequiredView(source, R.id.sale_tv_replace, "field 'mBtn'");
    target.mBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (TextView) view;
  }

  public static void reset(SaleOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mBtn = null;
    target.tvRemarks = null;
  }
}
