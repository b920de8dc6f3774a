/*
 * Menu of staff reports for the boss side; each button starts another activity. The visit-ranking
 * and sales-ranking buttons open BossStaffInfoActionNewActivity with init_type 0 or 1. The
 * sale-info and performance screens open only when the local database has staff for the current
 * company, otherwise a toast is shown. SDApp.isShow decides whether the visit-action and
 * online-statistics entries are visible, and the visiting-route entry is always hidden.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.db.DBHelper;

public class BossStaffInfoActivity extends BaseActivity {

    @InjectView(R.id.saleInfoBtn)
    RelativeLayout mSaleInfoBtn;
    @InjectView(R.id.returnBtn)
    RelativeLayout mReturnBtn;
    @InjectView(R.id.jixiaoBtn)
    RelativeLayout mJixiaoBtn;
    @InjectView(R.id.visitaction)
    RelativeLayout mVisitActionBtn;
    @InjectView(R.id.visitingroute)
    RelativeLayout mVistingRouteBtn;
    @InjectView(R.id.onlinestatistics)
    RelativeLayout mOnlineStatisticsBtn;
    @InjectView(R.id.actionvisitBtn)
    RelativeLayout actionvisitBtn;
    @InjectView(R.id.actionsaleBtn)
    RelativeLayout actionsaleBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_staff_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The route entry is hidden whatever isShow holds; the hide in the branch below repeats
        // this.
        mVistingRouteBtn.setVisibility(View.GONE);
        initActionBar("人员情况");
        // When isShow is false, the visit-action and online-statistics entries are hidden as well.
        if (!SDApp.isShow) {
            mVisitActionBtn.setVisibility(View.GONE);
            mVistingRouteBtn.setVisibility(View.GONE);
            mOnlineStatisticsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * init_type 0 makes the target screen fetch and show visit counts.
     */
    @OnClick(R.id.actionvisitBtn)
    public void clickActionVisit() {
        Intent i = new Intent(context, BossStaffInfoActionNewActivity.class);
        i.putExtra("init_type", 0);
        startActivity(i);
    }

    /**
     * init_type 1 makes the target screen fetch and show order totals.
     */
    @OnClick(R.id.actionsaleBtn)
    public void clickActionSale() {
        Intent i = new Intent(context, BossStaffInfoActionNewActivity.class);
        i.putExtra("init_type", 1);
        startActivity(i);
    }

    @OnClick(R.id.saleInfoBtn)
    public void clickSale() {
        // The screen opens only when DBHelper counts more than zero staff for the current company
        // id; a count of zero shows the no-staff toast.
        if (DBHelper.getStaffCount(SDApp.getCompanyId()) > 0) {
            startActivity(new Intent(context, BossStaffInfoTodaySaleActivity.class));
        } else {
            showToast("您还没有添加业务员");
        }
    }

    @OnClick(R.id.returnBtn)
    public void clickReturn() {
        //退货排名
        startActivity(new Intent(context, BossRankReturnActivity.class));
    }

    @OnClick(R.id.jixiaoBtn)
    public void clickJixiao() {
        // Same staff-count check as clickSale, guarding the performance screen.
        if (DBHelper.getStaffCount(SDApp.getCompanyId()) > 0) {
            startActivity(new Intent(context, BossStaffPerformanceActivity.class));
        } else {
            showToast("您还没有添加业务员");
        }
    }

    @OnClick(R.id.visitaction)
    public void clickVisitAction() {
        startActivity(new Intent(context, BossOnlineVisitActionActivity.class));
    }

    @OnClick(R.id.visitingroute)
    public void clickVistingRoute() {
        startActivity(new Intent(context, BossOnlineVisitingRouteActivity.class));
    }

    @OnClick(R.id.onlinestatistics)
    public void clickOnlineStatistics() {
        startActivity(new Intent(context, BossOnlineStatisticsActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the screen, and the item is still passed to the base class,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the eight button fields and their click handlers through
        // BossStaffInfoActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

}
