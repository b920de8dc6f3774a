package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.MenuItem;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.view.boss.fragment.BossLirunDetailFragment;

/**
 * 品牌利润明细: BossProDataFragment 点某个品牌时打开, 带 brand_id、startTime、endTime 和品牌名 name;
 * 标题是品牌名, 内容是按这些条件取数的 BossLirunDetailFragment (该品牌各商品的销量、金额和毛利)。
 */
public class BossLirunDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_lirun_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        initActionBar(name == null ? "利润明细" : name);
        // 重建时 FragmentManager 会自己恢复已加的页面, 不再重复添加
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lirun_fragment, BossLirunDetailFragment.newInstance(
                            getIntent().getStringExtra("brand_id"),
                            getIntent().getStringExtra("startTime"),
                            getIntent().getStringExtra("endTime"),
                            name))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
