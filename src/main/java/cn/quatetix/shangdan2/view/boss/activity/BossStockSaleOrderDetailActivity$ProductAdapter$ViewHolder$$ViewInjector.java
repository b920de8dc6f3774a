/*
 * Binds one row of the order detail product list: inject finds the seven row views in source by id
 * and stores them on the ViewHolder, and reset nulls them again. The activity's onBindViewHolder
 * reads all of these fields except mBtn.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockSaleOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockSaleOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_tv_replace, "field 'mBtn'");
    target.mBtn = (TextView) view;
    // This tv_remarks is looked up inside the row view, separately from the activity's own
    // tv_remarks.
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
  }
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockSaleOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.llLeft = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mBtn = null;
    target.tvRemark = null;
  }
}
