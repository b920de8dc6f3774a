/*
 * Binds the five row views of the outlets adapter's ViewHolder. inject looks up each id in the
 * given row view and casts it to the declared widget type, and reset sets all five fields back to
 * null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopOutletsActivity$OutletsAdatper$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopOutletsActivity.OutletsAdatper.ViewHolder target, Object source)
	{
		View view;
		// The third argument names the field in the error raised when the id is missing from the
		// row layout.
		view = finder.findRequiredView(source, R.id.shopoutlets_name, "field 'mName'");
		target.mName = (TextView) view;
		view = finder.findRequiredView(source, R.id.shopoutlets_add, "field 'mAdd'");
		target.mAdd = (TextView) view;
		view = finder.findRequiredView(source, R.id.shopoutlets_peo, "field 'mPeo'");
		target.mPeo = (TextView) view;
		view = finder.findRequiredView(source, R.id.shopoutlets_tal, "field 'mTal'");
		target.mTal = (TextView) view;
		// child is the row container whose background the adapter stripes.
		view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
		target.mChild = (LinearLayout) view;
	}

	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopOutletsActivity.OutletsAdatper.ViewHolder target)
	{
		// After reset the holder's widgets are null, so reusing the holder needs a fresh inject.
		target.mName = null;
		target.mAdd = null;
		target.mPeo = null;
		target.mTal = null;
		target.mChild = null;
	}
}
