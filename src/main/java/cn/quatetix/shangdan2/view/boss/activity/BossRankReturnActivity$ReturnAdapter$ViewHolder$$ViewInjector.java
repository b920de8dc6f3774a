/*
 * Fills a row ViewHolder's four views by ID from the row view: the background container plus the
 * rank, product and money text views. reset sets them back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossRankReturnActivity$ReturnAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout missing any of these IDs fails here.
   */
  public static void inject(ButterKnife.Finder finder, BossRankReturnActivity.ReturnAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
    target.mRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.product, "field 'mProduct'");
    target.mProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
  }

  /**
   * After reset, binding a row would throw until inject runs again.
   */
  public static void reset(BossRankReturnActivity.ReturnAdapter.ViewHolder target) {
    target.mChild = null;
    target.mRank = null;
    target.mProduct = null;
    target.mMoney = null;
  }
}
