/*
 * Binds the Cxp fragment's list, totalValue and totalValueYd fields to the views with matching ids
 * in source, casting each to ListView or TextView. findRequiredView throws when an id is absent
 * and names the field in its message. reset nulls all three fields; the fragment's onDestroyView
 * reaches it through ButterKnife.reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySaleActivity$BossTodaySaleCxpFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity.BossTodaySaleCxpFragment target, Object source) {
        View listView = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) listView;
        View totalValueView = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
        target.totalValue = (TextView) totalValueView;
        View totalValueYdView = finder.findRequiredView(source, R.id.totalValue_yd, "field 'totalValueYd'");
        target.totalValueYd = (TextView) totalValueYdView;
    }

    public static void reset(BossTodaySaleActivity.BossTodaySaleCxpFragment target) {
        target.list = null;
        target.totalValue = null;
        target.totalValueYd = null;
    }
}
