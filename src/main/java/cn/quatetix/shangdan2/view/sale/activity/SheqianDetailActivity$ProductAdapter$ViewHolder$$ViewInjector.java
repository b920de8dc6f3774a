/*
 * Fills the four view fields of one product row holder from that row's view, and reset clears them
 * again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SheqianDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * The lookups are required, so the row layout must contain child, name, num and price with the
   * widget types the casts expect.
   */
  public static void inject(ButterKnife.Finder finder, final SheqianDetailActivity.ProductAdapter.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
  }

  /**
   * After this, the holder's views are null until it is injected again.
   */
  public static void reset(SheqianDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
  }
}
