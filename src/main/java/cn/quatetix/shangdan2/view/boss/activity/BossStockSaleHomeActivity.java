/*
 * Menu screen for warehouse direct sales. One tap target opens BossStockSaleActivity to create an
 * order, and the other opens BossStockSaleListActivity to query orders. Both start without flags
 * and do not finish this screen, so going back returns here.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossStockSaleHomeActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("仓库直销");
    }

    @OnClick(R.id.rl_new_stock_sale)
    public void clickNewSale() {//新建直销订单
        Intent listIntent = new Intent(context, BossStockSaleActivity.class);
        startActivity(listIntent);
    }

    @OnClick(R.id.ll_stock_sale)
    public void clickStockSale() {//直销查询
        Intent listIntent = new Intent(context, BossStockSaleListActivity.class);
        startActivity(listIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen, but the call still reaches super and returns its
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
