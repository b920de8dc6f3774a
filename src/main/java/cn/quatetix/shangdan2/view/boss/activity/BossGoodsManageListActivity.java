/*
 * Menu screen leading to the brand, class and goods management screens. Each of its three click
 * handlers, bound by ButterKnife, starts one activity, and the home button closes the screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossGoodsManageListActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_goods_manage_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("产品管理");

    }

    @OnClick(R.id.brand_manage)
    public void onclickBrandManage() {
        startActivity(new Intent(this, BossBrandManageActivity.class));
    }

    @OnClick(R.id.class_manage)
    public void onclickClassManage() {
        startActivity(new Intent(this, BossClassManageActivity.class));
    }

    @OnClick(R.id.goods_manage)
    public void onclickGoodsdManage() {
        startActivity(new Intent(this, BossGoodsManageActivity.class));
    }

    /**
     * Home closes this screen; every item, home included, is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
