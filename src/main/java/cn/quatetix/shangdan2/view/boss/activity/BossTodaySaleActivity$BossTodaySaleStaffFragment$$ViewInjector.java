/*
 * Binds the staff fragment's five view fields: the list, the two total labels, and the
 * tv_title_real and tv_real_money pair that the fragment makes visible in initView. Each is a
 * required lookup in source followed by a cast to ListView or TextView, and reset nulls all five.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySaleActivity$BossTodaySaleStaffFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity.BossTodaySaleStaffFragment target, Object source) {
        View listView = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) listView;
        View totalValueView = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
        target.totalValue = (TextView) totalValueView;
        // The field keeps its capitalised name TitleReal, so the error text names 'TitleReal'
        // while the id is tv_title_real.
        View titleRealView = finder.findRequiredView(source, R.id.tv_title_real, "field 'TitleReal'");
        target.TitleReal = (TextView) titleRealView;
        View tvRealMoneyView = finder.findRequiredView(source, R.id.tv_real_money, "field 'tvRealMoney'");
        target.tvRealMoney = (TextView) tvRealMoneyView;
        View totalValueYdView = finder.findRequiredView(source, R.id.totalValue_yd, "field 'totalValueYd'");
        target.totalValueYd = (TextView) totalValueYdView;
    }

    public static void reset(BossTodaySaleActivity.BossTodaySaleStaffFragment target) {
        target.list = null;
        target.totalValue = null;
        target.TitleReal = null;
        target.tvRealMoney = null;
        target.totalValueYd = null;
    }
}
