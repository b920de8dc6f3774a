/*
 * Binds the stock-warning activity's list view and linear layout from its layout onto the matching
 * fields, and reset clears both fields to null again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMianToastStockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMianToastStockActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source; the quoted field name goes into
    // its error message.
    view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_sheqian, "field 'll_sheqian'");
    target.ll_sheqian = (LinearLayout) view;
  }

  public static void reset(BossMianToastStockActivity target) {
    target.mList = null;
    target.ll_sheqian = null;
  }
}
