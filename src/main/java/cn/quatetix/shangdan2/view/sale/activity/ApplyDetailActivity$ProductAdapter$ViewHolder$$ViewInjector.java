/*
 * Binds the six views of one row in the application's product list to a ViewHolder's fields.
 * inject fills them from the row view, and reset sets the same six back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * All six lookups are required. A row layout that lacks any of these ids makes injection fail,
   * and the failure message names the field.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(ApplyDetailActivity.ProductAdapter.ViewHolder target) {
    target.mName = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mNum = null;
    target.tvSerialNum = null;
    target.mChild = null;
  }
}
