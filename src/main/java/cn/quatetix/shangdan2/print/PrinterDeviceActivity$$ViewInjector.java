/*
 * Binds PrinterDeviceActivity's state text, device list and search button from the layout by id,
 * and routes clicks on the search button to the activity's searchClick. reset drops the three view
 * references again.
 */
package cn.quatetix.shangdan2.print;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PrinterDeviceActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description of the field, and for tv_search also of the
   * method, which is used to report a missing view; tvSearch is both assigned and given the click
   * listener.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.print.PrinterDeviceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_devices, "field 'lvDevices'");
    target.lvDevices = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'searchClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.searchClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set on the view is left in place.
   */
  public static void reset(cn.quatetix.shangdan2.print.PrinterDeviceActivity target) {
    target.tvState = null;
    target.lvDevices = null;
    target.tvSearch = null;
  }
}
