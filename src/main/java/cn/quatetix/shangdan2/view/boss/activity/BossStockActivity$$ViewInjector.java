/*
 * Attaches click listeners for the six stock menu entries so that each id calls the matching
 * handler of BossStockActivity. No view is stored in a field, which is why reset does nothing.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockActivity$$ViewInjector {
    /**
     * Every id must be present in the source, since findRequiredView reports the description
     * string when a lookup fails; target is final so the listeners can call it later.
     */
    public static void inject(ButterKnife.Finder finder, final BossStockActivity target, Object source) {
        View view;
        //clickChecun
        view = finder.findRequiredView(source, R.id.rl_new_stock_info, "method 'clickChecun'");
        // Each listener ignores the clicked view and calls one handler, so renaming a handler
        // means changing it here and in the activity.
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickChecun();
                    }
                }
        );
        //clickStock
        view = finder.findRequiredView(source, R.id.stock_detaile_into, "method 'clickStock'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickStock();
                    }
                }
        );
        //clickOutStock
        view = finder.findRequiredView(source, R.id.stock_detaile_out, "method 'clickOutStock'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickOutStock();
                    }
                }
        );
        //clickStockInfo
        view = finder.findRequiredView(source, R.id.stock_detaile, "method 'clickStockInfo'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickStockInfo();
                    }
                }
        );
        //clickStockCheck
        view = finder.findRequiredView(source, R.id.stock_check, "method 'clickStockCheck'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickStockCheck();
                    }
                }
        );
        //clickInventoryAllocation
        view = finder.findRequiredView(source, R.id.inventory_allocation, "method 'clickInventoryAllocation'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickInventoryAllocation();
                    }
                }
        );
    }

    /**
     * Empty because inject keeps no references in target; the listeners stay attached to their
     * views.
     */
    public static void reset(BossStockActivity target) {
    }
}
