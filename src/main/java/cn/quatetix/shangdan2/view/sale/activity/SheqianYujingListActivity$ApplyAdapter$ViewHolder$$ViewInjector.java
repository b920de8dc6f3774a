/*
 * Fills the five view fields of one alert row holder from that row's view, and reset clears them
 * again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SheqianYujingListActivity$ApplyAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so the row layout must have tv_shop_name, tv_address, tv_toast,
   * tv_time and child with the widget types cast here, or injection fails.
   */
  public static void inject(ButterKnife.Finder finder, final SheqianYujingListActivity.ApplyAdapter.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'");
    target.tvToast = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * After this, the holder's views are null until inject runs again.
   */
  public static void reset(SheqianYujingListActivity.ApplyAdapter.ViewHolder target) {
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvToast = null;
    target.tvTime = null;
    target.child = null;
  }
}
