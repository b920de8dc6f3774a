/*
 * Shows a paged pre-deposit list and opens BossPreDepositsShopActivity for a tapped row. Pull-down
 * loads page 1 and pull-up loads the next page. The refresh listener moves the page counter and
 * calls initData. Its callback replaces or appends the adapter's rows, stores the page count on a
 * first-page load, ends the refresh state and steps the counter back after a failed load-more. The
 * page and totalPage fields are shared by the listener and the callbacks.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BossPreDeposit;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.BossPreDepositsAdapter;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossPreDepositsActivity extends BaseActivity {
    BossPreDepositsAdapter adapter;
    @InjectView(R.id.rlv_pre_deposits)
    PullToRefreshListView rlvPreDeposits;
    /**
     * Last page requested; 1 after a pull-down, raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Page count from the last first-page response; stays 1 until one arrives, so load-more is
     * refused until then.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_pre_deposits_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("预存款");
        adapter = new BossPreDepositsAdapter(context, null);
        rlvPreDeposits.getRefreshableView().setAdapter(adapter);
        rlvPreDeposits.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                switch (mode) {
                    case 1://下拉刷新
                        page = 1;
                        initData(page, false);
                        break;
                    case 2://上拉加载更多
                        // With 3 pages and page at 3, the pull-up ends at once with a toast and no
                        // request.
                        if (totalPage == page) {
                            showToast("没有更多数据了!");
                            rlvPreDeposits.onRefreshComplete();
                        } else {
                            // Page is advanced before the request and is rolled back if it
                            // fails, so a failed load-more retries that page next time.
                            page = page + 1;
                            initData(page, true);
                        }
                        break;
                }
            }
        });

        rlvPreDeposits.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BossPreDeposit.BossPreDepositDataList data = adapter.getData().get(position);
                Intent intent = new Intent(context,BossPreDepositsShopActivity.class);
                // Only id and name are passed on; the shop screen reads yu_id and yu_name.
                intent.putExtra("yu_id",data.getId());
                intent.putExtra("yu_name",data.getName());
                intent.putExtra("start_time",data.getName());
                intent.putExtra("end_time",data.getName());
                startActivity(intent);
            }
        });
        // initData is called only from the refresh listener, so the first page loads once that
        // listener runs.
        rlvPreDeposits.setRefreshing();
    }

    private void initData(final int page_, final boolean isAddMore) {
        NetApi.getPreDepositList(page_, 0, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                L.e("预存款返回结果-" + responseInfo.result);
                BossPreDeposit preDeposit = JsonUtil.fromJson(responseInfo.result, BossPreDeposit.class);
                // A reply that parses to null or whose is_success is not 1 leaves the list as it
                // is.
                if (null != preDeposit && preDeposit.getIs_success() == 1 && null != adapter) {
                    if (isAddMore) {
                        adapter.addAll(preDeposit.getData().getList());
                    } else {
                        adapter.setData(preDeposit.getData().getList());
                        // The page count is read only from a first-page reply; load-more pages
                        // keep the earlier value.
                        totalPage = preDeposit.getData().getTotal_page();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-down or pull-up spinner once the request completes.
                rlvPreDeposits.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // The rollback only happens while page still equals the failed page; if a
                // pull-down reset page to 1 meanwhile, a failed page 3 leaves it at 1 instead of
                // setting 2.
                if (isAddMore && page == page_) {
                    page = page_ - 1;
                }
                showToast(error.errorMsg);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
