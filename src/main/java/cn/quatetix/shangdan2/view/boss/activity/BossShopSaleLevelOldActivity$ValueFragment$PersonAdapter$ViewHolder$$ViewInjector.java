/*
 * Binds the five text cells and the background container of one shop row to its view holder, and
 * reset clears them. Each id is looked up as required within the row view passed as source. A row
 * layout missing any of them therefore fails during binding, not later when the adapter writes
 * text into it.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopSaleLevelOldActivity$ValueFragment$PersonAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopSaleLevelOldActivity.ValueFragment.PersonAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shop_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_contributionrate, "field 'mContributionRate'");
    target.mContributionRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_grossprofit, "field 'mGrosspRofit'");
    target.mGrosspRofit = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_inmoney, "field 'mInMoney'");
    target.mInMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_salemoney, "field 'mSaleMoney'");
    target.mSaleMoney = (TextView) view;
    // mChild is the row container whose background the adapter alternates by position.
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(BossShopSaleLevelOldActivity.ValueFragment.PersonAdapter.ViewHolder target) {
    target.mName = null;
    target.mContributionRate = null;
    target.mGrosspRofit = null;
    target.mInMoney = null;
    target.mSaleMoney = null;
    target.mChild = null;
  }
}
