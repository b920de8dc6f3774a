/*
 * Fragment that shows today's orders in a ListView and opens a detail screen when one is tapped.
 * initView creates an empty orders list, wraps it in an OrderAdapter and sets the click listener.
 * notify later replaces or clears the data. OrderAdapter binds each OrderEntity into an item row:
 * it stripes the backgrounds, adds an order-type label to the time, shows the status only when
 * present and formats both amounts.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日订单
 */
public class SaleTodayOrderFragment extends BaseFragment {


    @InjectView(R.id.list)
    ListView mList;


    /**
     * Created in initView around the orders list; notify and the click listener both rely on it.
     */
    private OrderAdapter adapter;
    /**
     * Backing list given to the adapter in initView; the click handler looks up rows here by
     * position.
     */
    private ArrayList<OrderEntity> orders;

    public static SaleTodayOrderFragment newInstance() {
        SaleTodayOrderFragment fragment = new SaleTodayOrderFragment();
        Bundle args = new Bundle();
        args.putString("title", "订单");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orders = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), orders);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SaleOrderDetailActivity.class);
                intent.putExtra("type", 1);
                // Sends the tapped order's code and total money as extras, indexing the orders
                // field by the clicked position.
                intent.putExtra("orderId", orders.get(position).getOrder_code());
                intent.putExtra("total", orders.get(position).getOrder_total_money());
                startActivity(intent);
            }
        });
    }

    /**
     * A null list empties the current rows in place and refreshes the adapter. A non-null list
     * goes to the adapter through changeData, or builds a new adapter if none exists yet.
     */
    public void notify(ArrayList<OrderEntity> saleOrders) {
        if (saleOrders == null) {
            orders.clear();
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null)
                adapter.changeData(saleOrders);
            else
                adapter = new OrderAdapter(getActivity(), saleOrders);
        }

    }

    class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {

        /**
         * Two alternating row colours from SDApp; position % 2 picks index 0 for even rows and 1
         * for odd ones, e.g. row 3 uses color[1].
         */
        int[] color = SDApp.color;

        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_today_order;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            OrderEntity order = (OrderEntity) datas.get(position);
            holder.mRootView.setBackgroundColor(color[position % 2]);
            // Order types 1, 3, 4 and 5 get a bracketed label appended to the time; any other type
            // leaves the label empty, so only the time shows.
            String type = "";
            if (order.getOrder_type().equals("1")) {
                type = "(车销)";
            } else if (order.getOrder_type().equals("3")) {
                type = "(陈列支付)";
            } else if (order.getOrder_type().equals("4")) {
                type = "(预存款)";
            } else if (order.getOrder_type().equals("5"))
                type = "(预单)";
            holder.mShopName.setText(order.getCust_name());
            holder.mTime.setText(order.getCreate_time() + type);
            // The status gets a prefix only when it is non-empty, and the row hides the status
            // view when there is none, e.g. an empty yu_status gives GONE.
            String statu = order.getYu_status();
            if (!TextUtils.isEmpty(statu)) {
                statu = "状态：" + statu;
            }
            if (!TextUtils.isEmpty(statu)) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(statu);
            } else
                holder.status.setVisibility(View.GONE);
            // Both amounts arrive as strings and are parsed to double before SDApp.df formats
            // them.
            holder.mTotal.setText("订单金额: " + SDApp.df.format(Double.parseDouble(order.getOrder_total_money())));
            holder.mRealTotal.setText("实收金额: " + SDApp.df.format(Double.parseDouble(order.getOrder_real_money())));
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {


            @InjectView(R.id.rootView)
            RelativeLayout mRootView;
            @InjectView(R.id.shopName)
            TextView mShopName;
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.real_total)
            TextView mRealTotal;

            @InjectView(R.id.status)
            TextView status;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
