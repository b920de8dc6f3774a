/*
 * Binds the order detail screen's views through ButterKnife. inject looks up each required view in
 * source by resource id, casts it to the field's widget type and stores it on the activity, then
 * wires the edit button to onViewClicked. reset clears the same twelve fields so the activity
 * holds no view references after unbinding. inject must run after the layout is set, since every
 * lookup needs its view to exist.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ObservableScrollView;

public class BossStockSaleOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockSaleOrderDetailActivity target, Object source) {
    View view;
    // The quoted text names the target field so that a missing view can be reported against it.
    // The cast that follows requires the layout's view to be of that widget type.
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tabView, "field 'mTabView'");
    target.mTabView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hsv_tab, "field 'hsvTab'");
    target.hsvTab = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.hsv_list, "field 'hsvList'");
    target.hsvList = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'mRemark'");
    target.mRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.money_total, "field 'moneyTotal'");
    target.moneyTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_real, "field 'moneyReal'");
    target.moneyReal = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_qing, "field 'moneyQing'");
    target.moneyQing = (TextView) view;
    // The edit button only gets a listener and is not stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view p0 is ignored, because the activity's handler takes no argument.
          target.onViewClicked();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockSaleOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mTime = null;
    target.mShopName = null;
    target.mRootView = null;
    target.mTabView = null;
    target.hsvTab = null;
    target.hsvList = null;
    target.mRemark = null;
    target.listView = null;
    target.moneyTotal = null;
    target.moneyReal = null;
    target.moneyQing = null;
  }
}
