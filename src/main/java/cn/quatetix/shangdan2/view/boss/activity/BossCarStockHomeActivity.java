/*
 * A menu screen for vehicle stock management in which every row opens another boss screen through
 * an explicit Intent. Most rows start their screen with no data. The two history rows open the
 * same BossChencunApplyHistory screen and differ only in the int "flag" extra they pass. The
 * generated BossCarStockHomeActivity$$ViewInjector binds the click handlers after the layout from
 * getLayoutResId is inflated.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossCarStockHomeActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_checun;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存管理");
    }

    @OnClick(R.id.checun)
    public void clickChecun() {
        Intent listIntent = new Intent(context, BossChecunInfoActivity.class);
        startActivity(listIntent);
    }

    @OnClick(R.id.shenpi)
    public void clickShenPi() {
        Intent listIntent = new Intent(context, BossChecunListActivity.class);
        startActivity(listIntent);
    }

    @OnClick(R.id.rl_return)
    public void clickReturn() {
        Intent listIntent = new Intent(context,BossChecunReturnListActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.rl_return_stock)
    public void clickReturnStock() {
        Intent listIntent = new Intent(context, BossReturnStoreConfigActivity.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.rl_car_stork)
    public void clickCarStork() {
        Intent listIntent = new Intent(context, BossCarStorkAcitivty.class);
        startActivity(listIntent);
    }
    @OnClick(R.id.carport_apply_history)
    public void clickApplyHistory() {
        Intent listIntent = new Intent(context, BossChencunApplyHistory.class);
        // The flag value 1 here and 2 in clickReturnHistory is the only thing that separates these
        // two launches of the same target activity.
        listIntent.putExtra("flag",1);
        startActivity(listIntent);
    }
    @OnClick(R.id.carport_return_history)
    public void clickReturnHistory() {
        Intent listIntent = new Intent(context, BossChencunApplyHistory.class);
        listIntent.putExtra("flag",2);
        startActivity(listIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home item is handled by finish(), but the call still falls through to the superclass
        // and returns its result instead of returning true.
        return super.onOptionsItemSelected(item);
    }
}
