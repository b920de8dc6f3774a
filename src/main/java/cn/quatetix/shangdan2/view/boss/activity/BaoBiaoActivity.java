/*
 * Report entry screen with two rows, each opening BossWeekOrMonthActivity with an int "type"
 * extra: 1 from the week row, 2 from the month row. The home button finishes the screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

/**
 * 报表: 老板侧栏的报表入口。两行: 周报和月报, 都打开 BossWeekOrMonthActivity,
 * type 1 为周报 (最近6周 / 全部周报), type 2 为月报 (最近6月 / 全部月报);
 * 在那里点某一周或某一月再进入 BossBBGLActivity 看该时段的报表。
 */
public class BaoBiaoActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bao_biao;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("报表");
    }

    @OnClick(R.id.weekReport)
    public void clickWeekReport() {
        Intent intent = new Intent(context, BossWeekOrMonthActivity.class);
        // Both rows start the same activity and differ only in this value.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.monthReport)
    public void clickMonthReport() {
        Intent intent = new Intent(context, BossWeekOrMonthActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
