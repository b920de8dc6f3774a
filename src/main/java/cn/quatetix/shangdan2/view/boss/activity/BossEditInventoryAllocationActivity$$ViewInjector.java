/*
 * Binds the views of the inventory allocation edit screen to the activity's fields and wires two
 * of its buttons to click handlers. inject looks up each view by its id in the given source and
 * assigns it to the matching field on the activity. reset sets those same fields back to null, so
 * the two methods must cover the same fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditInventoryAllocationActivity$$ViewInjector {
	/**
	 * Each required lookup throws, with the quoted text as its description, when the id is not
	 * found. Binding then stops at that view and leaves any later field unset.
	 */
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossEditInventoryAllocationActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
		target.lvGoods = (ListView) view;
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
		target.btnSubmit = (Button) view;
		// The listener captures the final target, so every tap on the submit button calls that
		// activity's onSubmitClicked.
		view.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View p0) {
				target.onSubmitClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onAddClicked'");
		target.btnAdd = (Button) view;
		view.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View p0) {
				target.onAddClicked();
			}
		});
		// btnSure and btnDelete are only stored on the activity; no click handler is attached to
		// them here.
		view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
		target.btnSure = (Button) view;
		view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
		target.btnDelete = (Button) view;
		view = finder.findRequiredView(source, R.id.tv_out_stock, "field 'tvOutStock'");
		target.tvOutStock = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
		target.tvInStock = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
		target.tvTotalMoney = (TextView) view;
	}

	/**
	 * Clears all eight fields that inject assigns, and attaches or detaches no listeners.
	 */
	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditInventoryAllocationActivity target) {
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
