/*
 * Binds the return-detail screen's views to its activity fields. inject finds each required view
 * by id in source through ButterKnife's Finder, casts it to the field's widget type and assigns
 * it. reset sets the same ten fields back to null. Ids and fields must stay paired with the
 * @InjectView annotations in BossReturnDetailActivity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnDetailActivity$$ViewInjector {
  /**
   * Each description string names the target field in the error ButterKnife raises when a required
   * id is absent from source, so a missing view fails here rather than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, BossReturnDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'orderCode'");
    target.orderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderRemark, "field 'orderRemark'");
    target.orderRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderType, "field 'orderType'");
    target.orderType = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_m_total, "field 'tvMTotal'");
    target.tvMTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_real, "field 'tvMReal'");
    target.tvMReal = (TextView) view;
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (LinearLayout) view;
  }

  /**
   * Clears every field inject set, so the activity no longer holds references to the views.
   */
  public static void reset(BossReturnDetailActivity target) {
    target.orderCode = null;
    target.orderRemark = null;
    target.orderType = null;
    target.shopName = null;
    target.orderTime = null;
    target.totalMoney = null;
    target.listView = null;
    target.tvMTotal = null;
    target.tvMReal = null;
    target.info = null;
  }
}
