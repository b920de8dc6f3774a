/*
 * Binds the five views of ShopOrderActivity's layout to its fields: inject looks up each id in the
 * given source and casts the view to the field's type, and reset sets the same five fields back to
 * null so the activity stops holding its views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class ShopOrderActivity$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from the layout stops injection with an error
   * naming the field; a cast fails if that id holds a different view class.
   */
  public static void inject(ButterKnife.Finder finder, final ShopOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.todayTotal, "field 'mTodayTotal'");
    target.mTodayTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.info, "field 'Linfo'");
    target.Linfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.todayIncome, "field 'mTodayIncome'");
    target.mTodayIncome = (TextView) view;
  }

  public static void reset(ShopOrderActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mTodayTotal = null;
    target.Linfo = null;
    target.mTodayIncome = null;
  }
}
