/*
 * Connects BossShowBfListActivity to its layout. inject finds the list view by id and stores it in
 * mList, and reset clears that reference again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShowBfListActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShowBfListActivity target, Object source)
	{
		View view;
		// findRequiredView fails with the "field 'mList'" description when the id is absent from
		// the layout.
		view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
		target.mList = (ListView) view;
	}

	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShowBfListActivity target)
	{
		target.mList = null;
	}
}
