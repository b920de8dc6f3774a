/*
 * Fills a list row's ViewHolder: inject looks up the required views code, time and statu inside
 * source and casts each to TextView, and reset sets all three fields to null. The adapter's
 * onBindViewHolder then writes the return code, creation time and status label into them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CarportReturnListActivity$CarportReturnAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CarportReturnListActivity.CarportReturnAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.statu, "field 'statu'");
    target.statu = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CarportReturnListActivity.CarportReturnAdapter.ViewHolder target) {
    target.code = null;
    target.time = null;
    target.statu = null;
  }
}
