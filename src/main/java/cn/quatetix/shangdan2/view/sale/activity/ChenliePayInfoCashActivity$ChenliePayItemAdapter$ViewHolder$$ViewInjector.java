/*
 * Binds the three views of one goods line inside a payment log entry: the row container that gets
 * the alternating background, the goods text and the quantity text. reset clears them so the
 * holder drops its view references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$ChenliePayItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.ChenliePayItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chenlie_item_child, "field 'mChild'");
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_goods, "field 'mGoods'");
    target.mGoods = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.change_num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.ChenliePayItemAdapter.ViewHolder target) {
    target.mChild = null;
    target.mGoods = null;
    target.mNum = null;
  }
}
