/*
 * Lists SaleTodayActivity.Tiaohuo orders that are supplied from outside through notify, and opens
 * RePOrderDetailActivity for a tapped order. The fragment sends no request of its own and has no
 * paging. initView must run before notify, because notify uses the orders list and the adapter
 * that initView creates.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.quatetix.shangdan2.view.sale.activity.RePOrderDetailActivity;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplaceFragment extends BaseFragment {
    @InjectView(R.id.list)
    ListView mList;
    /**
     * The same list object the adapter is built with; item clicks read their order from it by
     * position.
     */
    private ArrayList<SaleTodayActivity.Tiaohuo> orders;
    private OrderAdapter adapter;

    public static ReplaceFragment newInstance() {
        ReplaceFragment fragment = new ReplaceFragment();
        Bundle args = new Bundle();
        args.putString("title", "调货");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each view build starts from an empty list and a new adapter.
        orders = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), orders);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RePOrderDetailActivity.class);
                // Passes the order's change id as "orderId" and its total, converted to text, as
                // "total".
                intent.putExtra("orderId", orders.get(position).getChange_id());
                intent.putExtra("total", orders.get(position).getOrder_total_money() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the host with a fresh set of orders, or null to show none.
     */
    public void notify(ArrayList<SaleTodayActivity.Tiaohuo> saleOrders) {
        // A null argument empties the current list in place and redraws it; a non-null argument is
        // handed to changeData.
        if (saleOrders == null) {
            orders.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.changeData(saleOrders);
        }
    }

    class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {
        /**
         * Shared color array from SDApp. Rows index it with position % 2, so only entries 0 and 1
         * are used, and it needs at least two.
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
            SaleTodayActivity.Tiaohuo order = (SaleTodayActivity.Tiaohuo) datas.get(position);
            String type;
            // Expects a non-null order type. "0" selects the first suffix label, and every other
            // value selects the second.
            if (order.getOrder_type().equals("0")) {
                type = "(车销)";
            } else {
                type = "(预单)";
            }
            holder.mRootView.setBackgroundColor(color[position % 2]);
            holder.mShopName.setText(order.getCust_name());
            // The type label is appended directly after the creation time with no separator.
            holder.mTime.setText(order.getCreate_time() + type);
            // The order total is shown after a fixed label prefix.
            holder.mTotal.setText("差价：" + order.getOrder_total_money());
        }

        /**
         * The annotated fields are bound to the row's views by id through the matching injector
         * class.
         */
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
