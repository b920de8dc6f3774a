/*
 * Fragment that lists today's products in a ListView. notify stores the index and passes the
 * products to insertListView, which builds a ProductAdapter on the first call and only swaps its
 * data after that. ProductAdapter renders ordinary rows with name, quantity with unit and
 * formatted price. Header rows get a larger red name, with quantity and price hidden.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class SaleTodayProductFragment extends BaseFragment {

    /**
     * Null until the first notify, then reused.
     */
    ProductAdapter adapter;
    @InjectView(R.id.lv_list)
    ListView rvList;
    int index;

    public static SaleTodayProductFragment newInstance() {
        SaleTodayProductFragment fragment = new SaleTodayProductFragment();
        Bundle args = new Bundle();
        args.putString("title", "商品");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // Shares the deposit tab's layout, which holds the lv_list view this fragment binds.
        return R.layout.fragment_sale_today_deposit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    private void insertListView(ArrayList<GoodsEntity> products) {
        // Only the first call attaches an adapter to rvList; later calls reuse it through setData,
        // so the list keeps the same adapter.
        if (adapter == null) {
            adapter = new ProductAdapter(getActivity(), products);
            rvList.setAdapter(adapter);
        } else
            adapter.setData(products);

    }

    public void notify(ArrayList<GoodsEntity> pros, int index) {
        this.index = index;
        insertListView(pros);

    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {

        /**
         * Alternating row colours, picked by position % 2.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_product_day;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            GoodsEntity product = (GoodsEntity) datas.get(position);
            // a num of "999999999" marks a header row
            if (!product.getNum().equals("999999999")) {

                // Both branches set the colour, text size and visibility of every field, because
                // ListView reuses row views and a header row's settings would otherwise carry into
                // a normal row.
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGood_name());
                // Quantity and unit name are joined without a space, e.g. num 3 and unit box give
                // 3box.
                holder.mNum.setText(product.getNum()+product.getUnit_name());

                // The single-price string is parsed to double and formatted with SDApp.df.
                holder.mTotal.setText(SDApp.df.format(Double.parseDouble(product.getSingleprice())));
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
            } else {
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setText(product.getGood_name());

                holder.mName.setTextSize(14);
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
            }

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.child)
            LinearLayout mChild;


            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
