/*
 * Lists one shop's orders, paging through a server query filtered by a date range and a
 * comma-separated set of order-type codes. initView reads the Shop extra, seeds a one-year range
 * and an all-types filter in initTime, then triggers the first refresh. Pull-down reloads page 1
 * and pull-up fetches the next page, both through getOrderList. The options menu opens either the
 * type-choice dialog, which edits screenList and commits it to mSaveList, or a chained start/end
 * date picker. Both rewrite the query fields and refresh again, and tapping a row opens the order
 * detail with its code and total.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BossOrderListActivity extends BaseActivity {

    public static final int YS = 2;
    public static final int CX = 1;

    @InjectView(R.id.orderListView)
    PullToRefreshListView orderListView;
    private Shop shop;
    /**
     * Current page, 1-based: set to 1 on pull-down, raised before each load-more, and lowered
     * again when a later page comes back with an error.
     */
    private int page;
    private OrderAdapter adapter;
    /**
     * Backing list handed to the adapter in initView.
     */
    private ArrayList<Order> orderList;
    /**
     * Query fields sent with every request: dates as yyyy-MM-dd strings, and orderType as
     * comma-joined codes such as "1,5,4,3,9".
     */
    String start_time, end_time, orderType;
    /**
     * Labels and codes are paired by index, so both arrays must keep the same length and order.
     */
    private String[] screens = {"车销", "预单", "预存款", "陈列", "仓库直销"};
    private int[] orderTypes = {1, 5, 4, 3, 9};
    /**
     * screenList is the live state toggled in the choice dialog; mSaveList is the last confirmed
     * copy, used to build orderType and to undo a cancel.
     */
    ArrayList<HashMap<String, Object>> mSaveList, screenList;
    /**
     * Picked dates as yyyyMMdd integers, compared to reject an end date before the start date.
     */
    int startlong, endlong;
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_day;
    private int end_month;
    private int end_year;
    private String curTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Shop extra must be present, since getOrderList reads its id on every request.
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("订单记录");
        initTime();
        orderList = new ArrayList<>();
        adapter = new OrderAdapter(context, orderList);
        orderListView.getRefreshableView().setAdapter(adapter);
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: 下拉刷新, 2: 上拉加载更多
                if (mode == 1) {
                    page = 1;
                    getOrderList();
                } else if (mode == 2) {
                    page++;
                    getOrderList();
                }
            }
        });
        orderListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the pull-to-refresh header views, so subtracting them
                // maps a tap back to its index in orderList.
                Order order = orderList.get(position - orderListView.getRefreshableView().getHeaderViewsCount());
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("total", order.getMoney());
                startActivity(intent);
            }
        });
        orderListView.setRefreshing();
    }

    private void initTime() {
       //默认 结束时间=今天，起始时间=一年前
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the month fields hold 0-11 and are shifted by one only
        // when formatted; March is stored as 2 and printed as "03".
        end_month = calendar.get(Calendar.MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Rolling the same calendar back one year keeps the month and day, except that Calendar
        // clamps a February 29 to the 28th.
        calendar.add(Calendar.YEAR, -1);
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);

        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        start_time = curTime;
        end_time = end_year + "-" + new DecimalFormat("00").format(end_month + 1) + "-" + new DecimalFormat("00").format(end_day);

        // Each entry is a map with name, isChoiced and type keys; every type starts selected,
        // matching the all-types orderType built alongside.
        if (screenList == null) {
            screenList = new ArrayList<>();
        } else {
            screenList.clear();
        }
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < screens.length; i++) {
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("name", screens[i]);
            hm.put("isChoiced", true);
            hm.put("type", orderTypes[i]);
            screenList.add(hm);
            // The comma goes only between codes, so the default filter is "1,5,4,3,9".
            if (i == screens.length - 1) {
                sbf.append(orderTypes[i]);
            } else {
                sbf.append(orderTypes[i]).append(",");
            }
        }
        orderType = sbf.toString();
        // Snapshot taken so the first cancel in the choice dialog restores all types selected.
        mSaveList = cloneArray(screenList, mSaveList);
    }

    /**
     * Copies every map of datas into mDatas, reusing mDatas when it exists by clearing it first,
     * so callers keep the same list object.
     */
    private ArrayList<HashMap<String, Object>> cloneArray(ArrayList<HashMap<String, Object>> datas, ArrayList<HashMap<String, Object>> mDatas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        for (HashMap<String, Object> hm : datas) {
            // HashMap.clone is shallow, which is enough here because the values are immutable
            // Boolean, Integer and String objects; toggling one list's isChoiced never touches the
            // other's.
            mDatas.add((HashMap<String, Object>) hm.clone());
        }
        return mDatas;
    }

    private void getOrderList() {
        NetApi.getOrderList(context, SDApp.getCompanyId(), page, "all", shop.getId(), start_time, end_time, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error value of -1 marks success; only then is the body parsed a second time
                // as OrderResp to read the orders.
                if (baseResp.getError() == -1) {
                    OrderResp resp = JsonUtil.fromJson(responseInfo.result, OrderResp.class);
                    // Page 1 replaces the adapter's contents while later pages append to them.
                    if(page == 1){
                        adapter.changeData(resp.getOrders());
                    }else {
                        adapter.addAll(resp.getOrders());
                    }

                } else {
                    //若筛选过后，无数据
                    if (page > 1) {
                        // Undoing the earlier increment makes the next pull-up ask for the same
                        // page again.
                        page--;
                    }else {
                        adapter.changeData(orderList);
                    }
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh indicator once the request completes.
                orderListView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                if (page > 1) {
                    page--;
                }
                showToast(error.errorMsg);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.boss_screen_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.screen:
                showChoiceScreen();
                break;
            case R.id.time:
                showTimeSelcet();
                break;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showChoiceScreen() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
        Button btnCancle = (Button) view.findViewById(R.id.cancelBtn);
        Button btnOk = (Button) view.findViewById(R.id.sureBtn);
        ListView lv = (ListView) view.findViewById(R.id.list);
        // The adapter is built on screenList itself, so a toggle shows as soon as
        // notifyDataSetChanged runs.
        final BossMainFragmentNew.ChoiceRefreshAdapter adapter = new BossMainFragmentNew.ChoiceRefreshAdapter(context, screenList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flips the isChoiced flag of the tapped entry in place; mSaveList is unaffected
                // because its maps are separate clones.
                screenList.get(i).put("isChoiced", !(Boolean) screenList.get(i).get("isChoiced"));
                L.e("s-" + screenList.toString());
                L.e("ms-" + mSaveList.toString());
                adapter.notifyDataSetChanged();
            }
        });
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("请选择订单类型");
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialog.show();
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Cancel discards the toggles by copying the confirmed state back over screenList.
                screenList = cloneArray(mSaveList, screenList);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Confirming makes the toggled state the saved one before orderType is rebuilt
                // from it.
                mSaveList = cloneArray(screenList, mSaveList);
                StringBuffer sbf = new StringBuffer();
                for (int i = 0; i < mSaveList.size(); i++) {
                    if ((Boolean) mSaveList.get(i).get("isChoiced")) {
                        // Every code is prefixed with a comma, so choosing the first two types
                        // builds ",1,5".
                        sbf.append(",").append(mSaveList.get(i).get("type"));
                    }
                }
                // substring(1) drops the leading comma, turning ",1,5" into "1,5"; when nothing is
                // selected the buffer is empty and "0" is sent.
                orderType = sbf.length() > 1 ? sbf.substring(1) : "0";
                orderListView.setRefreshing();
            }
        });
    }


    /**
     * 选择日期时间
     */
    public void showTimeSelcet() {
        MyDatePickerDialog d;

        d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat,
                                  int year, int monthOfYear, int dayOfMonth) {
                // 完成选择，保存所选的开始日期
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                // Removing the dashes from a yyyy-MM-dd string leaves an eight-digit yyyyMMdd
                // number, whose numeric order matches calendar order.
                startlong = Integer.parseInt(timeFormat.replace("-", ""));
                // The end-date dialog opens only after a start date is set, so startlong is always
                // current when the end date is compared.
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择开始时间");
        d.show();
    }

    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat,
                                  int year, int monthOfYear, int dayOfMonth) {
                // 完成选择，保存所选的结束日期
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                endlong = Integer.parseInt(timeFormat.replace("-", ""));
                // A rejected end date returns before refreshing, so the list keeps showing the
                // previous results.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                    return;
                }
                end_time = timeFormat;
                start_time = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
                orderListView.setRefreshing();
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    static class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {

        /**
         * Takes a raw List; onBindViewHolder casts each element to Order.
         */
        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_order_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Binds the order code, time, staff name and money string into the row's four
            // TextViews, with fixed label prefixes.
            Order order = (Order) datas.get(position);
            holder.orderId.setText("订单号: " + order.getId());
            holder.orderTime.setText(order.getTime());
            holder.staff.setText("业务员: " + order.getStaff());
            holder.money.setText("订单金额: " + order.getMoney());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.orderId)
            TextView orderId;
            @InjectView(R.id.orderTime)
            TextView orderTime;
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.money)
            TextView money;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    static class OrderResp extends BaseResp {
        /**
         * Gson fills orders from the "data" array of the same response whose error and message
         * BaseResp reads.
         */
        @SerializedName("data")
        ArrayList<Order> orders;

        public ArrayList<Order> getOrders() {
            return orders;
        }

        public void setOrders(ArrayList<Order> orders) {
            this.orders = orders;
        }
    }

    /**
     * One row of the list; money stays the server's string, shown as-is and passed to the detail
     * screen as the "total" extra.
     */
    static class Order {
        @SerializedName("order_code")
        String id;
        @SerializedName("time")
        String time;
        @SerializedName("staff_name")
        String staff;
        @SerializedName("order_total_money")
        String money;

        public Order(String id, String time, String staff, String money) {
            this.money = money;
            this.id = id;
            this.time = time;
            this.staff = staff;
        }

        /**
         * Gson can build instances through this no-arg constructor and then set the annotated
         * fields.
         */
        public Order() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
