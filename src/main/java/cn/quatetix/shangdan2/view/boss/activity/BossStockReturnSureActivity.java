/*
 * Shows the products chosen for a stock return, totals their value and submits them, either as a
 * new return or as an edit of an existing return order. initView reads all input from the
 * launching Intent, binds the list and turns each Product into a ProBody line for the JSON request
 * body. clickSubmit locks the button and calls clearStock, which chooses the endpoint by isEdit.
 * On success, showSuccessDialog closes the screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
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
import cn.quatetix.shangdan2.util.L;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BossStockReturnSureActivity extends BaseActivity {
    private ProductAdapter adapter;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    /**
     * Declared as a plain View. initView only changes its visibility.
     */
    @InjectView(R.id.tv_serial_num)
    View mNum;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    private ArrayList<Product> products;
    /**
     * Holds one ProBody per product, in list order. The list is serialized whole as the request
     * payload.
     */
    private ArrayList<ProBody> bodies;

    private Store store;
    /**
     * Defaults to 0 when the "staffid" extra is missing. Only the new-return request sends it.
     */
    private int staffId;

    /**
     * Holds the label prefix plus the formatted total. The edit branch reuses it to restore the
     * button text after its request ends.
     */
    private String totalMoney = "";
    private boolean isEdit = false;
    private String orderId, orderCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_return_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("退库确认");
        mNum.setVisibility(View.VISIBLE);
        // Precondition: the "list" extra must be present, because the adapter and both loops below
        // iterate products without a null check.
        products = getIntent().getParcelableArrayListExtra("list");
        store = getIntent().getParcelableExtra("store");
        staffId = getIntent().getIntExtra("staffid", 0);
        isEdit = getIntent().getBooleanExtra("isedit", false);
        if (isEdit) {//如果是退库编辑
            orderId = getIntent().getStringExtra("order_id");
            orderCode = getIntent().getStringExtra("order_code");
            etRemark.setText(getIntent().getStringExtra("remark"));
            llRemark.setVisibility(View.VISIBLE);
        }
        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);
        bodies = new ArrayList<>();
        // The running total is a BigDecimal. Each addend reaches BigDecimalUtil.add as text.
        BigDecimal total = BigDecimal.ZERO;
        if (isEdit) {
            for (Product product : products) {
                ProBody proBody = new ProBody(product.getId(), product.unitId, product.num + "");
                proBody.setGoods_price(product.getPrice() + "");
                proBody.setRemark(product.getContent() == null ? "" : product.getContent());
                // Edit mode computes each line value here as num * price, before it becomes text.
                // For example, num 3 and price 2.5 add "7.5" to the total.
                total = BigDecimalUtil.add(total, product.num * product.price + "");
                bodies.add(proBody);
            }
        } else {
            for (Product product : products) {
                // A new return stores the price in goods_money and leaves goods_price unset. The
                // remark stays the constructor's empty string.
                ProBody proBody = new ProBody(product.getId(), product.unitId, product.num + "");
                proBody.goods_money = product.getPrice() + "";
                // New returns use each product's total field rather than recomputing it from num
                // and price.
                total = BigDecimalUtil.add(total, product.total + "");
                bodies.add(proBody);
            }
        }
        totalMoney = "退库货值：" + BigDecimalUtil.toString(total, 4);
        mSubmitBtn.setText(totalMoney + " 确认退库");


    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // The button is disabled before the request so further taps cannot start a second
        // submission until onFinish re-enables it.
        mSubmitBtn.setText("退库中...");
        mSubmitBtn.setEnabled(false);
        clearStock();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The home arrow leaves the screen without submitting anything.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //提交退库（编辑时提交退库修改）
    private void clearStock() {
        if (isEdit) {
            // Sends orderId and orderCode from the Intent, the store id, the current remark text
            // and the bodies JSON. store must be non-null here and in the other branch.
            NetApi.editCarApllyReturn(orderId, orderCode, store.getId(), etRemark.getText().toString(), JsonUtil.toJson(bodies), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    L.e("退货修改成功-" + responseInfo.result);
                    EditResult result = JsonUtil.fromJson(responseInfo.result, EditResult.class);
                    // Only a res of exactly "1" counts as success. Any other value shows info as a
                    // toast.
                    if (result.getRes().equals("1")) {
                        showSuccessDialog();
                    } else {
                        showToast(result.getInfo());
                    }
                }

                @Override
                public void onFinish() {
                    // Puts back the label with the total and re-enables the button.
                    mSubmitBtn.setText(totalMoney + " 确认退库");
                    mSubmitBtn.setEnabled(true);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        } else {
            NetApi.bossReturnStock(staffId, store.getId(), JsonUtil.toJson(bodies), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    // Success is an error code of 0. Any other code shows msg as a toast.
                    if (resp.getError() == 0) {
                        showSuccessDialog();
                    } else {
                        showToast(resp.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // This branch resets the label to "确认退库" alone, without the total.
                    mSubmitBtn.setText("确认退库");
                    mSubmitBtn.setEnabled(true);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }

    }

    static class ProBody {
        public ProBody(String id, String unit, String num) {
            this.id = id;
            this.unitId = unit;
            this.num = num;
            // The remark starts as "" so a line always has a remark value, even when none is set
            // later.
            this.remark = "";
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

        @SerializedName("cv_id")
        String unitId;
        @SerializedName("goods_id")
        String id;
        @SerializedName("goods_num")
        String num;
        @SerializedName("goods_remark")
        String remark;
        String goods_price;
        String goods_money;

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button. An edit then reopens
     * BossChecunReturnListActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
     * existing instance. A new return instead sets the static isfinish flag on
     * BossReturnCarOrderActivity. Both paths then finish this screen.
     */
    public void showSuccessDialog() {
        new AlertDialog.Builder(context).setMessage("退库提交成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isEdit) {//如果是退库编辑
                    Intent intent = new Intent(context, BossChecunReturnListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    BossReturnCarOrderActivity.isfinish = true;
                }
                finish();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Lists the products passed in. datas is a raw List, so onBindViewHolder casts each element to
     * Product.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {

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
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            Product product = (Product) datas.get(position);
            // Rows alternate between the two colours: position 0 gets 0xFFE6E6E6, position 1 gets
            // 0xFFFAFAFA, position 2 gets 0xFFE6E6E6 again.
            holder.mChild.setBackgroundColor(color[position % 2]);
            // The name and spec are joined with no separator. The spec is also shown on its own in
            // mSpec.
            holder.mName.setText(product.getName() + product.getSpec());
            holder.mNum.setText(product.num + "");
            holder.rlSerialNum.setVisibility(View.VISIBLE);
            // Evaluates left to right, so position is incremented before it becomes text. Position
            // 0 shows "1".
            holder.mSerialNum.setText(position + 1 + "");
            holder.mSpec.setText(product.getSpec());
            holder.mPrice.setText(product.price + "");
            holder.mUnit.setText(product.unit);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.child)
            LinearLayout mChild;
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

            public ViewHolder(View view) {
                super(view);
            }
        }

        int[] color = {0xFFE6E6E6, 0xFFFAFAFA};
    }

    /**
     * The shape of the edit endpoint's JSON reply. res carries the status and info the message
     * shown on failure.
     */
    class EditResult {
        String res;
        String info;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
