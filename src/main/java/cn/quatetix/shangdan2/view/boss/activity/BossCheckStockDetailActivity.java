/*
 * Shows one stock check order. The header fields are copied straight from the Intent extras. The
 * line items are then fetched from the server by order_id through NetApi. The JSON reply is parsed
 * into CheckStockDetailResp and shown as one expanded group per brand in a floating-group
 * expandable list. While filling the list, the goods' one_total_money strings are summed into the
 * total label. The "isadd" extra only changes where the action bar's home button leads.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BossCheckStockBrand;
import cn.quatetix.shangdan2.bean.boss.BossCheckStockGoods;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.CheckStockDetailResp;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.BossCheckStockDetailAdapter;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;

/**
 * Shows the details of a stock check order.
 */
public class BossCheckStockDetailActivity extends BaseActivity {

    @InjectView(R.id.code)
    TextView tvCode;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.tv_make_man)
    TextView tvMakeMan;
    @InjectView(R.id.tv_check_man)
    TextView tvCheckMan;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView list;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * This comes from the "order_id" extra and is the only input to the detail request.
     */
    String orderId;
    private BossCheckStockDetailAdapter adapter;
    /**
     * BossCheckStockFinishActivity sets this to true. Other callers that omit the extra get false.
     */
    private boolean isAdd = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_check_stock_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order_id");
        initActionBar("查看库存盘点");
        tvCheckMan.setText(getIntent().getStringExtra("pname"));
        tvMakeMan.setText(getIntent().getStringExtra("staff"));
        tvCode.setText(getIntent().getStringExtra("order_code"));
        time.setText(getIntent().getStringExtra("add_time"));
        isAdd = getIntent().getBooleanExtra("isadd", false);
        getOrderDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // When the screen was opened right after a check was added, home returns to an
                // existing BossStockCheckActivity with CLEAR_TOP instead of just popping back. The
                // system back key is not overridden, so it only finishes this screen.
                if (isAdd) {
                    Intent intent = new Intent(context, BossStockCheckActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getOrderDetail() {
        // mProgressBar comes from BaseActivity. It is hidden again in onFinish.
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getStockCheckOrderDetail(orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("详情-" + responseInfo.result);
                CheckStockDetailResp resp = JsonUtil.fromJson(responseInfo.result, CheckStockDetailResp.class);
                // Only code 1 is treated as success. Any other code shows the server's msg and
                // leaves the list and total unset.
                if (resp.code == 1) {
                    ArrayList<BossCheckStockBrand> data = resp.data;
                    adapter = new BossCheckStockDetailAdapter(context, data);
                    // The floating-group list takes its adapter through
                    // WrapperExpandableListAdapter, so the brand adapter is wrapped before it is
                    // set.
                    WrapperExpandableListAdapter expandableListAdapter = new WrapperExpandableListAdapter(adapter);
                    list.setAdapter(expandableListAdapter);
                    double totalMoney = 0;
                    if (data != null) {
                        int index = 0;
                        for (BossCheckStockBrand item : data) {
                            // index counts the groups in the same order as data, the list the
                            // adapter was built from, so every brand group starts expanded.
                            list.expandGroup(index);
                            for (BossCheckStockGoods item1 : item.brand_goods) {
                                // Each goods line contributes its one_total_money string parsed as
                                // a double. For example, lines "12.5" and "7.5" add up to 20.0
                                // before formatting.
                                double price = Double.parseDouble(item1.one_total_money);
                                totalMoney += price;//总价
                            }
                            index++;
                        }
                    }
                    // This runs even when data is null, in which case the label shows the
                    // formatted value of 0.
                    tvTotalMoney.setText("总计：" + DoubleUtil.cutDoubleNumber(totalMoney + "") + "元");

                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish() {
                // This hides the spinner that was made visible at the start of getOrderDetail.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });


    }
}
