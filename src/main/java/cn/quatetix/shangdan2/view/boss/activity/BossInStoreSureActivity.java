/*
 * Shows a confirmation screen for a stock-in order whose store, provider, in-store type and
 * product list arrive in the launching Intent. The products are listed in a swipeable ListView,
 * and the order total is shown on the submit button. Opening a row's swipe reveals a delete
 * action; it removes the product from the activity's products list, recomputes the total and
 * resizes the list. Submitting turns that same list into BossSaleProduct entries and posts them
 * with the remark through NetApi. On a status of 1 it opens the finish screen with the order
 * details and closes both the stock-in screen and itself.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.boss.BossSaleProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BossInStoreSureActivity extends BaseActivity {
    @InjectView(R.id.orderCode)
    TextView orderCode;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @InjectView(R.id.rootView)
    LinearLayout rootView;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Holds the order sum after initTotal has rounded it to two decimals. This value is also sent
     * to the finish screen as "money".
     */
    private double total;
    /**
     * This id and the two below default to -1 when the Intent lacks the extra, and are passed to
     * the server unchanged.
     */
    private int providerId = -1;
    private int storeId = -1;
    private int inStoreType = -1;
    private ListView mlistView;
    /**
     * Read from the "pros" extra; initView assumes it is non-null, because insertListView calls
     * size() on it.
     */
    private ArrayList<Product> products;

    private ProductAdapter adapter;
    private String storeName;
    private String providerName;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("入库订单信息");
        providerId = getIntent().getIntExtra("provider", -1);
        inStoreType = getIntent().getIntExtra("intype", -1);
        storeId = getIntent().getIntExtra("store", -1);
        storeName = getIntent().getStringExtra("storename");
        providerName = getIntent().getStringExtra("providername");
        products = getIntent().getParcelableArrayListExtra("pros");
        // The store name is shown as given; a missing "storename" extra shows as the text null.
        shopName.setText("仓库名臣：" + storeName);
        orderCode.setVisibility(View.GONE);
        llRemark.setVisibility(View.VISIBLE);
        tvSerialNum.setVisibility(View.VISIBLE);
        // The list is built before the total. initTotal only needs products and the injected
        // submit button, both ready at this point.
        insertListView(products);
        initTotal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            // The action bar's home item closes the screen; all other items go to the base class.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Sums num × price over all products, then formats with "###.00", which always gives two
     * decimals but drops a leading zero. For example, 3 × 2.5 gives "7.50", while 0.5 gives ".50"
     * and is fixed to "0.50". An empty list gives ".00", which becomes "0.00".
     */
    private void initTotal() {
        total = 0;
        for (Product mode : products) {
            total += (mode.num) * (mode.price);
        }
        // Locale.US fixes the separator as ".", which both the indexOf check and
        // Double.parseDouble below depend on.
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        String tt = df.format(total);
        if (tt.indexOf(".") == 0) {
            tt = "0" + tt;
        }
        // Storing the rounded value keeps the amount sent to the finish screen equal to what the
        // button displays.
        total = Double.parseDouble(tt);
        submitBtn.setText("订单总金额 : " + tt + "    确定下单");
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // Disabled first so a second tap cannot post the order twice; it is re-enabled when the
        // server reports a non-1 status or the request fails.
        submitBtn.setEnabled(false);
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; it is
        // closed only in onFinish.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "正在提交...", true, false);

        ArrayList<BossSaleProduct> prosBody = new ArrayList<>();

        // Each product becomes a BossSaleProduct with its quantity as a string, and a null content
        // is replaced by "".
        for (Product product : products) {
            BossSaleProduct body = new BossSaleProduct(product.getId(), product.getUnitId(), "" + product.num,
                    product.price, (product.content == null ? "" : product.content));
            prosBody.add(body);
        }
        NetApi.submitInStoreOrder(storeId, inStoreType, providerId,
                etRemark.getText().toString(), prosBody, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        // Parses the raw response into Info and logs the raw text. The new order's
                        // id and code come from this parsed object.
                        Info resp = JsonUtil.fromJson(responseInfo.result, Info.class);
                        L.e("单据提交结果-" + responseInfo.result);
                        if (resp.getStatus() == 1) {
                            Intent intent = new Intent(context, BossInStoreFinishActivity.class);
                            intent.putExtra("orderId", resp.getIn_id());
                            intent.putExtra("orderCode", resp.getIn_code());
                            intent.putExtra("intype", inStoreType);
                            intent.putExtra("money",
                                    DoubleUtil.cutDoubleNumber("" + total));
                            intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                            intent.putExtra("storename", storeName);
                            intent.putExtra("providername", providerName);
                            intent.putExtra("remark", etRemark.getText().toString());
                            intent.putParcelableArrayListExtra("modes", products);
                            startActivity(intent);
                            // Closes the earlier stock-in screen kept by SDApp, then this one, so
                            // Back from the finish screen skips both.
                            SDApp.finishActivity(BossInStoreActivity.class);
                            finish();

                        } else {
                            showToast(resp.getMsg());
                            submitBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast("提交失败，请重试");
                        submitBtn.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog that was opened before the request was sent.
                        progressDialog.cancel();
                    }
                });
    }


    /**
     * Holds the submit response: status (1 means success), msg shown on failure, and the new
     * order's in_id and in_code.
     */
    class Info {

        private String msg;
        private String in_code;
        private String in_id;
        private int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getIn_code() {
            return in_code;
        }

        public void setIn_code(String in_code) {
            this.in_code = in_code;
        }

        public String getIn_id() {
            return in_id;
        }

        public void setIn_id(String in_id) {
            this.in_id = in_id;
        }
    }

    /**
     * With an empty list nothing is inflated, and mlistView and adapter stay null. Otherwise the
     * list layout is added to rootView at full width, and its height is set from its rows.
     */
    private void insertListView(ArrayList<Product> products) {

        if (products.size() != 0) {
            View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
            mlistView = ButterKnife.findById(view, R.id.list);
            adapter = new ProductAdapter(context, products);
            mlistView.setAdapter(adapter);
            rootView.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            setListViewHeightBasedOnChildren(mlistView);
        }
    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Rows alternate between the first two entries of this shared color array.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_return_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            final Product product = (Product) datas.get(position);
            holder.mPrice.setVisibility(View.GONE);
            holder.tvSerialNum.setVisibility(View.VISIBLE);
            // The serial number is 1-based, so position 0 shows "1".
            holder.tvSerialNum.setText(position + 1 + "");
            holder.mSwipe.setEnabled(true);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setTextColor(getResources().getColor(R.color.gray));
            holder.mName.setTextSize(12);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            holder.mNum.setText(product.num + product.unit);
            // The row amount uses the same leading-zero fix as initTotal, so 0.25 × 2 gives ".50",
            // which becomes "0.50".
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(product.num * product.price);
            if (tt.indexOf(".") == 0) {
                tt = "0" + tt;
            }
            holder.mTotal.setText(tt);
            holder.mSpec.setVisibility(View.VISIBLE);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mTotal.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so it always removes the product currently
            // shown in this recycled row. The total is recomputed before the list refreshes and
            // resizes, so the button matches the remaining products.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    products.remove(product);
                    initTotal();
                    adapter.notifyDataSetChanged();
                    BaseActivity.setListViewHeightBasedOnChildren(mlistView);
                }
            });
        }

        /**
         * mSwipe is used right after super(view), so the base constructor must already have filled
         * the injected fields.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;
            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;

            public ViewHolder(View view) {
                super(view);
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Each time a row is swiped open, the delete button plays a Tada animation
                        // lasting 500 ms after a 100 ms delay.
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }

    }
}
