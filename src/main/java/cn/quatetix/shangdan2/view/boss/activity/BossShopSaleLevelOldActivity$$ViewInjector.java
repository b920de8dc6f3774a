/*
 * Binds the six views of the shop sales ranking screen to the activity's fields, and clears them
 * again. inject looks up each view by resource id in the given source and casts it to the field's
 * type. reset sets every one of those fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossShopSaleLevelOldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopSaleLevelOldActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout lacking any of these ids stops inject at that lookup.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.inmoney, "field 'mInMoney'");
    target.mInMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.maoli, "field 'mMaoli'");
    target.mMaoli = (TextView) view;
    view = finder.findRequiredView(source, R.id.gongxianlv, "field 'mGongxianlv'");
    target.mGongxianlv = (TextView) view;
  }

  public static void reset(BossShopSaleLevelOldActivity target) {
    target.mTabs = null;
    target.mViewPager = null;
    target.mMoney = null;
    target.mInMoney = null;
    target.mMaoli = null;
    target.mGongxianlv = null;
  }
}
