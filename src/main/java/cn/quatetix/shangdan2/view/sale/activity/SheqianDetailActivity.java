/*
 * Shows one order's header and its product lines. initView reads an order id and an owed amount
 * from the launching Intent, fills the labels with placeholders, then calls getData to request the
 * order from the server. On success, the parsed response fills the header labels, and
 * insertListView appends a product section, rendered by ProductAdapter, to mRootView. ProResp,
 * ProData and Pro are the JSON shapes the response is parsed into.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SheqianDetailActivity extends BaseActivity {
    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.time)
    TextView mTime;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.total)
    TextView mTotal;
    @InjectView(R.id.qiankuan)
    TextView mQiankuan;
    @InjectView(R.id.remark)
    TextView mRemark;

    /**
     * Both values come from Intent extras in initView. qiankuan is displayed as received and is
     * not taken from the server response.
     */
    String orderId, qiankuan;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sheqian_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The remark label is visible only when SDApp.AppTag equals 1. Any other value hides it
        // and removes its space (GONE).
        if (SDApp.AppTag == 1) {
            mRemark.setVisibility(View.VISIBLE);
        } else {
            mRemark.setVisibility(View.GONE);
        }
        orderId = getIntent().getStringExtra("orderId");
        qiankuan = getIntent().getStringExtra("qiankuan");
        initActionBar("欠款明细");
        // The labels get their prefixes at once, so the screen reads correctly before the request
        // returns. getData rewrites them later with values.
        mOrderCode.setText("订单编号 : " + orderId);
        mTime.setText("订单时间 : ");
        mShopName.setText("店铺名称 : ");
        mAddress.setText("店铺地址 : ");
        mTotal.setText("");
        mQiankuan.setText("");
        getData();
    }


    /**
     * Sends the company id from SDApp and the order id, then updates views inside the callback. A
     * server error code or a transport failure only shows a toast, so the placeholders stay on
     * screen.
     */
    private void getData() {
        NetApi.getSheqianDetail(context, SDApp.getCompanyId(), orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice. The first parse, as BaseResp, reads the error code; -1
                // is the value that leads into the data path. The second parse, as ProResp, reads
                // the order fields.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    ProResp resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);

                    mTime.setText("订单时间 : " + resp.getData().getOrderTime());
                    mShopName.setText("店铺名称 : " + resp.getData().getShopName());
                    mAddress.setText("店铺地址 : " + resp.getData().getShopAddr());
                    // Falls back to 无 when the remark is null or empty.
                    String rem = "无";
                    if (resp != null && resp.getData() != null && !TextUtils.isEmpty(resp.getData().getMremark())) {
                        rem = resp.getData().getMremark();
                    }
                    mRemark.setText("备注信息 :" + rem);
                    mTotal.setText(resp.getData().getTotal());
                    // The owed amount comes from the Intent extra, not from ProData's qiankuan
                    // field.
                    mQiankuan.setText(qiankuan);

                    // The product section is added only on this success path.
                    ArrayList<Pro> list = resp.getData().getPros();
                    insertListView(list);

                } else {
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * Builds the product section: inflates the shared list layout, binds a ProductAdapter over the
     * given list and appends the section to mRootView at full width. An empty list returns early,
     * so no section appears.
     */
    private void insertListView(ArrayList<Pro> products) {
        if (products.size() == 0) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView labelView = (TextView) ButterKnife.findById(view, R.id.label);
        ListView listView = (ListView) ButterKnife.findById(view, R.id.list);
        ProductAdapter adapter = new ProductAdapter(context, products);
        listView.setAdapter(adapter);
        mRootView.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Runs after the adapter is set and the section is attached, so it works on the list's
        // bound items.
        setListViewHeightBasedOnChildren(listView);
    }

    //---------------------------适配器开始---------------------------
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row colors alternate by position parity, so SDApp.color needs at least two entries. Rows
         * 0, 1 and 2 get color[0], color[1] and color[0].
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datas holds the Pro objects passed from insertListView, which this cast relies on.
            Pro product = (Pro) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            // Quantity and unit are joined with no space; for example, num 3 and unit kg show as
            // 3kg.
            holder.mNum.setText(product.getNum() + product.getUnit());
            holder.mPrice.setText(product.getPrice());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    //---------------------------数据实体开始---------------------------
    static class ProResp extends BaseResp {

        /**
         * The order fields sit under the JSON key data; the error code and message come from
         * BaseResp.
         */
        @SerializedName("data")
        ProData data;

        public ProData getData() {
            return data;
        }

        public void setData(ProData data) {
            this.data = data;
        }
    }

    static class ProData {
        /**
         * Gson maps these fields to JSON keys of the same spelling. The product list is read from
         * the key pro instead.
         */
        String orderId, orderTime, shopName, shopAddr, total, qiankuan, remark;


        @SerializedName("pro")
        ArrayList<Pro> pros;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public void setShopAddr(String shopAddr) {
            this.shopAddr = shopAddr;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getQiankuan() {
            return qiankuan;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        /**
         * The getter's name differs from its field, but Gson maps by field, so the JSON key is
         * still remark.
         */
        public String getMremark() {
            return remark;
        }

        public void setMremark(String remark) {
            this.remark = remark;
        }

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }

    static class Pro {
        /**
         * Every value, including num and price, is kept as a String and shown as received.
         */
        String id, name, num, unit, price, modeId;

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    //---------------------------补充方法开始---------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen. The event still goes on to the superclass, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
