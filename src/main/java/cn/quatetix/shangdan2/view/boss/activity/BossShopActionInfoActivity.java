package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.MenuItem;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

/**
 * 竞品动态详情: BossShopActionActivity 的每一行都打开这里, 不带任何数据 (那张列表本身也只是三行占位),
 * 所以这里只有标题和一段说明。
 */
public class BossShopActionInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shop_action_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("竞品动态");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
