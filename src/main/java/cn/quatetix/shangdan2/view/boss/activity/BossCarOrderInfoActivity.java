/*
 * Confirms a stock request for a salesperson and warehouse before it is sent. The product list,
 * names and ids arrive as intent extras; the rows are shown in a list, and their sum is shown on
 * the submit button. Tapping a row opens EditApplyOrderProductDialog on that same Product object,
 * and its callback refreshes the list and recomputes the sum. Submit serialises the non-zero rows
 * with Gson and calls either the edit or the add request, chosen by the isedit extra. The shared
 * callback then opens BossCarOrderOkActivity or shows the error. initData must run before
 * initTotal and setDataForView, which both read list_pro.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.boss.ApplyAddBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.dialog.EditApplyOrderProductDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @describe 明细界面
 */
public class BossCarOrderInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @InjectView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    private static final String TAG = "BossCarOrderInfoActivity";

    /**
     * Extra keys read by initData; isedit, order_id, order_code, order_remark and pros are read as
     * bare literals instead.
     */
    public static final String WAREHOUSE_ID = "warehouse_id";
    public static final String WAREHOUSE_NAME = "warehouse_name";
    public static final String SALE_NAME = "sale_name";
    public static final String SALE_ID = "sale_id";

    private String warehouseId = "";
    private String warehouseName = "";
    private String saleName = "";
    private String saleId = "";
    /**
     * tt holds the formatted total from initTotal; total is that string parsed back, so it carries
     * at most two decimals.
     */
    private String tt = "";
    private double total;
    private double total_zhe;
    private boolean isEdit = false;
    private String orderId;
    private String orderCode;


    /**
     * Holds the Parcelable products from the pros extra; the adapter and the row dialog are handed
     * these same objects, so a change made to one of them shows in both.
     */
    ArrayList<Product> list_pro;
    private ProductAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_car_order_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存申请确认");
        tvSerialNum.setVisibility(View.VISIBLE);
        initData();
        initTotal();
        setDataForView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        isEdit = getIntent().getBooleanExtra("isedit", false);
        saleId = getIntent().getStringExtra(SALE_ID);
        saleName = getIntent().getStringExtra(SALE_NAME);
        warehouseId = getIntent().getStringExtra(WAREHOUSE_ID);
        warehouseName = getIntent().getStringExtra(WAREHOUSE_NAME);
        if (isEdit) {
            orderId = getIntent().getStringExtra("order_id");
            orderCode = getIntent().getStringExtra("order_code");
            // orderId and orderCode stay null when isedit is false; they are only read on the edit
            // path of onclickBtnSubmit.
            etRemark.setText(getIntent().getStringExtra("order_remark"));
        }
        list_pro = new ArrayList<Product>();
        list_pro = getIntent().getParcelableArrayListExtra("pros");
        for (Product p : list_pro) {
            p.ispro = true;
        }
    }

    /**
     * 初始化订单总金额
     */
    private void initTotal() {
        // Recomputed from scratch each time, so calling it again after a dialog edit does not add
        // onto the previous sum.
        total = 0.00;
        total_zhe = 0.00;
        for (Product mode : list_pro) {
            // Each row contributes num times price; rows with num 0 add nothing, which matches
            // onclickBtnSubmit, since it skips them.
            total += mode.num * mode.price;
        }

        // Locale.US forces a dot as the decimal separator so parseDouble can read the string back;
        // "###.00" always gives exactly two decimals but no leading zero for values under one.
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        tt = df.format(total);
        total = Double.parseDouble(tt);
        // Example: num 1 at price 0.5 formats as ".50", which becomes "0.50"; total was already
        // parsed as 0.5 from ".50", and total_zhe is 0.5 as well.
        if (tt.indexOf(".") == 0) {
            tt = "0" + tt;
        }
        total_zhe = Double.parseDouble(tt);
        // The label shows the double's own text, so 12.50 appears as 12.5.
        btnSubmit.setText("订单总金额 : " + total_zhe + "    确定下单");
    }

    /**
     * 页面赋值
     */
    private void setDataForView() {
        tvSaleName.setText("业务人员：" + saleName);
        tvWarehouse.setText("仓库名称：" + warehouseName);

        mAdapter = new ProductAdapter(this, list_pro);
        lvContent.setAdapter(mAdapter);

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog gets the list's own Product object; updateView ignores its argument
                // and re-reads list_pro, so the refresh only reflects changes made to that object.
                EditApplyOrderProductDialog dialog = new EditApplyOrderProductDialog(context, list_pro.get(position), warehouseId, saleId, true) {
                    @Override
                    public void updateView(Product product) {
                        BossCarOrderInfoActivity.this.mAdapter.notifyDataSetChanged();
                        BossCarOrderInfoActivity.this.initTotal();
                    }
                };
                dialog.show();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onclickBtnSubmit() {
        // mDialog comes from BaseActivity and may be null; it stays visible until a callback or
        // the empty case below closes it.
        if (mDialog != null) {
            mDialog.show();
        }
        List<PostData> postData = new ArrayList<>();
        for (Product pp : list_pro) {
            // Rows with a quantity of zero are left out of the request; if every row is zero,
            // nothing is sent.
            if (pp.num != 0) {
                // Each field becomes a string by concatenation; the product content goes into
                // remark and its unit id into cv_id.
                PostData item = new PostData(pp.getId() + "", pp.getNum() + "", pp.getPrice() + "", pp.getContent(), pp.getUnitId());
                postData.add(item);
            }
        }

        if (postData.size() > 0) {
            Gson gson = new Gson();
            // Gson serialises each PostData by its field names, so goods_id, goods_num,
            // goods_price, remark and cv_id are the keys in the submitted JSON.
            String postDataStr = gson.toJson(postData);
            if (isEdit) {
                // The edit request sends no total, while the add request below sends the rounded
                // total from initTotal.
                NetApi.editCarAplly(orderId, orderCode, saleId, warehouseId, etRemark.getText().toString(), postDataStr, callBack);
            } else {
                NetApi.setApplyAdd(saleId, warehouseId, total + "", postDataStr, etRemark.getText().toString(), callBack);
            }
        } else {
            // Nothing to send: tell the user and close the progress dialog opened above, since no
            // callback will run.
            showToast("请添加数量后再提交");
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
        }

    }

    /**
     * One callback serves both requests; it branches on isEdit again to decide how to parse the
     * reply.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            if (isEdit) {
                // An edit reply is read as EditResult, and the result screen opens with its info
                // text; res is not read here.
                EditResult editResult = JsonUtil.fromJson(result, EditResult.class);
                Intent intent = new Intent(BossCarOrderInfoActivity.this, BossCarOrderOkActivity.class);
                intent.putExtra(BossCarOrderOkActivity.STATUS_CODE, editResult.getInfo());
                intent.putExtra(BossCarOrderOkActivity.CODE_CODE, orderCode);
                intent.putExtra(BossCarOrderOkActivity.ORDER_ID_CODE, orderId);
                intent.putExtra(BossCarOrderOkActivity.STOCK_CODE, warehouseName);
                intent.putExtra("stock_id", warehouseId);

                startActivity(intent);
                finish();
            } else {
                ApplyAddBean data = JsonUtil.fromJson(result, ApplyAddBean.class);
                // Only error 0 counts as success; the new order's code and id then come from the
                // reply's data object.
                if (data.getError() == 0) {
                    Intent intent = new Intent(BossCarOrderInfoActivity.this, BossCarOrderOkActivity.class);
                    intent.putExtra(BossCarOrderOkActivity.STATUS_CODE, data.getMsg());
                    intent.putExtra(BossCarOrderOkActivity.CODE_CODE, data.getData().getCode());
                    intent.putExtra(BossCarOrderOkActivity.ORDER_ID_CODE, data.getData().getId() + "");
                    intent.putExtra(BossCarOrderOkActivity.STOCK_CODE, warehouseName);
                    intent.putExtra("stock_id", warehouseId);

                    startActivity(intent);
                    finish();
                } else {
                    // On a non-zero error the screen stays open with the server message so the
                    // user can resubmit; the progress dialog was already dismissed above.
                    showToast(data.getMsg());
                }
            }


        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(HttpException error) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            showToast("网络异常！");
        }
    };

    /**
     * 内部类，后台要求post的数据
     */
    class PostData {
        /**
         * Field names double as JSON keys in the submitted list, so renaming any of them changes
         * the request.
         */
        private String goods_id = "";
        private String goods_num = "";
        private String goods_price = "";
        private String remark = "";
        private String cv_id = "";

        public PostData(String goods_id, String goods_num, String goods_price, String remark, String cv_id) {
            this.goods_id = goods_id;
            this.goods_num = goods_num;
            this.goods_price = goods_price;
            this.remark = remark;
            this.cv_id = cv_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Target of JsonUtil.fromJson for edit replies; only info is used, as the status text of the
     * result screen.
     */
    class EditResult {

        String info;
        String res;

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

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate between the first two entries of SDApp.color, picked by
         * position % 2.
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
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Product product = (Product) datas.get(position);

            holder.tvSerialNum.setVisibility(View.VISIBLE);
            holder.tvSerialNum.setText((position + 1) + "");
            holder.mPrice.setVisibility(View.GONE);
            holder.mSwipe.setEnabled(true);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setTextColor(BossCarOrderInfoActivity.this.getResources().getColor(R.color.gray));
            holder.mName.setTextSize(12f);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            holder.mNum.setText(product.num + product.unit);
            // Same two-decimal pattern as initTotal but with the default locale; 0.5 becomes ".50"
            // and then "0.50".
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(product.num * product.price);
            if (tt.indexOf(".") == 0) {
                tt = "0" + tt;
            }
            holder.mTotal.setText(tt);
            holder.mSpec.setVisibility(View.VISIBLE);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mTotal.setVisibility(View.VISIBLE);
            // The delete view stays hidden here, though mSwipe remains enabled and the open
            // animation below still targets it.
            holder.mDelete.setVisibility(View.GONE);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;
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
            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;

            public ViewHolder(View view) {
                super(view);
                // When a row is swiped open, the Tada animation plays on its delete view for 500
                // ms after a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada)
                                .duration(500)
                                .delay(100)
                                .playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }
}
