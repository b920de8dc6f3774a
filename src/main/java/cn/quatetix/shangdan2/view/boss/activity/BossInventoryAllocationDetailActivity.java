/*
 * Shows one inventory allocation order and lets the user edit it, add goods to it, audit it or
 * void it. initView reads the order's identity from the launching intent and builds an adapter
 * over mSales, then calls getOrderDetail. getOrderDetail fetches the order lines by order code and
 * hands them to getProducts, which turns each line into a local Product record and sums the total.
 * The edit screen (request 100) and the add screen (request 88) each receive mSales as JSON. When
 * they return, onActivityResult either re-fetches the order or replaces mSales outright. A
 * successful audit or void finishes this screen with RESULT_OK and a status label for the caller.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.InventoryAllocationGoods;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.InventoryAllocationOrderInfoResp;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by the matching ViewInjector class, so every id listed there
 * must exist in the layout.
 */
public class BossInventoryAllocationDetailActivity extends BaseActivity {


    @InjectView(R.id.lv_goods)
    ListView lvGoods;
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

    /**
     * orderCode is the only key used to fetch details, while audit and void send both orderId and
     * orderCode; all six strings are null when the launching intent lacks the extra.
     */
    String orderId;
    String orderCode;
    String inStoreId;
    String outStoreId;
    String inStoreName;
    String outStoreName;

    /**
     * Backs the adapter; getProducts clears and refills it in place, but a request-88 result
     * replaces it with a new list object.
     */
    private ArrayList<Product> mSales;
    private ProductAdapter adapter;
    /**
     * Read from the intent with default 0; the values 3 and 4 hide the edit button and leave audit
     * and void at their layout visibility.
     */
    private int status;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;

    /**
     * Built only when status is neither 3 nor 4; otherwise it stays null and is passed to the add
     * screen as null.
     */
    private Store outStock;
    /**
     * Becomes true only after the edit screen returns RESULT_OK, and changes where the home button
     * leads.
     */
    private boolean isEdit = false;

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

        // Sets the action bar title.
        initActionBar("调拨单信息");
        mSales = new ArrayList<>();
        // The adapter is abstract, so deletion is defined here: it removes the row from mSales,
        // rebinds, and recomputes the total from num times price rather than from server totals.
        adapter = new ProductAdapter(context, mSales) {
            @Override
            public void delete(int position) {
                mSales.remove(position);
                adapter.setData(mSales);
                getTotalMoney();
            }
        };
        lvGoods.setAdapter(adapter);
        // Relabels the submit button; its handler opens the edit screen.
        btnSubmit.setText("修改");
        if (status != 3 && status != 4) {
            btnSure.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);

