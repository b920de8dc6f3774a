package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActionActivity$PointAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Stores the four views of a visit-point row by id so PointAdapter can set the background,
	 * shop name, entry time and sequence number. Every id is required; a row layout lacking one
	 * fails during inject.
	 */
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionActivity.PointAdapter.ViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
		target.mChild = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
		target.mShop = (TextView) view;
		view = finder.findRequiredView(source, R.id.enterTime, "field 'mEnterTime'");
		target.mEnterTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_sort, "field 'mSort'");
		target.mSort = (TextView) view;
	}

	/**
	 * Clears the four view references kept by the holder.
	 */
	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionActivity.PointAdapter.ViewHolder target)
	{
		target.mChild = null;
		target.mShop = null;
		target.mEnterTime = null;
		target.mSort = null;
	}
}
