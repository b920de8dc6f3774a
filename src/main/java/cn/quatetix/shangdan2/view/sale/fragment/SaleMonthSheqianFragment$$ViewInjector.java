/*
 * Binds the credit list fragment's pull-to-refresh list and money text view from its inflated
 * layout, and reset clears both so no views are held after teardown.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class SaleMonthSheqianFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSheqianFragment target, Object source) {
    View view;
    // The lookup fails with a message naming mList when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSheqianFragment target) {
    target.mList = null;
    target.mMoney = null;
  }
}
