package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 直销查询: 起止日期内的仓库直销订单, 底部合计订单金额和实收; 点一行看订单详情
 * (可修改、作废)。
 */
public class BossStockSaleListActivity extends BaseActivity {

    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    @InjectView(R.id.money)
    TextView mTotal;

    String startTime, endTime;
    ArrayList<SaleOrder> orders;
    OrderAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_sale_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("直销查询");
        Calendar calendar = Calendar.getInstance();
        endTime = BossStockIntoInfoActivity.format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startTime = BossStockIntoInfoActivity.format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        orders = new ArrayList<>();
        adapter = new OrderAdapter(context, orders);
        mListView.getRefreshableView().setAdapter(adapter);
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof SaleOrder) {
                    Intent intent = new Intent(context, BossStockSaleOrderDetailActivity.class);
                    intent.putExtra("id", ((SaleOrder) item).order_id);
                    startActivity(intent);
                }
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                refreshListData();
            }
        });
        refreshListData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 详情里作废或修改后回来重新取。
        refreshListData();
    }

    void refreshListData() {
        NetApi.getBossStockSaleList(context, startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SaleOrderResp resp = JsonUtil.fromJson(responseInfo.result, SaleOrderResp.class);
                orders.clear();
                if (resp.code == 200) {
                    if (resp.data != null) {
                        orders.addAll(resp.data);
                    }
                } else {
                    showToast(resp.msg);
                }
                adapter.notifyDataSetChanged();
                double total = 0, real = 0;
                for (SaleOrder order : orders) {
                    total += parse(order.order_total_money);
                    real += parse(order.order_real_money);
                }
                mTotal.setText(String.format("共%d单  订单金额：%.2f  实收：%.2f", orders.size(), total, real));
            }

            @Override
            public void onFinish() {
                mListView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @OnClick(R.id.ll_starttime)
    public void selectStartTime() {
        showDatePicker(true);
    }

    @OnClick(R.id.ll_endtime)
    public void selectEndTime() {
        showDatePicker(false);
    }

    private void showDatePicker(final boolean isStart) {
        BossStockIntoInfoActivity.pickRange(this, isStart, startTime, endTime, new BossStockIntoInfoActivity.OnRange() {
            @Override
            public void onRange(String start, String end) {
                startTime = start;
                endTime = end;
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                refreshListData();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class SaleOrderResp {
        int code;
        String msg;
        ArrayList<SaleOrder> data;
    }

    /**
     * 一张直销订单, 字段同订单详情的 info。
     */
    static class SaleOrder {
        String order_id;
        String order_code;
        String cust_name;
        String depot_name;
        String staff_name;
        String order_total_money;
        String order_real_money;
        String create_time;
    }

    static class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {

        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss1_item_stock_order;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            SaleOrder order = (SaleOrder) datas.get(position);
            convertview.setBackgroundColor(SDApp.color[position % 2]);
            holder.code.setText(order.order_code);
            holder.status.setText(order.cust_name);
            holder.store.setText(order.depot_name);
            holder.staff.setText(order.staff_name);
            holder.date.setText(order.create_time);
            holder.money.setText(order.order_total_money);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            TextView code, store, staff, date, status, money;

            public ViewHolder(View view) {
                super(view);
                code = (TextView) view.findViewById(R.id.tv_code);
                store = (TextView) view.findViewById(R.id.tv_store);
                staff = (TextView) view.findViewById(R.id.tv_staff);
                date = (TextView) view.findViewById(R.id.tv_date);
                status = (TextView) view.findViewById(R.id.tv_status);
                money = (TextView) view.findViewById(R.id.tv_money);
            }
        }
    }
}
