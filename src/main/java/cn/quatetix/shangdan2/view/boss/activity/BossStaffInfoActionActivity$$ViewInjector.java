/*
 * Binds BossStaffInfoActionActivity to its layout. inject stores the date label, staff label and
 * list view, and wires the timeChoice and staffChoice views so that clicking them calls selectTime
 * and selectStaff. reset clears only the three field references; the two click listeners stay
 * attached to their views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActionActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
		target.mTimeView = (TextView) view;
		view = finder.findRequiredView(source, R.id.staffView, "field 'mStaffView'");
		target.mStaffView = (TextView) view;
		view = finder.findRequiredView(source, R.id.list, "field 'mList'");
		target.mList = (ListView) view;
		// The description names the method, so a missing timeChoice view is reported against
		// selectTime.
		view = finder.findRequiredView(source, R.id.timeChoice, "method 'selectTime'");
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View clickedView)
			{
				// The listener captures target (hence the final parameter) and forwards each click
				// without inspecting the clicked view.
				target.selectTime();
			}
		});
		view = finder.findRequiredView(source, R.id.staffChoice, "method 'selectStaff'");
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View clickedView)
			{
				target.selectStaff();
			}
		});
	}

	public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionActivity target)
	{
		target.mTimeView = null;
		target.mStaffView = null;
		target.mList = null;
	}
}
