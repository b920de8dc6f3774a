/*
 * Binds the five views of one list row onto an LJCXAdapter.ViewHolder, and clears them again.
 * inject fills the holder from a row view so the adapter's onBindViewHolder can write text and
 * colour into its fields. reset empties it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LJCXDetailActivity$LJCXAdapter$ViewHolder$$ViewInjector {
	/**
	 * Ids are resolved inside source, which is the row view. R.id.time and R.id.num here therefore
	 * belong to the row, not to the activity header views with the same ids. child must be a
	 * LinearLayout.
	 */
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.LJCXDetailActivity.LJCXAdapter.ViewHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = (TextView) view;
		view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
		target.staff = (TextView) view;
		view = finder.findRequiredView(source, R.id.product, "field 'product'");
		target.product = (TextView) view;
		view = finder.findRequiredView(source, R.id.num, "field 'num'");
		target.num = (TextView) view;
		view = finder.findRequiredView(source, R.id.child, "field 'child'");
		target.child = (LinearLayout) view;
	}

	/**
	 * Clears exactly the five fields that inject sets.
	 */
	public static void reset(cn.quatetix.shangdan2.view.sale.activity.LJCXDetailActivity.LJCXAdapter.ViewHolder target) {
		target.time = null;
		target.staff = null;
		target.product = null;
		target.num = null;
		target.child = null;
	}
}
