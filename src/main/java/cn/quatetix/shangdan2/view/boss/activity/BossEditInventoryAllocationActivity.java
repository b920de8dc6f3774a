/*
 * Edits an existing stock transfer order whose store names, ids and goods list all arrive as
 * intent extras. The goods JSON is parsed into mSales, which the list adapter, the total price
 * label and the submit step all share. Editing a row opens a dialog that changes the Product in
 * place, and adding goods round-trips the whole list through another screen and back. On submit,
 * each product with a positive quantity becomes a line item posted as JSON, and the screen closes
 * with RESULT_OK only when the server returns code 1.
 */
package cn.quatetix.shangdan2.view.boss.activity;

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
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class BossEditInventoryAllocationActivity extends BaseActivity {
    @InjectView(R.id.lv_goods)
    ListView lvGoods;
    /**
     * Source store for the transfer, built from the intent extras. Both the row edit dialog and
     * the add-goods screen receive it.
     */
    private Store outStock;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    @InjectView(R.id.btn_sure)
    Button btnSure;
    @InjectView(R.id.btn_delete)
    Button btnDelete;
    @InjectView(R.id.tv_out_stock)
    TextView tvOutStock;
    @InjectView(R.id.tv_in_stock)
    TextView tvInStock;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Single source of truth for the goods on this order. It is replaced wholesale when the add
     * screen returns and shrunk in place by row deletion.
     */
    private ArrayList<Product> mSales;
    private ProductAdapter adapter;
    String orderCode;
    String orderId;
    /**
     * Holds the dialog's text field between starting the scanner and receiving its result. It
     * stays null until the first scan request.
     */
    private EditText etContent;
    String inStoreId, outStoreId, inStoreName, outStoreName;
    private int status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inventory_allocation_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order_id");
        orderCode = getIntent().getStringExtra("order_code");
        inStoreId = getIntent().getStringExtra("in_store");
        outStoreId = getIntent().getStringExtra("out_store");
        inStoreName = getIntent().getStringExtra("in_store_name");
        outStoreName = getIntent().getStringExtra("out_store_name");
        status = getIntent().getIntExtra("status", 0);
        tvInStock.setText(inStoreName);
        tvOutStock.setText(outStoreName);
        initActionBar("调拨单信息");

        // A null or malformed goods extra leaves mSales as whatever JsonUtil returns.
        // getTotalMoney and onSubmitClicked both check for null before using it.
        mSales = JsonUtil.fromJson(getIntent().getStringExtra("goods"), new TypeToken<ArrayList<Product>>() {
        }); // 传过来的调拨单的商品列表
        // Runs after mSales is parsed so the label shows the incoming order's total before the
        // list is drawn.
        getTotalMoney();
        adapter = new ProductAdapter(context, mSales) {
            @Override
            public void delete(int position) {
                // Removes from the shared list first, then re-feeds the adapter and recomputes the
                // total so the label matches the remaining rows.
                mSales.remove(position);
                adapter.setData(mSales);
                getTotalMoney();
            }
        };
        lvGoods.setAdapter(adapter);
        btnSubmit.setText("修改");
        btnAdd.setVisibility(View.VISIBLE);
        outStock = new Store(); // 出库仓库
        outStock.setId(outStoreId);
        outStock.setName(outStoreName);

        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog gets the same Product object held in mSales, so its edits change the
                // list directly. updateView only needs to redraw the list and recompute the total.
                EditOrderProductDialog dialog = new EditOrderProductDialog(context, (Product) adapter.getData().get(position), outStock, null,
                        false, false, true, false) {
                    @Override
                    public void scanCode(EditText et) {
                        BossEditInventoryAllocationActivity.this.etContent = et;
                        Intent intent = new Intent(BossEditInventoryAllocationActivity.this.context, CaptureActivity.class);
                        // Request code 12 is what onActivityResult checks to route the scanned
                        // text into etContent.
                        startActivityForResult(intent, 12);
                    }

                    @Override
                    public void updateView(Product product) {
                        adapter.notifyDataSetChanged();
                        getTotalMoney();
                    }
                };
                dialog.show();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves delete abstract so the activity decides how a removal updates mSales and the total.
     */
    abstract class ProductAdapter extends BaseListAdapter<BossEditInventoryAllocationActivity.ViewHolder> {

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_inventory_allocation_info;
        }


        @Override
        public BossEditInventoryAllocationActivity.ViewHolder onCreatViewHolder(View view) {

            return new BossEditInventoryAllocationActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BossEditInventoryAllocationActivity.ViewHolder holder, View convertview, final int position) {
            final Product item = (Product) datas.get(position);
            // Alternates row backgrounds by position: even rows get list_two_item and odd rows get
            // list_thr_item.
            if (position % 2 == 0) {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
            } else {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
            }
            holder.tvName.setText(item.getName());
            // Line amount is num times price; for example, 3 units at 2.5 show 7.5 after
            // cutDoubleNumber.
            holder.tvMoney.setText(DoubleUtil.cutDoubleNumber(item.num * item.price + ""));
            holder.tvSpec.setText(item.getSpec());
            holder.tvNum.setText(item.getNum() + item.getUnit());
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    // Uses the position captured at bind time. After a deletion, the remaining
                    // rows rebind through setData, which refreshes their captured positions.
                    delete(position);
                }
            });
        }

        public abstract void delete(int position);


    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_spec)
        TextView tvSpec;
        @InjectView(R.id.delete)
        TextView tvDelete;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Sums price times num over every product; for example, 4 at 2.5 plus 3 at 1.0 gives 13.0. A
     * null list shows 0 after formatting.
     */
    private void getTotalMoney() {

        double totalMoney = 0;
        if (mSales != null) {
            for (Product purGoods : mSales) {

                double price = purGoods.price;
                double totalPrice = price * purGoods.num;
                totalMoney = totalMoney + totalPrice;
            }
        }
        tvTotalMoney.setText(DoubleUtil.cutDoubleNumber(totalMoney + ""));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // Disabling the button blocks repeat taps. It is re-enabled in each early-exit branch
        // here, or in the callback's onFinish once a request was sent.
        btnSubmit.setEnabled(false);
        if (mSales == null || mSales.size() <= 0) {
            showToast("还未添加商品");
            btnSubmit.setEnabled(true);
        } else {
            ArrayList<SubGoods> subGoods = new ArrayList<SubGoods>();

            for (Product product : mSales) {
                // Products with zero or negative quantity are left out, so a list holding only
                // such items is treated as empty below.
                if (product.num > 0) {
                    SubGoods subGoods1 = new SubGoods();
                    subGoods1.goods_id = product.getId();
                    subGoods1.cv_id = product.unitId;
                    subGoods1.goods_num = product.num + "";
                    subGoods1.remark = product.content;
                    subGoods1.goods_price = product.getPrice();
                    subGoods.add(subGoods1);
                }
            }
            if (subGoods.size() > 0) {
                NetApi.editInventoryAllocationOrder(orderId, orderCode, JsonUtil.toJson(subGoods), callBack);
            } else {
                showToast("还未添加商品");
                btnSubmit.setEnabled(true);
            }
        }


    }

    @OnClick(R.id.btn_add)
    public void onAddClicked() {
        // The current list goes out as JSON with isedit set. Request code 88 tells
        // onActivityResult to replace mSales with the returned goods.
        Intent intent = new Intent(context, BossAddInventoryAllocationActivity.class);
        intent.putExtra("out_store", outStock);
        intent.putExtra("isedit", true);
        intent.putExtra("goods", JsonUtil.toJson(mSales));
        startActivityForResult(intent, 88);
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            // The body is parsed as a Result. Any non-1 code still shows the server message but
            // keeps the screen open for another try.
            Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
            showToast(result.msg);
            if (result.code == 1) { // 修改调拨单成功
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or failure so the submit button becomes usable again.
            btnSubmit.setEnabled(true);
        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
        }
    };

    class Result {
        public int code;
        public String msg;
    }

    /**
     * One line item per product in the submitted JSON array; the quantity is sent as text and the
     * price as a number.
     */
    class SubGoods {
        public String goods_id;

        public String cv_id;

        public String goods_num;

        public String remark;

        public double goods_price;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. A cancelled scan or add screen leaves the list
        // and the text field unchanged.
        if (resultCode == RESULT_OK && requestCode == 12) {
            if (etContent != null) {
                etContent.setText(data.getStringExtra("result"));
            }
        } else if (resultCode == RESULT_OK && requestCode == 88) {
            // When data is null, mSales is kept as is, but the list and total are still refreshed.
            if (data != null) {
                mSales = JsonUtil.fromJson(data.getStringExtra("goods"), new TypeToken<ArrayList<Product>>() {
                });
            }
            adapter.setData(mSales);
            getTotalMoney();
        }
    }
}
