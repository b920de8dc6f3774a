/*
 * Shows a shop's past orders in a pull-to-refresh list and loads them page by page from the
 * server. The shop comes from the launching intent. Pulling down sets page to 1 and pulling up
 * increments it, and both then call getOrderList. Its callback replaces the adapter data on page 1
 * and appends to it otherwise. Tapping a row opens SaleOrderDetailActivity with that order's code
 * and total, while OrderResp and Order hold the parsed JSON and OrderAdapter binds each Order to a
 * row.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单
 */
public class BossOrderListHistoryActivity extends BaseActivity {
    @InjectView(R.id.orderListView)
    PullToRefreshListView orderListView;
    private OrderAdapter adapter;

    /**
     * Set by the refresh listener before each request and read again in the callback to choose
     * between replacing and appending, so it must not change while a request is pending.
     */
    private int page;
    private ArrayList<Order> orderList;

    /**
     * Must be in the intent as a parcelable under "shop", because getOrderList calls shop.getId()
     * without a null check.
     */
    private Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("历史订单");
        orderList = new ArrayList<>();
        adapter = new OrderAdapter(context, orderList);

        orderListView.getRefreshableView().setAdapter(adapter);

        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pull down to reload, 2: pull up to load the next page
                if (mode == 1) {
                    page = 1;
                    getOrderList();
                } else if (mode == 2) {
                    page++;
                    getOrderList();
                }
            }
        });

        orderListView.getRefreshableView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the header count is subtracted; with
                // one header, the first order sits at position 1 and maps to index 0.
                Order order = orderList.get(position - orderListView.getRefreshableView().getHeaderViewsCount());
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("total", order.getMoney());
                startActivity(intent);
            }
        });

        // Puts the list into its refreshing state only after the listeners above are in place,
        // since initView makes no request of its own.
        orderListView.setRefreshing();
    }

    /**
     * Requests page number page of this shop's history for the current company.
     */
    private void getOrderList() {
        NetApi.getOrderListHistory(context,
                SDApp.getCompanyId(),
                page, shop.getId(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed twice: first as BaseResp only to read the error code
                        // and message, then, when that code is -1, as OrderResp to get the orders.
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        if (baseResp.getError() == -1) {
                            OrderResp resp = JsonUtil.fromJson(responseInfo.result, OrderResp.class);
                            if (page == 1) {
                                adapter.changeData(resp.getOrders());
                            } else {
                                adapter.addAll(resp.getOrders());
                            }
                        } else {
                            // Undoes the increment made by a pull-up so the next pull-up asks for
                            // the same page again, and page 1 is kept as is; for example, if page
                            // 3 returns an error, page goes back to 2 and the next pull-up
                            // requests 3 again.
                            if (page > 1)
                                page--;
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull-to-refresh indicator started by either pull direction.
                        orderListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (page > 1)
                            page--;
                        showToast(error.errorMsg);
                    }
                });
    }

    /**
     * The list handed in must hold Order objects, which onBindViewHolder casts without checking,
     * and each field is shown behind a fixed label.
     */
    static class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {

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


    /**
     * Response shape for the history call: the JSON array under "data" becomes orders, and the
     * fields inherited from BaseResp carry the error code and message.
     */
    static class OrderResp extends BaseResp {
        @SerializedName("data")
        ArrayList<Order> orders;

        public ArrayList<Order> getOrders() {
            return orders;
        }

        public void setOrders(ArrayList<Order> orders) {
            this.orders = orders;
        }
    }

    static class Order {
        public Order() {
        }

        public Order(String id, String time, String staff, String money) {
            this.money = money;
            this.id = id;
            this.time = time;
            this.staff = staff;
        }

        @SerializedName("order_code")
        String id;
        @SerializedName("time")
        String time;
        @SerializedName("staff_name")
        String staff;
        @SerializedName("order_total_money")
        String money;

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes the screen, and the event still goes to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
