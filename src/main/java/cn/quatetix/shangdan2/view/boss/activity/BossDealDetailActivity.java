/*
 * Lists the deals of one staff member over a time range passed in the Intent, and opens
 * SaleOrderDetailActivity when an order is tapped. initView reads the extras, attaches an
 * OrderAdapter built over orderList, and then calls getOrderList. That method requests the orders
 * and appends the parsed list to the adapter. OrderAdapter formats each Order, adding a label to
 * the amount that depends on its type code.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossDealDetailActivity extends BaseActivity {

    /**
     * Built over orderList; the click handler reads orders from orderList by position.
     */
    private OrderAdapter adapter;
    private ArrayList<Order> orderList;
    private String startTime, endTime;
    String staffId;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_deal_detail;
    }

    @InjectView(R.id.orderListView)
    ListView orderListView;

    /**
     * Reads the staffId, staffName, startTime and endTime extras. A missing staffName shows as
     * "null" in the title through string concatenation.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");

        initActionBar(intent.getStringExtra("staffName") + "-成交详情");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        orderList = new ArrayList<>();
        adapter = new OrderAdapter(context, orderList);
        orderListView.setAdapter(adapter);

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Order order = orderList.get(position);
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                // Passes the order code, its type and a staff_type of 1 to the detail screen.
                intent.putExtra("orderId", order.getId());
                intent.putExtra("order_type",order.getType());
                intent.putExtra("staff_type",1);
                startActivity(intent);
            }
        });
        getOrderList();

    }

    private void getOrderList() {


        // Sends the staffId and the startTime–endTime range read in initView.
        NetApi.getBossDealDetailList(context, staffId, startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Order>, so the
                // elements are parsed as Order and not as raw maps.
                ArrayList<Order> temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Order>>() {
                });

                // Only a null result shows the no-orders toast; any non-null list, even an empty
                // one, is appended through addAll.
                if (temps != null) {
                    adapter.addAll(temps);
                } else {
                    showToast("该业务员下暂无成交订单!");
                }

            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * After a home press finishes the activity, the event still goes to the superclass, and its
     * return value is used.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    static class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {

        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_deal_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * The type code picks the suffix for the amount: "1" gives (销售), "3" gives (陈列支付), "4"
         * gives (预付), and any other code gives none. For example, amount 88.00 with type "3" shows
         * as "订单金额: 88.00(陈列支付)". A null type throws NullPointerException.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Order order = (Order) datas.get(position);
            holder.orderId.setText("订单号: " + order.getId());
            holder.orderTime.setText(order.getTime());
            holder.shop.setText("店铺: " + order.getShopName());

            String type = "";
            if (order.getType().equals("1")) {
                type = "(销售)";
            } else if (order.getType().equals("3")) {
                type = "(陈列支付)";
            } else if (order.getType().equals("4")) {
                type = "(预付)";
            }
            holder.money.setText("订单金额: " + order.getMoney() + type);

        }

        /**
         * Row views of boss_item_deal_detail, filled by
         * BossDealDetailActivity$OrderAdapter$ViewHolder$$ViewInjector.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.orderId)
            TextView orderId;
            @InjectView(R.id.orderTime)
            TextView orderTime;
            @InjectView(R.id.shop)
            TextView shop;
            @InjectView(R.id.money)
            TextView money;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * The SerializedName annotations map the server's keys, such as order_code and cust_name, onto
     * shorter field names.
     */
    static class Order {

        public Order() {
        }

        public Order(String id, String type, String time, String shopName, String money) {
            this.id = id;
            this.type = type;
            this.time = time;
            this.shopName = shopName;
            this.money = money;
        }

        @SerializedName("order_code")
        String id;
        @SerializedName("order_type")
        String type;
        @SerializedName("create_time")
        String time;
        @SerializedName("cust_name")
        String shopName;
        @SerializedName("order_total_money")
        String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
