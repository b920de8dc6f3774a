/*
 * Binds the ranking fragment's list field: inject finds the required list view by id in the
 * source, and reset sets the field back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossRankRoleActivity$RankFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, BossRankRoleActivity.RankFragment target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.list, "field 'mList'");
		target.mList = ((ListView)view);
	}

	public static void reset(BossRankRoleActivity.RankFragment target)
	{
		target.mList = null;
	}
}
