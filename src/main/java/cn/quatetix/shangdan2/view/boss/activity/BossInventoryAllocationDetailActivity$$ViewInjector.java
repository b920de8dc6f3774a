/*
 * Connects the activity's view fields to the views with matching ids and wires the button clicks.
 * btn_submit calls onSubmitClicked and btn_add calls onAddClicked. btn_sure and btn_delete both
 * call onViewClicked with the clicked view, which is how that method tells them apart by id. reset
 * clears every bound field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInventoryAllocationDetailActivity$$ViewInjector {
  /**
   * Every id is required; the description string names the field and method for the error raised
   * when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onSubmitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onAddClicked'");
    target.btnAdd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onAddClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Passes the clicked view on so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_out_stock, "field 'tvOutStock'");
    target.tvOutStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
    target.tvInStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
  }

  /**
   * Nulls each field bound in inject, so those views are no longer referenced through the target.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationDetailActivity target) {
    target.lvGoods = null;
    target.btnSubmit = null;
    target.btnAdd = null;
    target.btnSure = null;
    target.btnDelete = null;
    target.tvOutStock = null;
    target.tvInStock = null;
    target.tvTotalMoney = null;
  }
}
