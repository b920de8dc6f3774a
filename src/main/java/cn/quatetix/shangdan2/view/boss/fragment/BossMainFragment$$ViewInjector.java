/*
 * Binds the views of a BossMainFragment layout to that fragment's fields and attaches two click
 * handlers, then clears those fields again. ButterKnife finds this class by its
 * Target$$ViewInjector name. It calls inject with a Finder that searches the given source, and
 * reset undoes the field binding. inject must run before the fragment touches any of these fields.
 * After reset they are null until the next inject.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with an error quoting the field or
   * method description when the id is missing from source. A layout that lacks any of these ids
   * therefore stops injection at that point. Each cast also fails if the view found has a
   * different widget type from the field.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment target, Object source) {
    View view;
    // BossMainFragment.initPieChart dereferences mChart straight away, so it only works once this
    // assignment has run.
    view = finder.findRequiredView(source, R.id.piechart, "field 'mChart'");
    target.mChart = (com.github.mikephil.charting.charts.PieChart) view;
    // The sale, return, pcl, qiankuan, cxp, other and maoli rows all follow one pattern, three ids
    // per row: a Num TextView, a Money TextView and a LinearLayout used as the row's button.
    view = finder.findRequiredView(source, R.id.saleNum, "field 'mSaleNum'");
    target.mSaleNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.saleMoney, "field 'mSaleMoney'");
    target.mSaleMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.saleBtn, "field 'mSaleBtn'");
    target.mSaleBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.returnNum, "field 'mReturnNum'");
    target.mReturnNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.returnMoney, "field 'mReturnMoney'");
    target.mReturnMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.returnBtn, "field 'mReturnBtn'");
    target.mReturnBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pclNum, "field 'mPclNum'");
    target.mPclNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pclMoney, "field 'mPclMoney'");
    target.mPclMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pclBtn, "field 'mPclBtn'");
    target.mPclBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.qiankuanNum, "field 'mQiankuanNum'");
    target.mQiankuanNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuanMoney, "field 'mQiankuanMoney'");
    target.mQiankuanMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuanBtn, "field 'mQiankuanBtn'");
    target.mQiankuanBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cxpNum, "field 'mCxpNum'");
    target.mCxpNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cxpMoney, "field 'mCxpMoney'");
    target.mCxpMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cxpBtn, "field 'mCxpBtn'");
    target.mCxpBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.otherNum, "field 'mOtherNum'");
    target.mOtherNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.otherMoney, "field 'mOtherMoney'");
    target.mOtherMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.otherBtn, "field 'mOtherBtn'");
    target.mOtherBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.maoliNum, "field 'mMaoliNum'");
    target.mMaoliNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.maoliMoney, "field 'mMaoliMoney'");
    target.mMaoliMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.maoliBtn, "field 'mMaoliBtn'");
    target.mMaoliBtn = (android.widget.LinearLayout) view;
    // These four ImageButtons are stored as fields only, and no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.staffBtn, "field 'mStaffBtn'");
    target.mStaffBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.cwBtn, "field 'mCwBtn'");
    target.mCwBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.stockBtn, "field 'mStockBtn'");
    target.mStockBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopBtn, "field 'mShopBtn'");
    target.mShopBtn = (android.widget.ImageButton) view;
    // adBtn and activeBtn get no field, since their views are only used to attach listeners. The
    // description starts with "method", so a missing id reports the handler name.
    view = finder.findRequiredView(source, R.id.adBtn, "method 'clickAdBtn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener captures the final target parameter, so a click calls clickAdBtn on the
          // fragment instance passed to inject. The clicked view p0 is ignored.
          target.clickAdBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.activeBtn, "method 'clickActiveBtn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Same pattern as adBtn: a click on activeBtn forwards to clickActiveBtn on the captured
          // target.
          target.clickActiveBtn();
        }
      });
  }
  /**
   * Nulls the 26 view fields so the fragment stops referring to them. It does not remove the
   * listeners on adBtn and activeBtn, which keep their captured target reference.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment target) {
    target.mChart = null;
    target.mSaleNum = null;
    target.mSaleMoney = null;
    target.mSaleBtn = null;
    target.mReturnNum = null;
    target.mReturnMoney = null;
    target.mReturnBtn = null;
    target.mPclNum = null;
    target.mPclMoney = null;
    target.mPclBtn = null;
    target.mQiankuanNum = null;
    target.mQiankuanMoney = null;
    target.mQiankuanBtn = null;
    target.mCxpNum = null;
    target.mCxpMoney = null;
    target.mCxpBtn = null;
    target.mOtherNum = null;
    target.mOtherMoney = null;
    target.mOtherBtn = null;
    target.mMaoliNum = null;
    target.mMaoliMoney = null;
    target.mMaoliBtn = null;
    target.mStaffBtn = null;
    target.mCwBtn = null;
    target.mStockBtn = null;
    target.mShopBtn = null;
  }
}
