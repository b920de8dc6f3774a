package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopPicView, "field 'mShopPicView'");
    target.mShopPicView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shopNameView, "field 'mShopNameView'");
    target.mShopNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopBossView, "field 'mShopBossView'");
    target.mShopBossView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTelView, "field 'mShopTelView' and method 'clickTel'");
    target.mShopTelView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickTel();
        }
      });
    view = finder.findRequiredView(source, R.id.shopAddrView, "field 'mShopAddrView'");
    target.mShopAddrView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopTypeView, "field 'mShopTypeView'");
    target.mShopTypeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopDisView, "field 'mShopDisView'");
    target.mShopDisView = (TextView) view;
    view = finder.findRequiredView(source, R.id.visitStateView, "field 'mVisitStateView'");
    target.mVisitStateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rangeView, "field 'mRangeView'");
    target.mRangeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastOrderView, "field 'mLastOrderView'");
    target.mLastOrderView = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuanView, "field 'mQiankuanView'");
    target.mQiankuanView = (TextView) view;
    view = finder.findRequiredView(source, R.id.yucunView, "field 'mYucunView'");
    target.mYucunView = (TextView) view;
    view = finder.findRequiredView(source, R.id.signInBtn, "field 'mSignInBtn' and method 'clickSignIn'");
    target.mSignInBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickSignIn();
        }
      });
    view = finder.findRequiredView(source, R.id.orderBtn, "method 'clickOrder'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.returnBtn, "method 'clickReturn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickReturn();
        }
      });
    view = finder.findRequiredView(source, R.id.pclBtn, "method 'clickPcl'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickPcl();
        }
      });
    view = finder.findRequiredView(source, R.id.logBtn, "method 'clickLog'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickLog();
        }
      });
    view = finder.findRequiredView(source, R.id.orderListBtn, "method 'clickOrderList'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickOrderList();
        }
      });
    view = finder.findRequiredView(source, R.id.sheqianBtn, "method 'clickSheqian'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickSheqian();
        }
      });
    view = finder.findRequiredView(source, R.id.yckBtn, "method 'clickYck'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickYck();
        }
      });
    view = finder.findRequiredView(source, R.id.chenlieBtn, "method 'clickChenlie'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickChenlie();
        }
      });
    view = finder.findRequiredView(source, R.id.ljcxBtn, "method 'clickLjcx'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickLjcx();
        }
      });
    view = finder.findRequiredView(source, R.id.shoukuanBtn, "method 'clickShoukuan'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickShoukuan();
        }
      });
    view = finder.findRequiredView(source, R.id.checkStockBtn, "method 'clickCheckStock'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickCheckStock();
        }
      });
    view = finder.findRequiredView(source, R.id.jpsjBtn, "method 'clickJpsj'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickJpsj();
        }
      });
    view = finder.findRequiredView(source, R.id.valueUpBtn, "method 'clickValueUp'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickValueUp();
        }
      });
    view = finder.findRequiredView(source, R.id.todaySaleBtn, "method 'clickTodaySale'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickTodaySale();
        }
      });
    view = finder.findRequiredView(source, R.id.lastMonthBtn, "method 'clickLastMonth'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickLastMonth();
        }
      });
  }

  public static void reset(ShopDetailActivity target) {
    target.mShopPicView = null;
    target.mShopNameView = null;
    target.mShopBossView = null;
    target.mShopTelView = null;
    target.mShopAddrView = null;
    target.mShopTypeView = null;
    target.mShopDisView = null;
    target.mVisitStateView = null;
    target.mRangeView = null;
    target.mLastOrderView = null;
    target.mQiankuanView = null;
    target.mYucunView = null;
    target.mSignInBtn = null;
  }
}
