/*
 * Binds CheckStockActivity's list and submit button from a source view by looking up each id and
 * casting it into the matching field, and routes button clicks to clickSubmitBtn. reset clears
 * both fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class CheckStockActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CheckStockActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (FloatingGroupExpandableListView) view;
        // This one id supplies both a field and a click handler, so the quoted description names
        // both.
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
        target.mSubmitBtn = (Button) view;
        // The listener keeps the final target, so a click calls clickSubmitBtn on that activity
        // instance and ignores the clicked view.
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View p0)
                    {
                        target.clickSubmitBtn();
                    }
                });
    }

    /**
     * Nulls the two fields so the activity no longer holds the views.
     */
    public static void reset(CheckStockActivity target)
    {
        target.mList = null;
        target.mSubmitBtn = null;
    }
}
