/*
 * Lists one shop's orders with a grand total and opens an order's detail screen on tap. initView
 * creates an empty orders list and an OrderAdapter over it, and later calls to notify swap in a
 * new list, sum each order's total money into the label and hand the list to the adapter. The
 * click listener reads from the orders field, so that field must point at the same list the
 * adapter shows for a tapped position to match its row. ButterKnife binds the views in
 * onCreateView and resets them in onDestroyView.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderFragment extends BaseFragment {
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_total)
    TextView tvTotal;


    private ArrayList<OrderEntity> orders;

    /**
     * The shop name becomes the fragment's title argument.
     */
    public static ShopOrderFragment newInstance(String shopname) {
        ShopOrderFragment fragment = new ShopOrderFragment();
        Bundle args = new Bundle();
        args.putString("title", shopname);
        fragment.setArguments(args);
        return fragment;
    }

    private OrderAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orders = new ArrayList<>();

        adapter = new OrderAdapter(getActivity(), orders);
        mList.setAdapter(adapter);
        // position indexes into orders, which notify sets to the same list it gives the adapter,
        // so the tapped row and the order read here correspond.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), SaleOrderDetailActivity.class);
                // Extras passed on: type fixed at 1, the order code, and the order's total money
                // string.
                intent.putExtra("type", 1);
                intent.putExtra("orderId", orders.get(position).getOrder_code());
                intent.putExtra("total", orders.get(position).getOrder_total_money());
                startActivity(intent);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the view tree returned by the base class.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone, so mList and tvTotal must not be used until
        // the next onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * null means no data: the total label hides and the adapter gets an empty list. Otherwise each
     * order's total money string is parsed and summed, and a null or non-numeric value throws;
     * e.g. totals "12.5" and "7.5" sum to 20.0, which is formatted by SDApp.df between the prefix
     * and suffix strings.
     */
    public void notify(ArrayList<OrderEntity> saleOrders) {
        if (saleOrders == null) {
            tvTotal.setVisibility(View.GONE);
            orders.clear();
            orders = new ArrayList<OrderEntity>();
            adapter.changeData(orders);
        } else {
            orders = saleOrders;
            Double total = 0.00;
            for (OrderEntity d : saleOrders) {
                total += Double.parseDouble(d.getOrder_total_money());
            }
            tvTotal.setText("共计：" + SDApp.df.format(total) + "元");
            tvTotal.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.changeData(saleOrders);
            } else {
                adapter = new OrderAdapter(getActivity(), saleOrders);

            }
        }
    }


    /**
     * Renders each order as one row, with the background alternating through SDApp.color by
     * position % 2.
     */
    class OrderAdapter extends BaseListAdapter<OrderAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public OrderAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_today_order;
        }

        @Override
        public OrderAdapter.ViewHolder onCreatViewHolder(View view) {
            return new OrderAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderAdapter.ViewHolder holder, View convertview, int position) {
            OrderEntity order = (OrderEntity) datas.get(position);
            holder.mRootView.setBackgroundColor(color[position % 2]);


            // The shop name view stays hidden on every row; the time line joins the order date
            // with the type text in parentheses, e.g. date(type).
            holder.mShopName.setVisibility(View.GONE);
            holder.mTime.setText(order.getOrder_date() + "(" + order.getType_text() + ")");
            holder.mTotal.setText("订单金额: " + order.getOrder_total_money());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.shopName)
            TextView mShopName;
            @InjectView(R.id.rootView)
            RelativeLayout mRootView;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }
}
