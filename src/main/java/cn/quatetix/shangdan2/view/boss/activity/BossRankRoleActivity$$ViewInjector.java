/*
 * Binds the ranking activity's view fields from its layout. inject looks up each required view by
 * resource id in the given source, casts it to the field's widget type and stores it on the
 * target. reset sets the same five fields back to null. inject can only succeed after the layout
 * is in place, so the ids can be found.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class BossRankRoleActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, BossRankRoleActivity target, Object source)
	{
		View view1 = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
		target.mTabs = ((PagerSlidingTabStrip)view1);
		View view2 = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
		target.mViewPager = ((ViewPager)view2);
		View view3 = finder.findRequiredView(source, R.id.tv_title_maoli, "field 'tv_title_maoli'");
		target.tv_title_maoli = ((TextView)view3);
		View view4 = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tv_sale_name'");
		target.tv_sale_name = ((TextView)view4);
		View view5 = finder.findRequiredView(source, R.id.tv_sale_rank, "field 'tv_sale_rank'");
		target.tv_sale_rank = ((TextView)view5);
	}

	public static void reset(BossRankRoleActivity target)
	{
		target.mTabs = null;
		target.mViewPager = null;
		target.tv_title_maoli = null;
		target.tv_sale_name = null;
		target.tv_sale_rank = null;
	}
}
