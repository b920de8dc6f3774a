/*
 * Binds the six views of a product row, found in the row view passed as source, to ChildHolder's
 * fields, and clears them again in reset. Every id is required, so the row layout must contain all
 * six.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockInfoNewActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BossStockInfoNewActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spce, "field 'spce'");
    target.spce = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.cust, "field 'cust'");
    target.cust = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale, "field 'sale'");
    target.sale = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }
  public static void reset(BossStockInfoNewActivity.ProductAdapter.ChildHolder target) {
    target.name = null;
    target.spce = null;
    target.num = null;
    target.cust = null;
    target.sale = null;
    target.child = null;
  }
}
