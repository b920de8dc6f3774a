/*
 * Shows one order's details for the boss role. The header text comes from the launching intent,
 * and the product lines come from a network request. Each configured sale mode gets an empty list
 * in products. The response's items are sorted into those lists by matching modeId against the
 * mode id, and each non-empty list is inflated as a labelled sub-list appended to mRootView in
 * saleModes order. The progress bar shown at start is hidden in onFinish, and ProductAdapter
 * renders each item with alternating row colours.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.OrderTime)
    TextView mOrderTime;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.totalMoney)
    TextView mTotalMoney;
    private String orderId;
    /**
     * Keys are the same instances held in saleModes, so lookups in the callback find the lists
     * created in initListView.
     */
    HashMap<SaleMode, ArrayList<Pro>> products;
    ArrayList<SaleMode> saleModes;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        // orderId is used later by getOrderDetail, so it must be read before initListView runs.
        orderId = getIntent().getStringExtra("orderId");
        mOrderCode.setText(orderId);
        mOrderTime.setText(getIntent().getStringExtra("time"));
        mTotalMoney.setText(getIntent().getStringExtra("money"));
        initActionBar("订单详情");
        initListView();
    }

    private void initListView() {
        // The map must hold one empty list per mode before the request starts, because the
        // callback calls add on products.get(mode) without a null check.
        saleModes = SDApp.getUserConfig().getSaleModes();
        products = new HashMap<>();
        for (SaleMode mode : saleModes) {
            products.put(mode, new ArrayList<Pro>());
        }
        getOrderDetail();
    }


    private void insertListView(SaleMode saleMode, ArrayList<Pro> pros) {
        // An empty list adds no section; the caller also filters these out.
        if (pros.size() == 0) return;
        View listView = getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView label = ButterKnife.findById(listView, R.id.label);
        label.setText(saleMode.getName());
        ListView childListView = ButterKnife.findById(listView, R.id.list);
        ProductAdapter productAdapter = new ProductAdapter(context, pros);
        childListView.setAdapter(productAdapter);
        // Sections are appended, so they appear in the order insertListView is called.
        mRootView.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setListViewHeightBasedOnChildren(childListView);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button finishes the screen; every item is still passed to the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOrderDetail() {
        NetApi.getOrderDetail(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to check the error code, then as
                // OrderDetailResp for the items; only error -1 is treated as success here.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    OrderDetailResp detailResp = JsonUtil.fromJson(responseInfo.result,
                            OrderDetailResp.class);
                    for (Pro pro : detailResp.getPros()) {

                        // Each item is checked against every mode. An item whose modeId matches
                        // none is dropped, and duplicate mode ids would add it to each matching
                        // list.
                        for (SaleMode mode : saleModes) {
                            if (pro.getModeId().equals(mode.getId())){
                                products.get(mode).add(pro);
                            }

                        }

                    }
                    // Iterating saleModes rather than the map keeps sections in the configured
                    // order, since HashMap iteration order is not defined.
                    for (SaleMode saleMode : saleModes) {
                        if (products.get(saleMode) != null && products.get(saleMode).size() > 0) {
                            insertListView(saleMode, products.get(saleMode));
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                // Hides the progress bar made visible in initView.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure only shows a toast; no sections are added.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * One order line as parsed from the response; all fields are kept as strings and shown as they
     * are.
     */
    static class Pro {
        String modeId;
        String name;
        String spec;
        String num;
        String price;

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    static class OrderDetailResp extends BaseResp {

        /**
         * The response's data array maps onto pros.
         */
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }

    static class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Background colours are chosen by position % 2: even rows use the first entry, odd rows
         * the second.
         */
        int[] color = new int[]{0xfffafafa, 0xffe6e6e6};

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_product_child;
        }

        @Override
        public ViewHolder onCreatViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View itemView, int position) {
            // Casts the raw list element, so datas must hold only Pro objects.
            Pro pro = (Pro) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(pro.getName());
            holder.mSpec.setText(pro.getSpec());
            holder.mNum.setText(pro.getNum());
            // mTotal shows the item's price field.
            holder.mTotal.setText(pro.getPrice());
        }


        /**
         * The annotated ids are looked up in each row view inflated from item_product_child.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.child)
            LinearLayout mChild;


            public ViewHolder(View convertview) {
                super(convertview);
            }
        }

    }
}
