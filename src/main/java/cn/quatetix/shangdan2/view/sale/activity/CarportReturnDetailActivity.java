/*
 * Shows the goods lines of one carport return request and lets the user print or cancel it.
 * initView reads the request's extras from the Intent and attaches an adapter over an empty list,
 * then get_detail fills that list from the server. The print menu item turns the fetched lines
 * into local Product objects, caches them in lp and opens the print screen. The cancel button asks
 * for confirmation, calls the cancel endpoint and closes the screen on success. A static isfinish
 * flag, when true at resume, closes the screen and marks the apply list for refresh.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterApplyOrderActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情
 */
public class CarportReturnDetailActivity extends BaseActivity {
    /**
     * These fields stay package-private because the injector class assigns them directly.
     */
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.apply_detail_tv_code)
    TextView applyDetailTvCode;
    @InjectView(R.id.apply_detail_tv_time)
    TextView applyDetailTvTime;
    @InjectView(R.id.againBtn)
    Button againBtn;
    @InjectView(R.id.cancleBtn)
    Button cancleBtn;

    private ProductAdapter adapter;
    /**
     * Starts as an empty list in initView and is replaced by the server's list in get_detail. The
     * print action reads an empty list as data still loading.
     */
    private ArrayList<ReturnBean> products;
    /**
     * Intent extras read in initView: id keys both the detail and the cancel request, while code
     * and time are shown and passed to printing along with statu.
     */
    String id;
    String code;
    String time;
    String statu;
    /**
     * Shared by all instances and set false only in this class. When it is true at onResume, that
     * resume clears it, sets ApplyListActivity.isRef and finishes.
     */
    public static boolean isfinish = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
        time = getIntent().getStringExtra("time");
        statu = getIntent().getStringExtra("statu");
        // againBtn gets no listener in this class and is always hidden here.
        againBtn.setVisibility(View.GONE);
        applyDetailTvCode.setText("订单号：" + code);
        applyDetailTvTime.setText("时间：" + time);
        initActionBar("申请详情");
        // The adapter is attached over an empty list so the ListView can be set up before the
        // request returns.
        products = new ArrayList<>();
        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);
        get_detail();
    }

    /**
     * Parses the same body twice: first as BaseResp to read the error code, then, only when that
     * code is -1, as Resp to get the data array. Any other code shows the server's message. A
     * transport failure shows the exception message and leaves the list as it was.
     */
    private void get_detail() {
        NetApi.getCarprotReturnDetialList(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    Resp resp1 = JsonUtil.fromJson(responseInfo.result, Resp.class);
                    products = resp1.getProducts();
                    // products is reassigned as well, so the print action sees the new lines.
                    adapter.changeData(products);
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.getMessage());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, for example on return from the print screen. The flag is
        // cleared first so it acts once.
        if (isfinish) {
            isfinish = false;
            ApplyListActivity.isRef = true;
            finish();
        }
    }

    //给页面添加一个右侧按钮
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }

    //监听按钮事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the request id field and holds the menu item id.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_print:
                // A null or empty list means the detail request has not filled it yet, so a toast
                // is shown instead of printing.
                if (products != null && products.size() != 0) {
                    Intent intent = new Intent(context, PrinterApplyOrderActivity.class);
                    intent.putExtra("isReturn", true);
                    intent.putExtra("store", store);
                    intent.putExtra("time", time);
                    intent.putExtra("code", code);
                    intent.putExtra("statu", statu);
                    // lp is built only while empty, so later prints reuse the Products made on the
                    // first one.
                    if (lp.size() == 0) {
                        for (ReturnBean b : products) {
                            // Lines whose goods_id has no local Product are skipped, so the
                            // printed list can be shorter than the shown one. Each found Product
                            // takes the line's name and unit, unit id "0", a price parsed from
                            // goods_money and a num parsed from goods_num.
                            Product p = DBHelper.getProductById(b.goods_id);
                            if (p != null) {
                                p.setName(b.getGoods_name());
                                p.setUnitId("0");
                                p.setUnit(b.getGoods_unit());
                                p.price = StringUtils.toDouble(b.goods_money);
                                p.num = StringUtils.toInt(b.getGoods_num());
                                lp.add(p);
                            }
                        }
                    }
                    intent.putParcelableArrayListExtra("prolist", lp);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "正在获取数据...", Toast.LENGTH_SHORT).show();
                }
                break;
            // The up button closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Products handed to the print screen. The field is final, so it is filled in place, never
     * replaced.
     */
    final ArrayList<Product> lp = new ArrayList<Product>();

    @OnClick(R.id.cancleBtn)
    public void clickCancel() {
        // Only the positive button sends the cancel request for this id; the negative one just
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消本次退库申请吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Disabled before the request so a second tap cannot send a second cancel;
                        // it is re-enabled if the cancel does not succeed.
                        final CharSequence cancelText = cancleBtn.getText();
                        cancleBtn.setEnabled(false);
                        cancleBtn.setText("作废中...");
                        NetApi.cancelCarportReturn(context, id, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                CancleBean resp = JsonUtil.fromJson(responseInfo.result, CancleBean.class);
                                showToast(resp.getMsg());
                                // error is compared by suffix, so a value such as "-1" counts as
                                // success and closes the screen. Any other value re-enables the
                                // button with its saved label for another try.
                                if (resp.getError().endsWith("-1")) {
                                    finish();
                                } else {
                                    cancleBtn.setEnabled(true);
                                    cancleBtn.setText(cancelText);
                                }

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onFailure(HttpException error) {
                                // Transport failures show the exception's errorMsg and restore the
                                // button the same way.
                                showToast(error.errorMsg);
                                cancleBtn.setEnabled(true);
                                cancleBtn.setText(cancelText);
                            }
                        });
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Reply to the cancel request. Unlike the numeric code used in get_detail, error is read as a
     * String here.
     */
    class CancleBean {

        private String error;
        private String msg;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Keeps BaseResp's error and message and maps the response's data array onto products.
     */
    static class Resp extends BaseResp {

        @SerializedName(value = "data")
        ArrayList<ReturnBean> products;

        public ArrayList<ReturnBean> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<ReturnBean> products) {
            this.products = products;
        }
    }

    /**
     * One goods line as sent by the server. Every value stays a String and is parsed only when
     * building Products for printing.
     */
    static class ReturnBean {
        String goods_id;
        String goods_total_money;
        String goods_name;
        String goods_money;
        String goods_num;
        String goods_unit;

        public ReturnBean() {
        }

        /**
         * This constructor leaves goods_money and goods_total_money null.
         */
        public ReturnBean(String goods_id, String goods_name, String goods_num, String goods_unit) {
            this.goods_id = goods_id;
            this.goods_name = goods_name;
            this.goods_num = goods_num;
            this.goods_unit = goods_unit;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }
    }

    static Store store;

    /**
     * Renders each ReturnBean as a row showing name, goods_money, unit and quantity.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_stock_sure_detial;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The cast assumes datas holds ReturnBeans, as the products lists passed in from this
            // class do.
            ReturnBean product = (ReturnBean) datas.get(position);
            // Rows alternate between the first two entries of SDApp.color: position 0 uses
            // color[0] and position 3 uses color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getGoods_name());
            holder.mPrice.setText(product.goods_money);
            holder.mUnit.setText(product.getGoods_unit());
            holder.mNum.setText(product.getGoods_num());
        }

        /**
         * The injector fills these fields by id, so they must stay non-private.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
