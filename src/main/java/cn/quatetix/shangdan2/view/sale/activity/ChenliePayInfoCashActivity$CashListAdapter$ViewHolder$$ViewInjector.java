/*
 * Fills one row holder of the swipeable cash goods list from its row view: the delete label, the
 * swipe layout, and the name and quantity texts. Each field is cast to its declared type. reset
 * nulls the same four fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$CashListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cash_child, "field 'mChild'");
    // The row root is cast to the swipe library's layout, so the holder can add an open listener
    // to it and close it after a delete.
    target.mChild = (com.daimajia.swipe.SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.cash_goods_name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cash_goods_num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashListAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
  }
}
