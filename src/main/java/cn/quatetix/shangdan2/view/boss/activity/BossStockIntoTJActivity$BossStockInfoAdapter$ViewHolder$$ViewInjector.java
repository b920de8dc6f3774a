/*
 * Binds the five views of one list row to BossStockInfoAdapter.ViewHolder by id, and clears them
 * again in reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockIntoTJActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id must exist in the row layout; findRequiredView reports the named field otherwise.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockIntoTJActivity.BossStockInfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Nulls the holder's view fields so it stops referring to the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockIntoTJActivity.BossStockInfoAdapter.ViewHolder target) {
    target.stock = null;
    target.name = null;
    target.num = null;
    target.total = null;
    target.child = null;
  }
}