            outStock = new Store();
            outStock.setId(outStoreId);
            outStock.setName(outStoreName);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        // Runs on every initView, so the list always comes from the server rather than from saved
        // state.
        getOrderDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After an edit, the list activity is started with CLEAR_TOP, which clears the
                // activities above an existing instance, and then this screen finishes anyway.
                if (isEdit) {
                    Intent intent = new Intent(context, BossInventoryAllocationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows the progress bar until onFinish hides it; on code 1 the server lines go to
     * getProducts, and any other code or a network failure only shows a toast.
     */
    private void getOrderDetail() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getInventoryAllocationOrderDetail(orderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                InventoryAllocationOrderInfoResp resp = JsonUtil.fromJson(responseInfo.result, InventoryAllocationOrderInfoResp.class);
                if (resp.code == 1) {
                    ArrayList<InventoryAllocationGoods> goods = resp.data;
                    getProducts(goods);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Rebuilds mSales from server lines, starting each from the local product looked up by
     * goods_id. The server's price, unit id, line total, remark and quantity then overwrite the
     * local values. The displayed total sums transfer_total_price; for example, lines of 12.5 and
     * 7.5 give 20.0.
     */
    private void getProducts(ArrayList<InventoryAllocationGoods> goods) {
        mSales.clear();
        double total = 0;
        for (InventoryAllocationGoods good : goods) {
            Product product = DBHelper.getProductById(good.goods_id);
            product.price = good.transfer_price;
            product.unitId = good.cv_id;
            product.total = good.transfer_total_price;
            product.content = good.goods_transfer_remark;
            // transfer_num arrives as a string and is converted with StringUtils.toInt before it
            // is stored in num.
            product.num = StringUtils.toInt(good.transfer_num);
            total = total + good.transfer_total_price;
            // Finds the unit whose id equals the server cv_id, writes the transfer price into that
            // slot and selects it. If nothing matches, the index and unit keep their database
            // values; if several match, the last one wins.
            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnitIds()[i].equals(good.cv_id)) {
                    product.getPrices()[i] = good.transfer_price;
                    product.setIndex(i);
                    product.unit = product.getUnits()[i];
                }
            }
            mSales.add(product);
        }
        adapter.setData(mSales);
        // The double is turned into text by concatenation, so 20.0 becomes "20.0" before
        // cutDoubleNumber formats it.
        tvTotalMoney.setText(DoubleUtil.cutDoubleNumber(total + ""));
    }

    /**
     * Recomputes the total from quantity times price for each row, e.g. 3 × 2.5 plus 2 × 4 gives
     * 15.5. This can differ from the server-summed total shown after getProducts.
     */
    private void getTotalMoney() {
        double total = 0;
        if (mSales != null) {
            for (Product product : mSales) {
                total = total + product.num * product.price;
            }
        }
        tvTotalMoney.setText(DoubleUtil.cutDoubleNumber(total + ""));

    }

    /**
     * Sends the full order identity and the current lines as JSON to the edit screen; request code
     * 100 makes onActivityResult re-fetch the order when it returns OK.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        Intent intent = new Intent(context, BossEditInventoryAllocationActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_code", orderCode);
        intent.putExtra("in_store", inStoreId);
        intent.putExtra("out_store", outStoreId);
        intent.putExtra("in_store_name", inStoreName);
        intent.putExtra("out_store_name", outStoreName);
        intent.putExtra("status", status);
        intent.putExtra("goods", JsonUtil.toJson(mSales));
        startActivityForResult(intent, 100);
    }

    /**
     * Passes the source store, an edit flag and the current lines as JSON; request code 88 expects
     * an updated "goods" JSON list back.
     */
    @OnClick(R.id.btn_add)
    public void onAddClicked() {

        Intent intent = new Intent(context, BossAddInventoryAllocationActivity.class);
        intent.putExtra("out_store", outStock);
        intent.putExtra("isedit",true);
        intent.putExtra("goods", JsonUtil.toJson(mSales));
        startActivityForResult(intent, 88);
    }

    /**
     * Both buttons share this handler and are told apart by view id; each asks for confirmation
     * before any request is sent.
     */
    @OnClick({R.id.btn_sure, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                new AlertDialog.Builder(context).setTitle("温馨提示:").setMessage("确认要审核该调拨单吗？").setPositiveButton("确认", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skips showing the progress dialog when it is already showing, so a
                        // second confirmation does not re-show it.
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.setMessage("正在审核...");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                        }
                        NetApi.auditingInventoryAllocationOrder(orderId, orderCode, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                L.e("审核结果-" + responseInfo.result);
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                if (result.code == 1) {
                                    showToast("审核成功");
                                    Intent intent = new Intent();
                                    // The caller receives a status label string in the "status"
                                    // extra, not a numeric status.
                                    intent.putExtra("status", "审核通过");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    showToast(result.msg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                mDialog.cancel();
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }
                        });
                    }
                }).setNegativeButton("取消", null).create().show();
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(context).setTitle("温馨提示:").setMessage("确认要作废该调拨单吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.setMessage("正在作废...");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                        }
                        NetApi.deleteInventoryAllocationOrder(orderId, orderCode, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                L.e("作废结果-" + responseInfo.result);
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                if (result.code == 1) {
                                    showToast("作废成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("status", "已作废");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    showToast(result.msg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                mDialog.cancel();
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }
                        });
                    }
                }).setNegativeButton("取消", null).create().show();

                break;
        }
    }

    /**
     * Binds Product rows; subclasses must supply delete, which receives the row position.
     */
    abstract class ProductAdapter extends BaseListAdapter<ViewHolder> {
        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_inventory_allocation_info;
        }

        @Override
        public BossInventoryAllocationDetailActivity.ViewHolder onCreatViewHolder(View view) {
            return new BossInventoryAllocationDetailActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BossInventoryAllocationDetailActivity.ViewHolder holder, View convertview, final int position) {
            final Product item = (Product) datas.get(position);

            // Swiping is turned off for every row.
            holder.mSwipe.setSwipeEnabled(false);

            // Alternates row backgrounds: even positions use list_two_item and odd positions use
            // list_thr_item.
            if (position % 2 == 0) {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
            } else {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
            }
            holder.tvName.setText(item.getName());
            // The row amount is num times price, e.g. 3 × 2.5 shows the formatted form of "7.5".
            holder.tvMoney.setText(DoubleUtil.cutDoubleNumber((item.num * item.price) + ""));
            holder.tvSpec.setText(item.getSpec());
            // The quantity is followed directly by the unit name, with no separator.
            holder.tvNum.setText(item.getNum() + item.getUnit());
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the row's swipe layout, then asks the owner to remove the row at the
                    // position captured when the row was bound.
                    holder.mSwipe.close();
                    delete(position);
                }
            });
        }

        public abstract void delete(int position);
    }

    /**
     * Holds the row views that the ViewHolder injector fills from item_inventory_allocation_info.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_spec)
        TextView tvSpec;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;
        @InjectView(R.id.delete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private EditText etContent;

    /**
     * Parses the reply into Result and always toasts its msg. Only code 1 returns to the list
     * activity with CLEAR_TOP and finishes. onFinish re-enables the submit button whether the
     * request succeeded or failed.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
            showToast(result.msg);
            if (result.code == 1) {
                Intent intent = new Intent(context, BossInventoryAllocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFinish() {
            btnSubmit.setEnabled(true);
        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
        }
    };


    /**
     * Acts only on RESULT_OK results and dispatches on the request code this screen used to start
     * the child.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 copies the "result" extra into etContent when that field is set.
        if (resultCode == RESULT_OK && requestCode == 12) {
            if (etContent != null) {
                etContent.setText(data.getStringExtra("result"));
            }
        } else if (resultCode == RESULT_OK && requestCode == 88) {
            // When data is null the existing list is simply rebound.
            if (data != null) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Product>
                // available to the JSON parser.
                mSales = JsonUtil.fromJson(data.getStringExtra("goods"), new TypeToken<ArrayList<Product>>() {
                });
            }
            adapter.setData(mSales);
            getTotalMoney();
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            // Marks the order as edited before re-fetching, so the home button later restarts the
            // list activity.
            isEdit = true;
            getOrderDetail();
        }
    }

    /**
     * The minimal reply shape read by callBack: a result code and a message.
     */
    class Result {
        public int code;
        public String msg;
    }

    /**
     * A line item shape holding goods id, quantity, price, unit id and remark.
     */
    class SubGoods {
        public String goods_id;
        public int goods_num;
        public double goods_price;
        public String cv_id;
        public String remark;
    }
}
