/*
 * Binds a staff-list row holder: the staff, orderMoney, orderNum, orderReal and tv_real_money text
 * views and the child LinearLayout are found as required views in source and cast to their field
 * types. The staff adapter's onBindViewHolder writes to all six on every bind, so each must be
 * set. reset clears all six so the holder releases its row views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySaleActivity$BossTodaySaleStaffFragment$SaleAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity.BossTodaySaleStaffFragment.SaleAdapter.ViewHolder target, Object source) {
        View staffView = finder.findRequiredView(source, R.id.staff, "field 'staff'");
        target.staff = (TextView) staffView;
        View orderMoneyView = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
        target.orderMoney = (TextView) orderMoneyView;
        View orderNumView = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
        target.orderNum = (TextView) orderNumView;
        View orderRealView = finder.findRequiredView(source, R.id.orderReal, "field 'orderReal'");
        target.orderReal = (TextView) orderRealView;
        // tv_real_money is also an id in the staff fragment's header; here it is looked up in this
        // holder's source, so it binds the row's own view.
        View tvRealMoneyView = finder.findRequiredView(source, R.id.tv_real_money, "field 'tvRealMoney'");
        target.tvRealMoney = (TextView) tvRealMoneyView;
        View childView = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) childView;
    }

    public static void reset(BossTodaySaleActivity.BossTodaySaleStaffFragment.SaleAdapter.ViewHolder target) {
        target.staff = null;
        target.orderMoney = null;
        target.orderNum = null;
        target.orderReal = null;
        target.tvRealMoney = null;
        target.child = null;
    }
}
