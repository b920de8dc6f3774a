/*
 * Fills a ChildHolder from one inflated child row: the views with ids child, batch and num go into
 * mChild, mBatch and mNum, cast to RelativeLayout and TextView. A missing id makes
 * findRequiredView throw with the quoted field name, and reset nulls all three.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossKCPDActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossKCPDActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.batch, "field 'mBatch'");
    target.mBatch = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
  }

  public static void reset(BossKCPDActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mBatch = null;
    target.mNum = null;
  }
}
