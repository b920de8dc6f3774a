package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class DriverMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_out, "field 'tvGoodsOut'");
    target.tvGoodsOut = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order_number, "method 'orderClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.orderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_goods_number, "method 'goodsClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goodsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_goods_out, "method 'goodsOut'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goodsOut();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_out_login, "method 'outLogin'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.outLogin();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity target) {
    target.tvName = null;
    target.tvOrderNumber = null;
    target.tvGoodsNumber = null;
    target.tvGoodsOut = null;
  }
}
