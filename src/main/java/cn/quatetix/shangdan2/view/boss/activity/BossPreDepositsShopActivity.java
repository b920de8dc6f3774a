/*
 * Lists the shops of one pre-deposit, chosen by the yu_id and yu_name extras, with paging, a
 * search filter and three summed amounts at the top. Pull-down and the screen button both restart
 * at page 1 through getData, which captures the search text and, on success, replaces the rows,
 * the page count and the totals; pull-up advances page and appends rows. Tapping a row builds a
 * Shop and a YCKAcitivity.ActivityListEntity from the row and the pre-deposit and opens
 * YCKDetailActivity with them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.BossShopPreDeposit;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.BossPreDepositsShopAdapter;
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;
import cn.quatetix.shangdan2.view.sale.activity.YCKDetailActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossPreDepositsShopActivity extends BaseActivity {
    BossPreDepositsShopAdapter adapter;
    @InjectView(R.id.rlv_pre_deposits)
    PullToRefreshListView rlvPreDeposits;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Last page requested, shared by the refresh listener, the screen button and the failure
     * callback.
     */
    int page = 1;
    int totalPage = 1;
    @InjectView(R.id.tv_agreement_money)
    TextView tvAgreementMoney;
    @InjectView(R.id.tv_income_money)
    TextView tvIncomeMoney;
    @InjectView(R.id.tv_now_money)
    TextView tvNowMoney;
    /**
     * yuId goes into every list request and into the detail entity as its id.
     */
    String yuId;
    String yuName;
    /** Search text of the current list, taken when the first page is requested. */
    String searchText = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_pre_deposits_shop_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        yuName = getIntent().getStringExtra("yu_name");
        yuId = getIntent().getStringExtra("yu_id");
        initActionBar(yuName);
        adapter = new BossPreDepositsShopAdapter(context, null);
        rlvPreDeposits.getRefreshableView().setAdapter(adapter);
        rlvPreDeposits.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                switch (mode) {
                    case 1://下拉刷新
                        page = 1;
                        getData(page, false);
                        break;
                    case 2://上拉加载更多
                        // Pull-up on the last known page ends at once with a toast; before the
                        // first reply totalPage is 1, so it is also refused then.
                        if (totalPage == page) {
                            showToast("没有更多数据了!");
                            rlvPreDeposits.onRefreshComplete();
                        } else {
                            page++;
                            getData(page, true);
                        }
                        break;
                }
            }
        });

        rlvPreDeposits.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BossShopPreDeposit.BossShopPreDepositDataList data = adapter.getData().get(position);

                Shop shop = new Shop();
                shop.setId(data.getShop_id());
                shop.setName(data.getCust_name());

                YCKAcitivity.ActivityListEntity item = new YCKAcitivity.ActivityListEntity();
                item.setYufushopid(data.getId());
                // The entity takes the pre-deposit id as its id and the row id as yufushopid,
                // while the row's shop id goes into the Shop object.
                item.setId(yuId);
                item.setIs_checked(data.getIs_checked());
                item.setIs_closed(data.getIs_closed());
                item.setName(yuName);

                Intent intent = new Intent(context, YCKDetailActivity.class);
                // A closed row ("1") opens with statu 2, any other value with 1.
                intent.putExtra("statu", data.getIs_closed().equals("1") ? 2 : 1);
                intent.putExtra("shop", shop);
                intent.putExtra("yck", item);
                intent.putExtra("type", 0);
                intent.putExtra("isBoss", true);
                startActivity(intent);

            }
        });
        rlvPreDeposits.setRefreshing();
    }


    /**
     * Sends one page request with page_ and the kept search text; isAddMore decides whether the
     * reply is appended or replaces the list and totals.
     */
    private void getData(int page_, boolean isAddMore) {
        // The search text is read when the first page is requested, so load-more keeps the filter
        // of the list already shown.
        if (!isAddMore) {
            searchText = etSearch.getText().toString();
        }
        NetApi.getPreDepositShopList(yuId, page_, 0, searchText, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                L.e("活动店铺信息-" + responseInfo.result);
                BossShopPreDeposit preDeposit = JsonUtil.fromJson(responseInfo.result, BossShopPreDeposit.class);
                if (null != preDeposit && preDeposit.getIs_success() == 1) {
                    // Totals and the page count are set only from a first-page reply, so load-more
                    // pages never change the header amounts.
                    if (isAddMore) {
                        adapter.addAll(preDeposit.getData().getList());
                    } else {
                        totalPage = preDeposit.getData().getTotal_page();
                        adapter.setData(preDeposit.getData().getList());
                        // Each amount is turned into a string by concatenation before
                        // DoubleUtil.cutDoubleNumber formats it.
                        tvAgreementMoney.setText(DoubleUtil.cutDoubleNumber(preDeposit.getData().getTotal_hd_money() + ""));
                        tvIncomeMoney.setText(DoubleUtil.cutDoubleNumber(preDeposit.getData().getTotal_paymoney() + ""));
                        tvNowMoney.setText(DoubleUtil.cutDoubleNumber(preDeposit.getData().getTotal_balance() + ""));
                    }
                }
            }

            @Override
            public void onFinish() {
                rlvPreDeposits.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // Undoes the page++ made for a load-more so the next pull-up asks for the same
                // page again.
                if (isAddMore) {
                    page--;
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

    @OnClick(R.id.tv_screen)
    public void onViewClicked() {
        // Clicks are refused while the list shows a refresh; otherwise the list reloads from page
        // 1 and getData picks up the text now in the search box.
        if (rlvPreDeposits.isRefreshing()){
            showToast("请不要频繁点击");
        }else {
            page = 1;
            getData(page,false);
        }
    }
}
