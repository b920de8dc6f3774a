/*
 * Shows the confirmation step of a stock application: the product list and store arrive in the
 * intent, are listed with numbered, alternately coloured rows, and their summed totals label the
 * submit button. Tapping a row opens an edit dialog on that same Product object, after which the
 * list and the label are rebuilt from the shared products list. Submitting disables the button,
 * keeps only lines with a nonzero quantity, and sends them as JSON together with a computed amount
 * through NetApi.applyStock. The totalMoney text is shared state that every path uses to restore
 * the button label once a request ends.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import cn.quatetix.shangdan2.view.dialog.EditApplyOrderProductDialog;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 *申请车存确认界面
 **/
public class StockApplySureActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * The same Product objects are read by the row dialog, the header total and clickSubmit, so an
     * edit made in the dialog reaches the submitted body.
     */
    private ArrayList<Product> products;
    private Store store;
    private ProductAdapter adapter;
    /**
     * Cached label text, rebuilt from the product totals after each edit and reused to restore the
     * button once a submission ends.
     */
    private String totalMoney = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_apply_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("申请车存确认");
        tvSerialNum.setVisibility(View.VISIBLE);
        // Both extras must be present, since products is iterated and store.getId() is called
        // below with no null check.
        products = getIntent().getParcelableArrayListExtra("list");
        store = getIntent().getParcelableExtra("store");

        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog edits the tapped Product object in place, so refreshing the adapter
                // and the header total is enough to show the new values; the submitted amount is
                // recomputed from the same objects.
                new EditApplyOrderProductDialog(context, products.get(position), store.getId(), SDApp.getUserId_2(), false) {
                    // Recomputes the sum over every product instead of adjusting by the edited
                    // line. The label changes only while the button is enabled, so a pending
                    // request's waiting text stays; onFinish later shows the new totalMoney.
                    @Override
                    public void updateView(Product product) {
                        adapter.notifyDataSetChanged();
                        BigDecimal sum = BigDecimal.ZERO;
                        for (Product p : products) {
                            sum = BigDecimalUtil.add(sum, p.total + "");
                        }
                        totalMoney = "申请货值：" + BigDecimalUtil.toString(sum,4);
                        if (mSubmitBtn.isEnabled()) {
                            mSubmitBtn.setText(totalMoney + " 确认申请");
                        }
                    }
                }.show();
            }
        });
        //申请总额
        BigDecimal total = BigDecimal.ZERO;
        // Each total goes into BigDecimal through its string form; for example totals 12.5 and
        // 3.25 sum to 15.75, which is then passed to BigDecimalUtil.toString with 4.
        for (Product product : products) {
            total = BigDecimalUtil.add(total, product.total + "");
        }
        totalMoney = "申请货值：" + BigDecimalUtil.toString(total,4);
        mSubmitBtn.setText(totalMoney + " 确认申请");

    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row background by position % 2: even positions take the first colour, odd positions the
         * second.
         */
        int[] color = {0xffe6e6e6, 0xfffafafa};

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
            // The adapter's data list must hold only Product objects, or this cast fails.
            Product product = (Product) datas.get(position);

            holder.rlSerialNum.setVisibility(View.VISIBLE);
            // The int addition runs before the string concatenation, so position 0 shows "1", not
            // "01".
            holder.mSerialNum.setText(position + 1 + "");
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            holder.mPrice.setText(product.price + "");
            holder.mUnit.setText(product.unit);
            holder.mNum.setText(product.num + "");
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.tv_serial_num)
            TextView mSerialNum;
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.rl_serial_num)
            RelativeLayout rlSerialNum;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Reached only from a success response; the dialog cannot be cancelled, so pressing the button
     * is the only way out, and it closes this screen and sets StockApplyActivity.isfinish to true.
     */
    public void showSuccessDialog(){
        new AlertDialog.Builder(context)
                .setMessage("车存申请成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        StockApplyActivity.isfinish = true;
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit(){
        // Disabling first stops a second tap from sending a duplicate request; the empty branch
        // and onFinish enable it again.
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setText("申请中,请稍后...");
        Double apply_total_money = 0D;
        ArrayList<ProBody> proBodies = new ArrayList<>();
        for (Product product:products) {
            // Lines with quantity 0 go into neither the body nor the amount; a line with num 2 and
            // price 3.5 adds 7.0, while a zero line adds nothing.
            if(product.num != 0){
                proBodies.add(new ProBody(product.getId(),product.unitId,product.num+"",product.price+""));
                // The amount comes from num times price in doubles, not from the product totals
                // shown in the header, and is sent as the Double's string, for example "7.0".
                apply_total_money += Double.parseDouble(product.num+"")*Double.parseDouble(product.price+"");
            }
        }
        if(proBodies.size() > 0){
            // The goods body is the JSON array of ProBody, its keys taken from the SerializedName
            // annotations.
            NetApi.applyStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(),store.getId(),apply_total_money+"", JsonUtil.toJson(proBodies), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            BaseResp resp = JsonUtil.fromJson(responseInfo.result,BaseResp.class);
                            // An error value of -1 counts as success; any other value shows the
                            // server's message as a toast.
                            if(resp.getError()==-1){
                                showSuccessDialog();
                            }else {
                                showToast(resp.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Restores the button from totalMoney, which holds any total edited
                            // while the request was pending.
                            mSubmitBtn.setEnabled(true);
                            mSubmitBtn.setText(totalMoney + " 确认申请");
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                        }
                    }
            );
        }else {
            // With no nonzero line nothing is sent, so the button must be re-enabled here because
            // no callback will do it.
            showToast("请添加数量后再提交");
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setText(totalMoney + " 确认申请");
        }
    }
    /**
     * One submitted line; Gson writes each field under its SerializedName key, and remark always
     * starts as an empty string.
     */
    static class ProBody{
        @SerializedName("goods_id")
        String id;
        @SerializedName("cv_id")
        String unitId;
        @SerializedName("goods_num")
        String num;
        @SerializedName("remark")
        String remark;
        @SerializedName("goods_price")
        String price;


        public ProBody(String id, String unitId, String num,String price) {
            this.id = id;
            this.unitId = unitId;
            this.num = num;
            this.remark = "";
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes this screen; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
