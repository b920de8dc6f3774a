/*
 * Binds the transfer confirmation screen's views to the activity's fields and wires the submit
 * button to the activity's onViewClicked. inject looks up each required view by resource id in the
 * source, casts it and stores it on the target, so it must run before those fields are used. reset
 * sets the same five fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInventoryAllocationSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationSureActivity target, Object source) {
    View view;
    // findRequiredView reports a missing id using the description string, which names the field it
    // was meant for.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_out_stock, "field 'tvOutStock'");
    target.tvOutStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
    target.tvInStock = (TextView) view;
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationSureActivity target) {
    target.lvGoods = null;
    target.tvOutStock = null;
    target.tvInStock = null;
    target.btnSubmit = null;
    target.llMoney = null;
  }
}
