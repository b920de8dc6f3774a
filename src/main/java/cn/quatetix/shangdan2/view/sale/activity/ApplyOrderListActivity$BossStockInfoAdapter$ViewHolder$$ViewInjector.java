/*
 * Binds the six row views of an adapter ViewHolder: each id is looked up in source, cast to its
 * field's type and stored on target, and reset clears those fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyOrderListActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView receives the field name so a row layout lacking one of these ids can be
   * reported.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyOrderListActivity.BossStockInfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Clears only the holder's fields; the row views are left untouched.
   */
  public static void reset(ApplyOrderListActivity.BossStockInfoAdapter.ViewHolder target) {
    target.stock = null;
    target.name = null;
    target.staff = null;
    target.num = null;
    target.total = null;
    target.child = null;
  }
}
