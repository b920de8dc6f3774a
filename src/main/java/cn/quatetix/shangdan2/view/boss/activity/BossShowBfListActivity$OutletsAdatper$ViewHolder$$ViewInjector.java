/*
 * Fills a visit-row ViewHolder from its row view. The name text, time text and background
 * container are looked up by id and stored in tvName, tvTime and child, which onBindViewHolder
 * then writes to.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShowBfListActivity$OutletsAdatper$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShowBfListActivity.OutletsAdatper.ViewHolder target, Object source)
	{
		View view;
		// Each lookup is required, so a row layout missing any of these three ids fails here
		// rather than later during binding.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.child, "field 'child'");
		target.child = (LinearLayout) view;
	}

	/**
	 * Drops all three view references held by the holder.
	 */
	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShowBfListActivity.OutletsAdatper.ViewHolder target)
	{
		target.tvName = null;
		target.tvTime = null;
		target.child = null;
	}
}
