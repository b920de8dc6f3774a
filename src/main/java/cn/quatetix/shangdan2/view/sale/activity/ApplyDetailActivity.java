/*
 * Shows one stock application. It reads the order id, code, time and status from the launching
 * intent, fetches the application's product lines from the server, lists them and shows their
 * total price. While parsing that response it also builds lp, a list of locally stored Product
 * records overwritten with the response values, and ids, the matching goods ids; both stay empty
 * until the request succeeds. The again button passes them, with a chosen store, to
 * StockApplyActivity, and the print menu passes them to PrinterApplyOrderActivity. The cancel
 * button asks the server to void the application and closes the screen once the server confirms.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.StockProduct;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterApplyOrderActivity;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailActivity extends BaseActivity {

    /**
     * These are intent extras read in initView. id is the key for both server calls, code and time
     * are shown in the header, and all three of code, time and statu go to the print screen.
     */
    String id;
    String code;
    String time;
    String statu;

    /**
     * This field is static, so it outlives any one instance. It keeps the last store picked in
     * clickSubmit and is what the print menu forwards; it starts out null.
     */
    static Store store;
    /**
     * onResume checks this flag and clears it; nothing in this class sets it to true.
     */
    public static boolean isfinish = false;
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
    @InjectView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @InjectView(R.id.tv_money)
    TextView tvMoney;

    /**
     * The detail callback fills this list in response order. Each entry lines up with the goods id
     * at the same index of ids, because both lists are appended in the same loop step.
     */
    final ArrayList<Product> lp = new ArrayList<>();
    final ArrayList<String> ids = new ArrayList<>();
    /**
     * This is the backing list handed to the adapter in initView. The detail callback iterates it
     * to build lp, ids and the total.
     */
    private ArrayList<ApplyBean> products;
    private ProductAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null for a missing extra, and the string concatenation below
        // would then show "null" in the header.
        id = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
        time = getIntent().getStringExtra("time");
        statu = getIntent().getStringExtra("statu");

        applyDetailTvCode.setText("订  单  号：" + code);
        applyDetailTvTime.setText("时        间：" + time);
        // The total starts at 0 and is replaced once the detail response has been parsed.
        tvMoney.setVisibility(View.VISIBLE);
        tvMoney.setText("合计金额：0元");
        tvSerialNum.setVisibility(View.VISIBLE);

        initActionBar("申请详情");
        products = new ArrayList<>();

        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);

        // The response is parsed twice. It is first read as BaseResp to check error, where -1
        // means success, and only then as Resp to get the product lines and the show-code flag.
        NetApi.getApplyDetialList(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    Resp resp = JsonUtil.fromJson(responseInfo.result, Resp.class);
                    adapter.changeData(resp.getProducts());
                    double totalMoney = 0;
                    for (ApplyBean applyBean : products) {
                        // Each line starts from the locally stored Product with that goods id. Its
                        // name, unit, code, price and quantity are then replaced by the server
                        // values, so lp carries the application's figures.
                        Product product = DBHelper.getProductById(applyBean.getId());
                        ids.add(applyBean.getId());
                        product.setName(applyBean.getName());
                        product.setUnitId(applyBean.getCvid());
                        product.setUnit(applyBean.getUnit());
                        // Only is_show_code equal to 1 keeps the goods code. Any other value
                        // blanks it, including 0, which is the value when the field is absent from
                        // the JSON.
                        if (resp.is_show_code == 1) {
                            product.setCode(applyBean.getGoodsCode());
                        }else{
                            product.setCode("");
                        }
                        product.price = Double.parseDouble(applyBean.getPrice());
                        product.num = StringUtils.toInt(applyBean.getNum());
                        // For example, a price of "2.5" and a num of "4" add 10.0 to the running
                        // total.
                        totalMoney += product.price * product.num;
                        lp.add(product);
                    }
                    tvMoney.setText("合计金额：" + DoubleUtil.cutDoubleNumber(totalMoney+"") + "元");
                } else {
                    showToast(baseResp.getMsg());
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

    @OnClick(R.id.againBtn)
    public void clickSubmit() {
        // Only a non-empty store list for the current company opens the chooser. An empty list
        // shows a toast, and a null list does nothing.
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
            } else {
                StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new StoreChoiceDialog.OnChoiceStoreListener() {

                    @Override
                    public void OnChoiceStore(Store store) {
                        // The store is stored statically so the print menu can forward the same
                        // store later.
                        ApplyDetailActivity.store = store;
                        Intent intent = new Intent(context, StockApplyActivity.class);
                        intent.putExtra("store", store);
                        intent.putExtra("ids", ids);
                        // ids and lp are still empty here if the detail request has not yet
                        // succeeded.
                        intent.putParcelableArrayListExtra("prolist", lp);
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        }
    }

    @OnClick(R.id.cancleBtn)
    public void clickCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消本次车存申请吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disabled before the request so the cancel cannot be sent twice; it is enabled
                // again with its old text if the cancel does not succeed.
                final CharSequence cancelText = cancleBtn.getText();
                cancleBtn.setEnabled(false);
                cancleBtn.setText("作废中...");
                NetApi.cancelApplyDetail(context, id, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CancleBean resp = JsonUtil.fromJson(responseInfo.result, CancleBean.class);
                        showToast(resp.getMsg());
                        // Success is any error string ending in "-1", such as "-1" itself. The
                        // server's message is shown as a toast in both outcomes.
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
                        showToast(error.errorMsg);
                        cancleBtn.setEnabled(true);
                        cancleBtn.setText(cancelText);
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing so a later instance does not close itself at once.
        // isRef is also set on ApplyListActivity so that screen can act on the change.
        if (isfinish) {
            isfinish = false;
            ApplyListActivity.isRef = true;
            finish();
        }
    }


    /**
     * Items are cast to StockProduct when bound, so datas must hold StockProduct or a subclass
     * such as ApplyBean.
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
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            StockProduct product = (StockProduct) datas.get(position);
            // Row backgrounds alternate: positions 0, 2 and 4 use color[0], and positions 1, 3 and
            // 5 use color[1]. SDApp.color therefore needs at least two entries.
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mPrice.setText(product.getPrice());
            holder.mUnit.setText(product.getUnit());
            holder.mNum.setText(product.getNum());
            holder.tvSerialNum.setVisibility(View.VISIBLE);
            // The row number shown is 1-based, so position 0 displays as "1".
            holder.tvSerialNum.setText("" + (position + 1));
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;
            @InjectView(R.id.child)
            LinearLayout mChild;


            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * This is the detail response. is_show_code keeps its JSON name, and the product lines come
     * from the "data" array.
     */
    static class Resp extends BaseResp {

        int is_show_code;

        @SerializedName("data")
        ArrayList<ApplyBean> products;

        public int getIs_show_code() {
            return is_show_code;
        }

        public void setIs_show_code(int is_show_code) {
            this.is_show_code = is_show_code;
        }

        public ArrayList<ApplyBean> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<ApplyBean> products) {
            this.products = products;
        }
    }

    /**
     * Represents one application line. goods_id maps to id and cv_id maps to cvid, and the other
     * fields come from StockProduct. id is the key for the local Product lookup and the value
     * added to ids.
     */
    static class ApplyBean extends StockProduct {
        @SerializedName("goods_id")
        String id;
        @SerializedName("cv_id")
        String cvid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCvid() {
            return cvid;
        }

        public void setCvid(String cvid) {
            this.cvid = cvid;
        }

    }

    /**
     * The cancel response is parsed on its own rather than through BaseResp. Its error field is
     * read as a string and checked by suffix.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Print forwards the static store, which is null if no store has been picked yet, along
        // with lp. The home button closes the screen, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_print:
                Intent intent = new Intent(context, PrinterApplyOrderActivity.class);
                intent.putExtra("store",store);
                intent.putExtra("time",time);
                intent.putExtra("code",code);
                intent.putExtra("statu",statu);
                intent.putParcelableArrayListExtra("prolist", lp);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
