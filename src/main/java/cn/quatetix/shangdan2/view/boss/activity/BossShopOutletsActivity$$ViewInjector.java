/*
 * Binds the list field of BossShopOutletsActivity: inject finds the required view with id
 * shopoutlets_list in the source and stores it in mList, and reset clears it.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopOutletsActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopOutletsActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
		target.mList = (ListView) view;
	}

	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopOutletsActivity target)
	{
		target.mList = null;
	}
}
