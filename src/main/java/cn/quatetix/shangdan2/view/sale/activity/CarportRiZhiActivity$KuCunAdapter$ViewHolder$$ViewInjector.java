/*
 * Finds the time, remark, stock and change text views of one log row inside the given row source
 * and stores them in the holder's fields. reset sets the same four fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CarportRiZhiActivity$KuCunAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarportRiZhiActivity.KuCunAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is required. If the row layout lacks any of these ids, inject fails at that id
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = (TextView) view;
  }

  public static void reset(CarportRiZhiActivity.KuCunAdapter.ViewHolder target) {
    target.time = null;
    target.remark = null;
    target.stock = null;
    target.change = null;
  }
}
