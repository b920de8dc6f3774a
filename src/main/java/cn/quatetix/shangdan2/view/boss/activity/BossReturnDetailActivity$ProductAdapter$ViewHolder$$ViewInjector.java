/*
 * Binds one product row's background layout and its name, quantity and price texts to a ViewHolder
 * of the return-detail list. inject finds each required view by id in the row view; reset clears
 * the same four fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BossReturnDetailActivity.ProductAdapter.ViewHolder target, Object source) {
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
   * Sets all four row fields to null, dropping the holder's view references.
   */
  public static void reset(BossReturnDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
  }
}
