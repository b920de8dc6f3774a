package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopBoss, "field 'mShopBoss'");
    target.mShopBoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTel, "field 'mShopTel' and method 'clickTel'");
    target.mShopTel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickTel();
        }
      });
    view = finder.findRequiredView(source, R.id.shopAddress, "field 'mShopAddress'");
    target.mShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopType, "field 'mShopType'");
    target.mShopType = (TextView) view;
    view = finder.findRequiredView(source, R.id.monthSale, "field 'mMonthSale'");
    target.mMonthSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalSale, "field 'mTotalSale'");
    target.mTotalSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuan, "field 'mQiankuan'");
    target.mQiankuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.yucun, "field 'mYucun'");
    target.mYucun = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastVisit, "field 'mLastVisit'");
    target.mLastVisit = (TextView) view;
    view = finder.findRequiredView(source, R.id.xlbgBtn, "method 'clickXlbg'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickXlbg();
        }
      });
    view = finder.findRequiredView(source, R.id.monthBtn, "method 'clickMonth'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.yckBtn, "method 'clickYck'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickYck();
        }
      });
    view = finder.findRequiredView(source, R.id.cldfBtn, "method 'clickCldf'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCldf();
        }
      });
    view = finder.findRequiredView(source, R.id.ljcxBtn, "method 'clickLjcx'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickLjcx();
        }
      });
    view = finder.findRequiredView(source, R.id.logBtn, "method 'clickLog'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickLog();
        }
      });
  }

  public static void reset(BossShopDetailActivity target) {
    target.mShopName = null;
    target.mShopBoss = null;
    target.mShopTel = null;
    target.mShopAddress = null;
    target.mShopType = null;
    target.mMonthSale = null;
    target.mTotalSale = null;
    target.mQiankuan = null;
    target.mYucun = null;
    target.mLastVisit = null;
  }
}
