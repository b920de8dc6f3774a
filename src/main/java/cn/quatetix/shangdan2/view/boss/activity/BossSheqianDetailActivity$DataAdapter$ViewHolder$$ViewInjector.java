/*
 * Binds one list row's six views to a BossSheqianDetailActivity.DataAdapter.ViewHolder and clears
 * them again. inject looks up each id inside the row view passed as source, so it runs once for
 * each created holder. reset nulls the same six fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSheqianDetailActivity$DataAdapter$ViewHolder$$ViewInjector {
  /**
   * mChild is cast to LinearLayout and the other five to TextView. The adapter sets mChild's
   * background, so the row layout's child id must be a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossSheqianDetailActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product, "field 'mProduct'");
    target.mProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossSheqianDetailActivity.DataAdapter.ViewHolder target) {
    target.mProduct = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mNum = null;
    target.mTotal = null;
    target.mChild = null;
  }
}
