/*
 * Binds StockListShowActivity's list and submit button from a view source by id, sends button
 * clicks to clickSubmitBtn, and lets reset clear both fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class StockListShowActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final StockListShowActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (FloatingGroupExpandableListView) view;
        // One lookup serves both the field and the click binding, so a missing submitBtn view
        // fails here with the quoted description.
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
        target.mSubmitBtn = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.clickSubmitBtn();
                    }
                });
    }

    public static void reset(StockListShowActivity target) {
        target.mList = null;
        target.mSubmitBtn = null;
    }
}
