/*
 * Fills the list row ViewHolder's seven fields from the row view by resource id through
 * findRequiredView, casting each view to its field type. Every id is required, so a row layout
 * without one of them makes inject fail. reset nulls the same seven fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMoneyApplyListActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossMoneyApplyListActivity.BossStockInfoAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
        target.staff = (TextView) view;
        view = finder.findRequiredView(source, R.id.sub, "field 'sub'");
        target.sub = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) view;
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) view;
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (TextView) view;
        // child is bound here even though onBindViewHolder never sets it.
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;
    }

    public static void reset(BossMoneyApplyListActivity.BossStockInfoAdapter.ViewHolder target) {
        target.staff = null;
        target.sub = null;
        target.time = null;
        target.money = null;
        target.status = null;
        target.remark = null;
        target.child = null;
    }
}
