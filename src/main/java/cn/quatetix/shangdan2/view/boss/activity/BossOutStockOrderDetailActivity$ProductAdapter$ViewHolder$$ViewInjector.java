/*
 * Binds the six views of one product row (the row container plus name, quantity, price, total and
 * serial-number texts) onto an adapter ViewHolder through the ButterKnife finder, and reset nulls
 * them again; no listeners are set here.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOutStockOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout missing any of the six ids makes findRequiredView
   * throw before the holder is filled.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossOutStockOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
  }

  /**
   * Clears all six fields that inject set, in the same set of fields.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossOutStockOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mTotal = null;
    target.tvSerialNum = null;
  }
}
