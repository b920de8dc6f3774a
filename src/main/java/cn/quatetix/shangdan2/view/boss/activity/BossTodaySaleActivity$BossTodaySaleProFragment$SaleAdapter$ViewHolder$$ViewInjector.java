/*
 * Binds a product-list row holder: child, name, num and money are each found by id in source as
 * required views and cast to LinearLayout or TextView. Each lookup writes only its own field, so
 * their order does not affect the result. reset sets all four back to null, undoing inject.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySaleActivity$BossTodaySaleProFragment$SaleAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossTodaySaleActivity.BossTodaySaleProFragment.SaleAdapter.ViewHolder target, Object source) {
        View childView = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) childView;
        View nameView = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) nameView;
        View numView = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) numView;
        View moneyView = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) moneyView;
    }

    public static void reset(BossTodaySaleActivity.BossTodaySaleProFragment.SaleAdapter.ViewHolder target) {
        target.child = null;
        target.name = null;
        target.num = null;
        target.money = null;
    }
}
