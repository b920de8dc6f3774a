/*
 * Shows a list of HisproBean product lines for one shop, where some entries act as section titles.
 * initView starts with an empty list and a ProductAdapter, and notify later replaces the data,
 * creating and attaching a new adapter only if none exists yet. Rows whose number equals
 * SDApp.JUST_TITLE are drawn as red headers with the number and total columns hidden; every other
 * row shows name, number and total money as given, without parsing. ButterKnife binds the views in
 * onCreateView and resets them in onDestroyView.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderProFragment extends BaseFragment {
    @InjectView(R.id.sale_month_tv_pro)
    TextView saleMonthTvPro;
    @InjectView(R.id.sale_month_tv_num)
    TextView saleMonthTvNum;
    @InjectView(R.id.sale_month_tv_total)
    TextView saleMonthTvTotal;
    @InjectView(R.id.label)
    LinearLayout label;
    @InjectView(R.id.list)
    ListView list;

    private String curTime;
    private String targetTime;


    private ArrayList<HisproBean> products;

    /**
     * The caller's title is stored under the "title" argument key.
     */
    public static ShopOrderProFragment newInstance(String title) {
        ShopOrderProFragment fragment = new ShopOrderProFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private ProductAdapter adapter;
    int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // index starts at -1 each time the view is set up.
        index = -1;
        products = new ArrayList<>();
        // The adapter is built over products; later data from notify reaches it through
        // changeData.
        adapter = new ProductAdapter(getActivity(), products);
        list.setAdapter(adapter);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void notifyChange(Bundle bundle) {
    }

    /**
     * products takes the caller's list by reference; if an adapter already exists only its data
     * changes, otherwise a new adapter is created and set on list, which must therefore already be
     * bound.
     */
    public void notify(ArrayList<HisproBean> lists) {
        products = lists;
        if (adapter == null) {
            adapter = new ProductAdapter(getActivity(), products);
            list.setAdapter(adapter);
        } else {
            adapter.changeData(products);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the view tree the base class returns.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view has been destroyed.
        ButterKnife.reset(this);
    }

    private int page;

    /**
     * Adapter over HisproBean rows; backgrounds alternate by position % 2 from SDApp.color, which
     * therefore needs at least two entries.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_product;
        }

        @Override
        public ProductAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ProductAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductAdapter.ViewHolder holder, View convertview, int position) {
            // Every item must be a HisproBean, otherwise this cast fails.
            HisproBean product = (HisproBean) datas.get(position);

            // A number equal to SDApp.JUST_TITLE marks a title row; getNumber must not return
            // null, because equals is called on it.
            if (!product.getNumber().equals(SDApp.JUST_TITLE)) {
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGood_name());
                holder.mNum.setText(product.getNumber());
                // Number and total money are shown as the received strings, with no formatting.
                holder.mTotal.setText(product.getTotal_money());
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
            } else {
                // Title rows use larger red text and hide both value columns; both branches set
                // every style and visibility, so a holder reused from the other kind of row still
                // shows correctly.
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getGood_name());
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }

    String id;
    String shopId;


    /**
     * Data holder for one product line with every field kept as a string; of these, the adapter
     * reads only good_name, number and total_money.
     */
    public static class HisproBean {

        private String gid;
        private String good_name;
        private String unit;
        private String number;
        private String allPrice;
        private String total_money;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }

}
