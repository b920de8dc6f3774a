/*
 * Binds the return fragment's list and money views from its inflated layout into their fields, and
 * reset clears them again. Call inject only after the layout exists and reset once the view is
 * gone.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class SaleMonthReturnFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleMonthReturnFragment target, Object source) {
    View view;
    // Each lookup fails with a message naming the field when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleMonthReturnFragment target) {
    target.mList = null;
    target.mMoney = null;
  }
}
