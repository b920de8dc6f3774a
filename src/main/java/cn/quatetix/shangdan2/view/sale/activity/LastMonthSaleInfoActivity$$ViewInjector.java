/*
 * Binds the tab strip and ViewPager of LastMonthSaleInfoActivity's layout to its fields, and
 * clears them again. inject must run before initViewPager uses either view.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class LastMonthSaleInfoActivity$$ViewInjector {
	/**
	 * The finder locates each id in source and casts it. A missing id raises an error naming the
	 * quoted field.
	 */
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.LastMonthSaleInfoActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
		target.mTabs = (PagerSlidingTabStrip) view;
		view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
		target.mViewPager = (ViewPager) view;
	}

	/**
	 * Nulls both fields set by inject.
	 */
	public static void reset(cn.quatetix.shangdan2.view.sale.activity.LastMonthSaleInfoActivity target) {
		target.mTabs = null;
		target.mViewPager = null;
	}
}
