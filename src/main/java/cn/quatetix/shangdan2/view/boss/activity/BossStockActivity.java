/*
 * Shows the stock management menu and opens a separate screen for each entry, such as inbound,
 * outbound, detail, check and transfer, each started with an Intent that carries no extras.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossStockActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_stock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("库存管理");
    }

    /**
     * Each handler is reached through the click listener attached for its id; the opened screen
     * sits on top of this one, so going back returns here.
     */
    @OnClick(R.id.rl_new_stock_info)
    public void clickChecun(){
        Intent listIntent = new Intent(context, BossInStoreConfigActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.stock_detaile_into)
    public void clickStock(){
        Intent listIntent = new Intent(context, BossStockIntoInfoActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.stock_detaile_out)
    public void clickOutStock(){
        Intent listIntent = new Intent(context, BossStockOutInfoActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.stock_detaile)
    public void clickStockInfo(){
        //库存明细
        Intent listIntent = new Intent(context, BossStockInfoNewActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.stock_check)
    public void clickStockCheck(){

        Intent listIntent = new Intent(context, BossStockCheckActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.inventory_allocation)
    public void clickInventoryAllocation(){
        Intent listIntent = new Intent(context, BossInventoryAllocationActivity.class);
        startActivity(listIntent);
        //库存调拨
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
