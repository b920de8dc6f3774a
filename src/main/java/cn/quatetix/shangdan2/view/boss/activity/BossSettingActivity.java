/*
 * A menu of basic settings. Each of its eight rows opens its own management screen with a plain
 * startActivity, and the home button closes this screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossSettingActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the action-bar title is set here; the row clicks are bound through the @OnClick
        // methods below.
        initActionBar("基础设置");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes this screen, and the base class still receives the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No request code is used, so no result comes back from any of the opened screens.
     */
    @OnClick(R.id.institutions_setting)
    public void onInstitutionsSettingClicked() {
        startActivity(new Intent(this, BossEditInstitutionsActivity.class));
    }

    @OnClick(R.id.people_setting)
    public void onPeopleSettingClicked() {
        startActivity(new Intent(this, BossPeopleActivity.class));
    }

    @OnClick(R.id.goods_setting)
    public void onGoodsSettingClicked() {
        startActivity(new Intent(this, BossGoodsManageListActivity.class));
    }
    
    @OnClick(R.id.section_setting)
    public void onSectionSettingClicked() {
        startActivity(new Intent(this, BossSectionManageActivity.class));
    }

    @OnClick(R.id.display_type_setting)
    public void onDisplayTypeSettingClicked() {
        startActivity(new Intent(this, BossDisplayTypeActivity.class));
    }
    
    @OnClick(R.id.saler_class_setting)
    public void onSalerClassSettingClicked() {
        // This row opens BossShopBrandActivity, whose name differs from the row id.
        startActivity(new Intent(this, BossShopBrandActivity.class));
    }
    
    @OnClick(R.id.sale_type_setting)
    public void onSaleSettingClicked() {
        startActivity(new Intent(this, BossSalesAreaManagerActivity.class));
    }
    
    @OnClick(R.id.stock_setting)
    public void onStockSettingClicked() {
        startActivity(new Intent(this, BossStockManagerActivity.class));
    }
}
