/*
 * Binds one ranking row's holder fields. inject finds the row container and four text views by id
 * inside the source row view and casts each onto the holder. reset nulls them, so the holder no
 * longer refers to the views. Every lookup is required, so a row layout missing any of these ids
 * fails when it is bound, not later when it is displayed.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossRankRoleActivity$RankFragment$RankAdapter$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, BossRankRoleActivity.RankFragment.RankAdapter.ViewHolder target, Object source)
	{
		View view1 = finder.findRequiredView(source, R.id.child, "field 'mChild'");
		target.mChild = ((LinearLayout)view1);
		View view2 = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
		target.mRank = ((TextView)view2);
		View view3 = finder.findRequiredView(source, R.id.name, "field 'mName'");
		target.mName = ((TextView)view3);
		View view4 = finder.findRequiredView(source, R.id.value, "field 'mValue'");
		target.mValue = ((TextView)view4);
		View view5 = finder.findRequiredView(source, R.id.maoli, "field 'mMaoli'");
		target.mMaoli = ((TextView)view5);
	}

	public static void reset(BossRankRoleActivity.RankFragment.RankAdapter.ViewHolder target)
	{
		target.mChild = null;
		target.mRank = null;
		target.mName = null;
		target.mValue = null;
		target.mMaoli = null;
	}
}
