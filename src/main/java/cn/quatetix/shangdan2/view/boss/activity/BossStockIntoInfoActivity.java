package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 入库单明细: 按仓库(0 为全部)和起止日期列出入库单, 底部合计金额; 点一行看入库单详情,
 * 菜单"统计"看单品入库统计。出库单明细(BossStockOutInfoActivity)沿用本页, 只换请求和详情页。
 * 修改入库单完成后 BossEditOrderActivity 用 SDApp.finishActivity 关掉本页。
 */
public class BossStockIntoInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_stock_name)
    TextView tvStockName;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    @InjectView(R.id.money)
    TextView mTotal;

    ArrayList<BossRankReturnActivity.TimeData> stockDatas;
    BossRankReturnActivity.TimeData stockData;
    /**
     * yyyy-MM-dd; 默认本月 1 日到今天。
     */
    String startTime, endTime;
    ArrayList<OrderRow> mListDatas;
    OrderAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_into_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SDApp.addActivity(this);
        initActionBar(getTitleText());
        Calendar calendar = Calendar.getInstance();
        endTime = format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startTime = format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        stockDatas = new ArrayList<>();
        BossRankReturnActivity.TimeData all = new BossRankReturnActivity.TimeData();
        all.setType(0);
        all.setName("全部");
        stockDatas.add(all);
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        if (stores != null) {
            for (Store store : stores) {
                BossRankReturnActivity.TimeData data = new BossRankReturnActivity.TimeData();
                data.setType(Integer.parseInt(store.getId()));
                data.setName(store.getName());
                stockDatas.add(data);
            }
        }
        stockData = stockDatas.get(0);
        tvStockName.setText(stockData.getName());

        mListDatas = new ArrayList<>();
        adapter = new OrderAdapter(context, mListDatas);
        mListView.getRefreshableView().setAdapter(adapter);
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof OrderRow) {
                    OrderRow row = (OrderRow) item;
                    Intent intent = new Intent(context, getDetailClass());
                    intent.putExtra("orderCode", row.getCode());
                    intent.putExtra("store_name", row.repertory_name);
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

    protected String getTitleText() {
        return "入库单明细";
    }

    protected Class<?> getDetailClass() {
        return BossInStockOrderDetailActivity.class;
    }

    protected void requestList(int depot, String start, String end, RequestCallBack<String> callBack) {
        NetApi.getBossStockIntoList(context, depot, start, end, callBack);
    }

    /** What a screen does with a new date range. */
    interface OnRange {
        void onRange(String start, String end);
    }

    /**
     * Asks for the start or the end of a date range (yyyy-MM-dd), starting from the one shown; an
     * end before the start is refused, else the screen gets both.
     */
    static void pickRange(final BaseActivity screen, final boolean isStart, final String startTime, final String endTime,
                          final OnRange onRange) {
        String[] cur = (isStart ? startTime : endTime).split("-");
        MyDatePickerDialog dialog = new MyDatePickerDialog(screen, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String time, int year, int monthOfYear, int dayOfMonth) {
                String picked = format(year, monthOfYear, dayOfMonth);
                String start = isStart ? picked : startTime;
                String end = isStart ? endTime : picked;
                if (start.compareTo(end) > 0) {
                    screen.showToast("开始时间不能大于结束时间");
                    return;
                }
                onRange.onRange(start, end);
            }
        }, Integer.parseInt(cur[0]), Integer.parseInt(cur[1]) - 1, Integer.parseInt(cur[2]), true);
        MyDatePickerDialog.isuptitle = false;
        dialog.setTitle(isStart ? "请选择开始时间" : "请选择结束时间");
        dialog.show();
    }

    static String format(int year, int month, int day) {
        DecimalFormat df = new DecimalFormat("00");
        return year + "-" + df.format(month + 1) + "-" + df.format(day);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 详情页里审核、作废、修改后回来, 列表要跟着变。
        refreshListData();
    }

    @OnClick(R.id.ll_stock)
    public void selectStock() {
        new SingleChoiceDialog(context, "请选择仓库", stockDatas, stockData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                stockData = (BossRankReturnActivity.TimeData) data;
                tvStockName.setText(stockData.getName());
                refreshListData();
            }
        }).show();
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
        pickRange(this, isStart, startTime, endTime, new OnRange() {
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

    void refreshListData() {
        if (!Network.isNetworkConnected(context)) {
            showToast("请保证网络畅通");
            mListView.onRefreshComplete();
            return;
        }
        requestList(stockData.getType(), startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                OrderListResp resp = JsonUtil.fromJson(responseInfo.result, OrderListResp.class);
                if (resp.code == 200) {
                    List<OrderRow> rows = resp.data == null || resp.data.dep_orders_list == null
                            ? new ArrayList<OrderRow>() : resp.data.dep_orders_list;
                    adapter.changeData(rows);
                    mTotal.setText("合计：" + sum(rows));
                } else {
                    adapter.clear();
                    mTotal.setText("合计：0.00");
                    showToast(resp.msg);
                }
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

    /**
     * 各单金额之和, 两位小数; 空的或不是数字的金额不计。
     */
    static String sum(List<OrderRow> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (OrderRow row : rows) {
            try {
                total = total.add(new BigDecimal(row.amounts));
            } catch (RuntimeException e) {
                // 没有金额的单子
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getDetailClass() == BossInStockOrderDetailActivity.class) {
            getMenuInflater().inflate(R.menu.boss1_tongji, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_tongji) {
            startActivity(new Intent(context, BossStockIntoTJActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class OrderListResp {
        int code;
        String msg;
        OrderListData data;
    }

    static class OrderListData {
        ArrayList<OrderRow> dep_orders_list;
    }

    /**
     * 一张入库单或出库单; 入库单的编号在 depot_in_code, 出库单在 depot_out_code。
     */
    static class OrderRow {
        String depot_in_code;
        String depot_out_code;
        String repertory_id;
        String repertory_name;
        String create_name;
        String create_date;
        String status;
        String amounts;

        String getCode() {
            return depot_in_code != null ? depot_in_code : depot_out_code;
        }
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
            OrderRow row = (OrderRow) datas.get(position);
            convertview.setBackgroundColor(SDApp.color[position % 2]);
            holder.code.setText(row.getCode());
            holder.store.setText(row.repertory_name);
            holder.staff.setText(row.create_name);
            holder.date.setText(row.create_date);
            holder.status.setText(row.status == null ? "" : row.status);
            holder.money.setText(row.amounts);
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
