/*
 * Binds the activity's views and click handlers by id. inject looks up each required view in
 * source through the finder, casts it to the field's type and stores it on target; for click
 * bindings it installs a listener that calls the matching target method. reset clears only the
 * stored fields, so it pairs with an earlier inject. Views bound only to a method (monthMoney,
 * proRank, roleRank, Costlist) have no field, so reset leaves them alone.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.bar.HistogramView;

import com.astuetz.PagerSlidingTabStrip;

public class BossCWInfoActivity$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. The quoted description
   * names the binding in the error the finder reports when an id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMon'");
    target.tvMon = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_isshow, "field 'tv_isshow'");
    target.tv_isshow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_tb_title, "field 'tv_sale_tb_title'");
    target.tv_sale_tb_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_day_week_month, "field 'll_day_week_month'");
    target.ll_day_week_month = (LinearLayout) view;
    // saleNum is both stored as a field and wired to clickNum, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.saleNum, "field 'saleNum' and method 'clickNum'");
    target.saleNum = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickNum();
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'image_view'");
    target.image_view = (HistogramView) view;
    // From here on the views are only wired to handlers and not kept, so the local view is reused
    // for each lookup.
    view = finder.findRequiredView(source, R.id.monthMoney, "method 'clickMonth'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.proRank, "method 'clickPro'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickPro();
        }
      });
    view = finder.findRequiredView(source, R.id.roleRank, "method 'clickRole'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickRole();
        }
      });
    view = finder.findRequiredView(source, R.id.Costlist, "method 'clickCostlist'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCostlist();
        }
      });
  }

  /**
   * Nulls the ten fields that inject assigned; the click listeners stay attached to their views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity target) {
    target.mTabs = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMon = null;
    target.tv_isshow = null;
    target.tv_sale_tb_title = null;
    target.ll_day_week_month = null;
    target.saleNum = null;
    target.mViewPager = null;
    target.image_view = null;
  }
}
