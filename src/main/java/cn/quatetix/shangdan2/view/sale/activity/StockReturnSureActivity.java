/*
 * Shows the products chosen for a stock return, totals their value, and on confirmation sends them
 * to the server as one JSON array for the given store. initView reads the product list and store
 * from the intent, builds both the list adapter and the ProBody request items from the same
 * products, and puts the total on the submit button. clickSubmit disables the button and calls
 * clearStock, whose callback shows either a non-cancelable success dialog or a toast and then
 * restores the button. Closing the dialog sets a static flag on StockReturnNewActivity and
 * finishes this screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.BigDecimalUtil;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockReturnSureActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView mList;
    /**
     * Store passed in the intent; only its id is sent with the request.
     */
    private Store store;
    /**
     * One request item per product, built once in initView and serialized unchanged on every
     * submit.
     */
    private ArrayList<ProBody> bodies;
    @InjectView(R.id.tv_serial_num)
    View mNum;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Label prefix holding the formatted total, kept so the button text can be restored after a
     * request.
     */
    private String totalMoney = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_return_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("退库确认");
        mNum.setVisibility(View.VISIBLE);
        // The caller must supply the "list" extra, because the adapter and the loop below both use
        // products directly.
        products = getIntent().getParcelableArrayListExtra("list");
        store = getIntent().getParcelableExtra("store");
        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);
        bodies = new ArrayList<>();
        // Product totals are added through their string form with BigDecimalUtil.add, starting
        // from zero, so an empty list gives a total of zero.
        BigDecimal total = BigDecimal.ZERO;
        for (Product product : products) {
            // num and price are sent as strings, and the unit price, not the line total, goes into
            // goods_money.
            bodies.add(new ProBody(product.getId(), product.unitId, product.num + "", product.price + ""));
            total = BigDecimalUtil.add(total, product.total + "");
        }
        totalMoney = "退库货值：" + BigDecimalUtil.toString(total, 4);
        mSubmitBtn.setText(totalMoney + " 确认退库");
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // Disabling the button blocks a second submit while the request is in flight; onFinish
        // re-enables it.
        mSubmitBtn.setText("退库中...");
        mSubmitBtn.setEnabled(false);
        clearStock();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearStock() {


        // The store id and the JSON of bodies are sent together with the company and user ids; the
        // key names in that JSON come from ProBody's SerializedName annotations.
        NetApi.clearStock2(context, SDApp.getCompanyId(), SDApp.getUserId_2(), store.getId(), JsonUtil.toJson(bodies), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error code of -1 marks success in this response format; any other code shows
                // the server's message instead.
                if (resp.getError() == -1) {
                    showSuccessDialog();
                } else {
                    showToast(resp.getMsg());
                }

            }

            // Restores the label and the enabled state that clickSubmit changed, so a failed or
            // rejected submit can be retried.
            @Override
            public void onFinish() {
                mSubmitBtn.setText(totalMoney + " 确认退库");
                mSubmitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }


        });
    }

    /**
     * The dialog cannot be cancelled, so its positive button is the only way out, and that button
     * is what sets the flag and closes the screen.
     */
    public void showSuccessDialog() {
        new AlertDialog.Builder(context)
                .setMessage("退库成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StockReturnNewActivity.isfinish = true;
                        finish();
                    }
                }).setCancelable(false)
                .create()
                .show();
    }


    /**
     * Request item for one returned product. Gson writes id, unitId, num and remark under the
     * annotated names, while goods_money has no annotation and keeps its field name. remark is
     * always set to an empty string.
     */
    static class ProBody {
        public ProBody(String id, String unitId, String num, String goods_money) {
            this.id = id;
            this.unitId = unitId;
            this.num = num;
            this.remark = "";
            this.goods_money = goods_money;

        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @SerializedName("goods_id")
        String id;
        @SerializedName("cv_id")
        String unitId;
        @SerializedName("goods_num")
        String num;
        @SerializedName("goods_remark")
        String remark;
        String goods_money;
    }

    /**
     * Product list from the intent, shared by the adapter and the ProBody loop in initView.
     */
    private ArrayList<Product> products;
    private ProductAdapter adapter;

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate by position parity: position 0 gets the first color, and
         * position 3 gets the second because 3 % 2 is 1.
         */
        int color[] = {0xffe6e6e6, 0xfffafafa};

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_stock;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

            Product product = (Product) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            // Name and spec are joined without a separator, and spec is also shown on its own in
            // mSpec.
            holder.mName.setText(product.getName() + product.getSpec());
            holder.mNum.setText("" + (product.num));
            holder.rlSerialNum.setVisibility(View.VISIBLE);
            // Evaluates left to right, adding before concatenating, so position 9 shows "10", not
            // "91".
            holder.mSerialNum.setText(position + 1 + "");
            holder.mSpec.setText(product.getSpec());
            holder.mPrice.setText(product.price + "");
            holder.mUnit.setText(product.unit);

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.tv_serial_num)
            TextView mSerialNum;
            @InjectView(R.id.rl_serial_num)
            RelativeLayout rlSerialNum;
        }
    }

}
