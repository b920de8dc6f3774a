/*
 * Binds the views of BossSheqianDetailActivity's layout to its seven widget fields and later
 * clears them. inject looks up each view by resource id in source through the finder and casts it
 * to its field's type. reset sets the same seven fields to null, so it belongs after the views are
 * no longer needed.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSheqianDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here with the
   * quoted field description instead of leaving a null field. A view of another widget type fails
   * at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossSheqianDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderRemark, "field 'orderRemark'");
    target.orderRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shouldMoney, "field 'mShouldMoney'");
    target.mShouldMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.actualMoney, "field 'mActualMoney'");
    target.mActualMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiankuanMoney, "field 'mQiankuanMoney'");
    target.mQiankuanMoney = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossSheqianDetailActivity target) {
    target.mShopName = null;
    target.mTime = null;
    target.orderRemark = null;
    target.rootView = null;
    target.mShouldMoney = null;
    target.mActualMoney = null;
    target.mQiankuanMoney = null;
  }
}
