/*
 * Shows a stock transfer order before it is created. The two stores and the product list arrive as
 * intent extras, the products fill a swipeable list, and the submit button shows the running
 * total. Tapping a row opens an edit dialog whose scan request comes back through onActivityResult
 * into the dialog's text field. Deleting or editing a row recomputes the total from the activity's
 * products list, which submit also reads. On submit, rows with a positive quantity are sent as
 * JSON, and a success code returns to the transfer list screen.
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
import android.widget.LinearLayout;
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

public class BossInventoryAllocationSureActivity extends BaseActivity {


    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The stores come from the extras in_store and out_store; their ids are copied to inStockId
     * and outStockId for the submit request.
     */
    private Store inStock;
    private Store outStock;
    private String inStockId;
    private String outStockId;

    @InjectView(R.id.lv_goods)
    ListView lvGoods;
    @InjectView(R.id.tv_out_stock)
    TextView tvOutStock;
    @InjectView(R.id.tv_in_stock)
    TextView tvInStock;

    /**
     * Parsed from the goods extra. getTotalMoney and onViewClicked both handle a null list.
     */
    ArrayList<Product> products;
    @InjectView(R.id.ll_money)
    LinearLayout llMoney;
    ProductAdapter adapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inventory_allocation_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("调拨单信息");
        intView();
    }


    /**
     * Both store extras must be present, because getId and getName are called on them without a
     * check.
     */
    private void intView() {
        llMoney.setVisibility(View.GONE);
        if (mDialog != null) {
            mDialog.show();
        }
        inStock = getIntent().getParcelableExtra("in_store");
        outStock = getIntent().getParcelableExtra("out_store");
        inStockId = inStock.getId();
        outStockId = outStock.getId();

        tvInStock.setText(inStock.getName());
        tvOutStock.setText(outStock.getName());


        products = JsonUtil.fromJson(getIntent().getStringExtra("goods"), new TypeToken<ArrayList<Product>>() {
        });

        // delete removes the row from products, hands the list back with setData and recomputes
        // the total, so the button amount matches the remaining rows.
        adapter = new ProductAdapter(context, products) {
            @Override
            public void delete(int position) {
                products.remove(position);
                adapter.setData(products);
                getTotalMoney();
            }

        };
        lvGoods.setAdapter(adapter);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // updateView ignores the product passed to it; it only redraws the rows and
                // recomputes the total from products.
                EditOrderProductDialog dialog = new EditOrderProductDialog(context, (Product) adapter.getData().get(position), outStock, null, false, false, true, false) {
                    @Override
                    public void scanCode(EditText et) {
                        // Keeps the dialog's EditText so that onActivityResult, on request code
                        // 12, can write the scanned text into it.
                        etContent = et;
                        Intent intent = new Intent(context, CaptureActivity.class);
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
        // Sets the button's initial total once the list is loaded.
        getTotalMoney();
    }

    /**
     * Sums num times price over all products, so 2 at 3.5 plus 1 at 10 gives 17.0, which
     * DoubleUtil.cutDoubleNumber formats for the button label. A null list shows 0.
     */
    private void getTotalMoney() {
        double total = 0;
        if (products != null) {
            for (Product product : products) {
                total += product.num * product.price;
            }
        }
        btnSubmit.setText("订单总金额:" + DoubleUtil.cutDoubleNumber(total + "") + " 确认创建");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class Result {
        public int code;
        public String msg;
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            // The msg toast is shown whatever the code; only code 1 leaves this screen.
            Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
            showToast(result.msg);
            if (result.code == 1) {
                Intent intent = new Intent(context, BossInventoryAllocationActivity.class);
                // CLEAR_TOP brings an existing transfer list activity forward and removes the
                // activities above it in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button that onViewClicked disabled before sending the request.
            btnSubmit.setEnabled(true);
        }

        @Override
        public void onFailure(HttpException e) {
            showToast(e.errorMsg);

        }
    };

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Disabled first so a second tap cannot send a duplicate request; every path that sends no
        // request enables it again.
        btnSubmit.setEnabled(false);
        if (products != null && products.size() > 0) {
            ArrayList<SubGoods> subGoods = new ArrayList<>();

            for (Product product : products) {
                // Rows with zero or negative quantity are skipped; if none remain, the same "no
                // goods added" toast appears as for an empty list.
                if (product.num > 0) {
                    SubGoods subGood = new SubGoods();
                    subGood.goods_id = product.getId();
                    subGood.cv_id = product.unitId;
                    // The quantity is sent as a string and the price as a double.
                    subGood.goods_num = product.num + "";
                    subGood.remark = product.content;
                    subGood.goods_price = product.getPrice();
                    subGoods.add(subGood);
                }
            }

            if (subGoods.size() > 0) {
                // The goods argument is the SubGoods list as JSON.
                NetApi.submitInventoryAllocationOrder(inStockId, outStockId,
                        JsonUtil.toJson(subGoods), callBack);
            } else {
                btnSubmit.setEnabled(true);
                showToast("还未添加商品");
            }
        } else {
            btnSubmit.setEnabled(true);
            showToast("还未添加商品");
        }
    }

    /**
     * Shape of one submitted line; the field names are the JSON keys.
     */
    class SubGoods {
        public String goods_id;
        public String goods_num;
        public String remark;
        public String cv_id;
        public double goods_price;
    }


    /**
     * Set by the dialog's scanCode and read in onActivityResult; it is not cleared afterwards.
     */
    private EditText etContent;


    /**
     * Row views are filled by the matching ViewInjector's inject.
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
        @InjectView(R.id.delete)
        TextView tvDelete;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    abstract class ProductAdapter extends BaseListAdapter<ViewHolder> {

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_inventory_allocation_info;
        }

        @Override
        public BossInventoryAllocationSureActivity.ViewHolder onCreatViewHolder(View convertView) {
            return new BossInventoryAllocationSureActivity.ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final BossInventoryAllocationSureActivity.ViewHolder holder, View convertview, final int position) {
            final Product p = (Product) datas.get(position);
            // Rows alternate background by position parity: even rows use list_two_item and odd
            // rows use list_thr_item.
            if (position % 2 == 0) {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
            } else {
                holder.mSwipe.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
            }
            holder.tvName.setText(p.getName());

            // Row amount is num times price, for example 4 at 2.5 shows the formatted 10.0.
            holder.tvMoney.setText(DoubleUtil.cutDoubleNumber((p.num * p.price) + ""));
            holder.tvSpec.setText(p.getSpec());
            holder.tvNum.setText(p.getNum() + p.getUnit());

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the swipe, then passes the position captured at bind time to the
                    // activity's delete override.
                    holder.mSwipe.close();
                    delete(position);

                }
            });
        }

        public abstract void delete(int position);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled scan leaves the text field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the barcode scan started from the product dialog
                case 12:
                    if (etContent != null) {
                        // The scanner puts the scanned text in the result extra.
                        String result = data.getStringExtra("result");
                        etContent.setText(result);
                    }
                    break;
            }
        }

    }
}
