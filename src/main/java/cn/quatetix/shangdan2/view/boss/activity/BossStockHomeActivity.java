package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;

/**
 * 库存首页: 仓库、车存、直销、盘点和预警各项的入口。老板从抽屉的库存项进入; 库管(角色 4)
 * 登录后直接落在这里, 所以也带设置入口(退出登录在设置里)。入库、直销、修改订单完成后以
 * CLEAR_TOP 回到这里。
 */
public class BossStockHomeActivity extends BaseActivity {

    private static final int REQUEST_CODE_LOGOUT = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("库存管理");
    }

    @OnClick(R.id.ll_stock)
    public void clickStock() {//仓库: 入库、出入库明细、库存明细、盘点、调拨
        startActivity(new Intent(context, BossStockActivity.class));
    }

    @OnClick(R.id.ll_car_stock)
    public void clickCarStock() {//车存管理
        startActivity(new Intent(context, BossCarStockHomeActivity.class));
    }

    @OnClick(R.id.ll_stock_sale)
    public void clickStockSale() {//仓库直销
        startActivity(new Intent(context, BossStockSaleHomeActivity.class));
    }

    @OnClick(R.id.ll_pandian)
    public void clickPandian() {//门店盘点
        startActivity(new Intent(context, BossStockPandianActivity.class));
    }

    @OnClick(R.id.ll_stock_warn)
    public void clickStockWarn() {//库存预警
        startActivity(new Intent(context, BossMianToastStockActivity.class));
    }

    @OnClick(R.id.ll_stock_manager)
    public void clickStockManager() {//仓库设置
        startActivity(new Intent(context, BossStockManagerActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void clickSetting() {
        startActivityForResult(new Intent(context, SettingActivity.class), REQUEST_CODE_LOGOUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页退出登录时返回 RESULT_OK。
        if (requestCode == REQUEST_CODE_LOGOUT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
