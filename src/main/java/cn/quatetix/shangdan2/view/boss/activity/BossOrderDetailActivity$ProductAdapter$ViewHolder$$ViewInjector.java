/*
 * Fills the five view fields of one product row holder by looking up each id under the given row
 * source, and sets them back to null on reset; each cast assumes the row layout uses that widget
 * type for the id.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    // mChild is the row container whose background the adapter alternates by position.
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  /**
   * Clearing drops the holder's references to the row's views.
   */
  public static void reset(BossOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
