/*
 * Shows return orders in a list. initView wraps an initially empty orders list in OrderAdapter,
 * notify replaces or clears the rows, and tapping a row opens BossReturnDetailActivity with that
 * order's fields as intent extras. OrderAdapter draws each row with an alternating background, the
 * shop name, a time label marked by order kind and the formatted return amount. notify needs
 * orders and adapter, which initView creates, so a call before initView throws
 * NullPointerException.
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
import cn.quatetix.shangdan2.view.boss.activity.BossReturnDetailActivity;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货单列表页
 */
public class TuihuoFragment extends BaseFragment {
    @InjectView(R.id.list)
    ListView mList;
    private OrderAdapter adapter;
    private ArrayList<SaleTodayActivity.ReturnOrder> orders;

    /**
     * Stores the tab title 退货 under the "title" argument; no other argument is set.
     */
    public static TuihuoFragment newInstance() {
        TuihuoFragment fragment = new TuihuoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title","退货");
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_order;
    }

    /**
     * Each call creates a new empty orders list and a fresh adapter around it, so rows shown
     * before a repeated call are dropped.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orders = new  ArrayList<SaleTodayActivity.ReturnOrder>();
        adapter = new OrderAdapter(getActivity(), orders);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras are read from orders at the tapped position, so orders must hold the
                // same rows, in the same order, that the list shows.
                Intent intent = new Intent(getActivity(), BossReturnDetailActivity.class);
                intent.putExtra("orderCode", orders.get(position).getReturn_code());
                intent.putExtra("return_id", orders.get(position).getReturn_id());
                intent.putExtra("orderTime", orders.get(position).getCreate_time());
                // Concatenating with "" turns a null amount or remark into the text "null" instead
                // of passing null.
                intent.putExtra("orderMoney", "" + orders.get(position).getReturn_real_money());
                intent.putExtra("remark", "" + orders.get(position).getRemark());
                intent.putExtra("type", orders.get(position).getType());

                startActivity(intent);
            }
        });
    }

    /**
     * A null argument empties orders and redraws an empty list; any other list, an empty one
     * included, goes to adapter.changeData.
     */
    public void notify(ArrayList<SaleTodayActivity.ReturnOrder> saleOrders) {
        if (saleOrders == null) {
            orders.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.changeData(saleOrders);
        }
    }

    class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {
        /**
         * Rows alternate between color[0] and color[1] by position parity, so SDApp.color needs at
         * least two entries.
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
            SaleTodayActivity.ReturnOrder order = (SaleTodayActivity.ReturnOrder) datas.get(position);
            holder.mRootView.setBackgroundColor(color[position % 2]);
            holder.mShopName.setText("店铺：" + order.getCust_name());
            String ss  ;
            // A non-empty type marks a pre-order: the type text is cut out of create_time and
            // "(预单)" is appended, so create_time "AB" with type "B" shows "A(预单)". An empty or
            // null type keeps create_time whole and appends "(车销)".
            if(!TextUtils.isEmpty(orders.get(position).getType())){
                ss=  order.getCreate_time().replace(order.getType(),"")+"(预单)";
            }else {
                ss=  order.getCreate_time()+"(车销)";
            }
            holder.mTime.setText(ss);
            // Double.parseDouble throws on a null or non-numeric return_real_money, so the amount
            // must be numeric text.
            holder.mTotal.setText("订单金额: " + SDApp.df.format(Double.parseDouble(order.getReturn_real_money())));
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


            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
