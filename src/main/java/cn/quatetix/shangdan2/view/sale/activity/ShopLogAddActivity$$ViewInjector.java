/*
 * Connects ShopLogAddActivity's layout to its fields. inject finds the log text box and the
 * reminder button in the given source, stores them in mLogView and mAddAlermBtn, and routes button
 * clicks to clickAddAlarm. reset clears both fields so the activity no longer holds the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopLogAddActivity$$ViewInjector
{
    @SuppressWarnings("unchecked")
    public static void inject(final ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopLogAddActivity target, Object source)
    {

        View view;
        // The description string names the field in the error raised when the view is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.logView, "field 'mLogView'");
        target.mLogView = (EditText) view;
        view = finder.findRequiredView(source, R.id.addAlarmBtn, "field 'mAddAlermBtn' and method 'clickAddAlarm'");
        target.mAddAlermBtn = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(
                    android.view.View p0
            )
            {
                target.clickAddAlarm(p0);
            }
        });
    }

    public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopLogAddActivity target)
    {
        target.mLogView = null;
        target.mAddAlermBtn = null;
    }
}
