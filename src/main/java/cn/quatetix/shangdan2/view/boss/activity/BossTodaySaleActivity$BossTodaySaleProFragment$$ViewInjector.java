/*
 * Binds the product fragment's list and totalValue fields to the ListView and TextView with those
 * ids in source. Each lookup is required, so a layout missing either id throws; reset nulls both
 * fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySaleActivity$BossTodaySaleProFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity.BossTodaySaleProFragment target, Object source) {
        View listView = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) listView;
        View totalValueView = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
        target.totalValue = (TextView) totalValueView;
    }

    public static void reset(BossTodaySaleActivity.BossTodaySaleProFragment target) {
        target.list = null;
        target.totalValue = null;
    }
}
