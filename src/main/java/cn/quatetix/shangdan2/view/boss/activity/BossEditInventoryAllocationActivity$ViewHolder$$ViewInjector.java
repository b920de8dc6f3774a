/*
 * Binds the six views of one goods row in the allocation list to the fields of the activity's
 * ViewHolder. The adapter's row holder relies on these fields being filled before a row is drawn,
 * and reset nulls the same six fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossEditInventoryAllocationActivity$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.activity.BossEditInventoryAllocationActivity.ViewHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
		target.tvNum = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvMoney = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
		target.tvSpec = (TextView) view;
		// The delete label's id is delete, not tv_delete, so a layout that renames it breaks this
		// lookup.
		view = finder.findRequiredView(source, R.id.delete, "field 'tvDelete'");
		target.tvDelete = (TextView) view;
		// mSwipe is the swipe container that holds the row. The adapter colours it and closes it
		// before a row is removed.
		view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
		target.mSwipe = (SwipeLayout) view;
	}

	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditInventoryAllocationActivity.ViewHolder target) {
		target.tvName = null;
		target.tvNum = null;
		target.tvMoney = null;
		target.tvSpec = null;
		target.tvDelete = null;
		target.mSwipe = null;
	}
}
