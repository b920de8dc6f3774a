/*
 * Binds the twelve views that SaleTodayActivity declares with @InjectView, and later releases
 * them. inject looks up each view by its layout id through the ButterKnife finder and casts it
 * into the matching field. reset nulls those same fields, so both methods must stay in step with
 * the activity's annotations.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class SaleTodayActivity$$ViewInjector {
  /**
   * source is what the finder searches, such as the activity itself or a view. findRequiredView
   * fails, naming the quoted field, when an id is absent, so every id below must exist in the
   * layout in use.
   */
  public static void inject(ButterKnife.Finder finder, SaleTodayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    // The cast is not checked at compile time, so if the view under R.id.tabs is of another class,
    // this line throws ClassCastException.
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.todayTotal, "field 'mTodayTotal'");
    target.mTodayTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.today_t_total, "field 'mTodayTTotal'");
    target.mTodayTTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.carTotal, "field 'carTotal'");
    target.carTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.planTotal, "field 'planTotal'");
    target.planTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.yucun, "field 'yucun'");
    target.yucun = (TextView) view;
    view = finder.findRequiredView(source, R.id.todayIncome, "field 'mTodayIncome'");
    target.mTodayIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.carIncome, "field 'carIncome'");
    target.carIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.planIncome, "field 'planIncome'");
    target.planIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_sale, "field 'tv_stock_sale'");
    target.tv_stock_sale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_totalsale, "field 'tv_stock_totalsale'");
    target.tv_stock_totalsale = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references afterwards. The
   * views themselves are left untouched.
   */
  public static void reset(SaleTodayActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mTodayTotal = null;
    target.mTodayTTotal = null;
    target.carTotal = null;
    target.planTotal = null;
    target.yucun = null;
    target.mTodayIncome = null;
    target.carIncome = null;
    target.planIncome = null;
    target.tv_stock_sale = null;
    target.tv_stock_totalsale = null;
  }
}
