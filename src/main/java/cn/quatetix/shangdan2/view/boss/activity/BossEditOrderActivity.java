/*
 * Edits an existing stock-in order. It reads the order and its product list from intent extras,
 * shows the products in a list with swipe-to-delete, and lets one product be changed in a dialog
 * that can fill a field from a barcode scan. The product list can also be replaced wholesale
 * through the goods selection screen. On submit it builds one request line per product and posts
 * them through NetApi. When the reply's status is 1, it opens the finish screen with the computed
 * total and closes the related detail screens. The isHad flag, taken from the intent, switches the
 * screen into a restricted mode and picks the other submit call.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.quatetix.shangdan2.bean.boss.BossSaleProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class BossEditOrderActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    /**
     * Initial remark from the intent; it is used only to prefill etRemark, and submits read the
     * EditText instead.
     */
    private String remark;
    @InjectView(R.id.btn_edit)
    Button btnEdit;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    private int orderId;
    /**
     * The list shown and submitted. onActivityResult replaces it after a reselection, and row
     * deletes remove from it.
     */
    private ArrayList<Product> products;
    /**
     * EditText of the open product dialog that waits for a scan result; set in scanCode before the
     * scanner starts and read in onActivityResult.
     */
    private EditText etContent;
    private int storeId;
    private String storeName;
    private int intype;
    private String orderCode;
    /**
     * Sum of num times price, recomputed on each edit() and read by the callback for the money
     * extra.
     */
    private double total;
    private String providerName;
    /**
     * When true, adding products is hidden, the remark is read-only, and edit() uses
     * editHadInStoreOrder.
     */
    private boolean isHad;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_edit;
    }

    ProductAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("入库订单修改");
        products = getIntent().getParcelableArrayListExtra("products");
        // order_id arrives as a String. Integer.valueOf throws NumberFormatException if it is
        // absent or not a plain integer.
        orderId = Integer.valueOf(getIntent().getStringExtra("order_id"));
        // store_id and intype both fall back to 1 when the extra is missing.
        storeId = getIntent().getIntExtra("store_id", 1);
        intype = getIntent().getIntExtra("intype", 1);
        orderCode = getIntent().getStringExtra("order_code");
        remark = getIntent().getStringExtra("remark");
        storeName = getIntent().getStringExtra("store_name");
        providerName = getIntent().getStringExtra("providername");
        isHad = getIntent().getBooleanExtra("had", false);
        if (isHad) {
            btnAdd.setVisibility(View.GONE);
            etRemark.setFocusable(false);
        }
        etRemark.setText(remark);
        adapter = new ProductAdapter(context, products);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This is the list element itself, so the in-place changes in updateView reach
                // both the row display and the next submit.
                final Product product = products.get(position);
                EditOrderProductDialog dialog = new EditOrderProductDialog(context, product, null, null, false, true, false, isHad) {

                    @Override
                    public void scanCode(EditText et) {
                        etContent = et;
                        Intent intent = new Intent(context, CaptureActivity.class);
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product pro) {
                        if (pro != null) {
                            product.num = pro.num;
                            product.unit = pro.unit;
                            product.price = pro.price;
                            product.unitId = pro.unitId;
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                dialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan counts only with RESULT_OK. Its text is read from the "result" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            if (etContent != null) {
                etContent.setText(data.getStringExtra("result"));
            }
        }
        else if (requestCode == 88) {//重新添加
            if (data != null) {
                products = data.getParcelableArrayListExtra("pros");
                adapter.setData(products);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Rows alternate backgrounds by position % 2, so SDApp.color needs at least two entries.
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
        public void onBindViewHolder(final BossEditOrderActivity.ProductAdapter.ViewHolder holder, View convertview, int position) {
            final Product product = (Product) datas.get(position);
            // Price is hidden in this row; only quantity and line total are shown.
            holder.mPrice.setVisibility(View.GONE);
            holder.mSwipe.setEnabled(true);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setTextColor(getResources().getColor(R.color.gray));
            holder.mName.setTextSize(12f);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            // num is followed directly by unit with no separator.
            holder.mNum.setText(product.num + product.unit);
            // "###.00" always gives two decimals but drops the leading zero below 1: 0.5 formats
            // as ".50", which the check below turns into "0.50". Zero becomes ".00" and then
            // "0.00".
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(product.num * product.price);
            if (tt.indexOf(".") == 0) {
                tt = "0" + tt;
            }
            holder.mTotal.setText(tt);
            holder.mSpec.setVisibility(View.VISIBLE);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mTotal.setVisibility(View.VISIBLE);

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the open swipe row before the data changes. The element is then
                    // removed by object from the activity's list, and the adapter is notified.
                    holder.mSwipe.close();
                    products.remove(product);
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * The constructor uses mSwipe at once, so the fields must be bound during super(view).
         * Opening a row plays a 500 ms Tada animation on its delete view after a 100 ms delay.
         */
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


            public ViewHolder(View view) {
                super(view);
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }


    @OnClick({R.id.btn_edit, R.id.btn_add, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                edit();
                break;
            case R.id.btn_add:
                // Sends the current products, store and type to the selection screen. Its answer
                // returns under request code 88 as the "pros" extra.
                Intent intent = new Intent(context, BossGoodsSelectActivity.class);
                intent.putExtra("store_id", storeId);
                intent.putExtra("intype", intype);
                intent.putParcelableArrayListExtra("products", products);
                startActivityForResult(intent, 88);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void edit() {
        // Disabling the button marks a submit as in progress. onFinish enables it
        // again whatever the outcome.
        btnEdit.setEnabled(false);
        // Example: two products of 2 × 3.5 and 1 × 4 give total 11.0. Each product also becomes a
        // BossSaleProduct with num as a String and a null content sent as "".
        total = 0;
        ArrayList<BossSaleProduct> prosBody = new ArrayList<>();
        BossSaleProduct body;
        for (Product pro : products) {
            total += pro.num * pro.getPrice();
            body = new BossSaleProduct(pro.getId(), pro.getUnitId(), pro.num + "", pro.price, pro.content == null ? "" : pro.content);
            prosBody.add(body);
        }

        // The restricted path sends only the order code and lines. The other path also sends
        // orderId and the remark typed now.
        if (isHad) {
            NetApi.editHadInStoreOrder(orderCode, prosBody, callBack);
        }
        else {
            NetApi.editInStoreOrder(orderId, orderCode, etRemark.getText().toString(), prosBody, callBack);
        }
    }

    /**
     * Shared by both submit calls. The reply JSON is parsed into Info, and status 1 is taken as
     * success.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> result) throws Exception {
            Info resp = JsonUtil.fromJson(result.result, Info.class);
            L.e("单据提交结果-" + result.result);
            if (resp.getStatus() == 1) {
                // in_id and in_code come from the reply, not from this screen's fields. The date
                // is only day precision, and the product list goes out under the key "modes".
                Intent intent = new Intent(context, BossEditOrderFinishActivity.class);
                intent.putExtra("orderId", resp.getIn_id());
                intent.putExtra("orderCode", resp.getIn_code());
                intent.putExtra("intype", intype);
                intent.putExtra("money", DoubleUtil.cutDoubleNumber(total + ""));
                intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                intent.putExtra("storename", storeName);
                intent.putExtra("providername", providerName);
                intent.putExtra("remark", etRemark.getText().toString());
                intent.putParcelableArrayListExtra("modes", products);
                startActivity(intent);
                // Asks SDApp to close the order detail and stock-in info screens before this one
                // finishes, so they are gone from the back stack after the finish screen opens.
                SDApp.finishActivity(BossInStockOrderDetailActivity.class);
                SDApp.finishActivity(BossStockIntoInfoActivity.class);
                finish();
            }
            else {
                // For any status other than 1, the server's msg is shown and the screen stays open
                // for another try.
                showToast(resp.getMsg());
            }
        }

        @Override
        public void onFailure(HttpException error) {
            showToast("提交失败，请检查网络后重试");
        }

        @Override
        public void onFinish() {
            btnEdit.setEnabled(true);
        }
    };

    /**
     * Holds the submit reply: status, msg, in_code and in_id. in_id is a String, matching how the
     * finish screen reads orderId.
     */
    class Info {
        private int status;
        private String msg;
        private String in_code;
        private String in_id;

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

}
