/*
 * Shows the products of one stock receipt, identified by the id extra, and lets the user confirm
 * or cancel that receipt. initView builds an empty adapter, then loads the products from the
 * server and swaps them in. Confirm calls submit directly, while cancel first goes through a
 * yes/no dialog. Both paths disable the two buttons while the request runs and re-enable them in
 * onFinish. On success each returns RESULT_OK with the time extra and a type of 0 for confirm or 1
 * for cancel, then finishes.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.StockProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StockSureDetailActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView mList;
    private ArrayList<StockProduct> products;
    private ProductAdapter adapter;
    /**
     * id comes from the launching intent and keys every request. time is both the action bar title
     * and the value echoed back in the result.
     */
    String id;
    String time;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.cancleBtn)
    Button cancelBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_sure_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        initActionBar(time);
        products = new ArrayList<>();
        // The adapter starts on an empty list, so the screen renders before the request returns.
        adapter = new ProductAdapter(context, products);
        mList.setAdapter(adapter);

        NetApi.getStockSureDetialList(context, SDApp.getCompanyId(), id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error code of -1 marks success here. The body is then parsed a second time as
                // Resp to reach the data array.
                if (baseResp.getError() == -1) {
                    Resp resp = JsonUtil.fromJson(responseInfo.result, Resp.class);
                    adapter.changeData(resp.getProducts());
                } else {
                    // A non-success code shows the server's message and leaves the list empty.
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // A network failure is only shown as a toast, and the list stays empty.
                showToast(error.getMessage());
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // Both buttons are disabled before the request, so neither can start a second one. The
        // onFinish of submit restores them and the button text.
        submitBtn.setEnabled(false);
        cancelBtn.setEnabled(false);
        submitBtn.setText("收货中...");
        submit();
    }

    @OnClick(R.id.cancleBtn)
    public void cancleSubmit() {
        ShowDialog(context);
    }

    /**
     * Only the positive button starts a cancel. The negative one just closes the dialog and leaves
     * the buttons enabled.
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消本次收货吗？");

        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitBtn.setEnabled(false);
                        cancelBtn.setEnabled(false);
                        cancelBtn.setText("取消中...");
                        cancle();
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
     * Sends only the receipt id, unlike submit, which also sends the company and user ids.
     */
    private void cancle() {
        NetApi.sendStockCancle(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CancleBean resp = JsonUtil.fromJson(responseInfo.result, CancleBean.class);
                // Success is judged by the last character only. A res of "1" or "01" finishes the
                // screen, while "10" shows the message instead.
                if (resp.getRes().endsWith("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("time", time);
                    intent.putExtra("type", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(resp.getMessage());
                }
            }

            // Restores both buttons and the cancel label, so a failed cancel can be tried again.
            @Override
            public void onFinish() {
                submitBtn.setEnabled(true);
                cancelBtn.setEnabled(true);
                cancelBtn.setText("取消收货");
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Holds the cancel response: res and message are filled from the JSON keys of the same names.
     */
    class CancleBean {
        private String res;
        private String message;

        public void setRes(String res) {
            this.res = res;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRes() {
            return res;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Confirms the receipt with the company id, the user id and the receipt id. The result type 0
     * lets the caller tell a confirm from a cancel.
     */
    private void submit() {
        NetApi.sendStockSure(context, SDApp.getCompanyId(), SDApp.getUserId_2(), id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    Intent intent = new Intent();
                    intent.putExtra("time", time);
                    intent.putExtra("type", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                submitBtn.setEnabled(true);
                cancelBtn.setEnabled(true);
                submitBtn.setText("确认收货");
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * The home button closes the screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Shared row colors. Only indices 0 and 1 are used, so the array needs at least two
         * entries.
         */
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
            StockProduct product = (StockProduct) datas.get(position);
            // position % 2 alternates the rows: positions 0 and 2 get color[0], and position 1
            // gets color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mPrice.setText(product.getPrice());
            holder.mUnit.setText(product.getUnit());
            holder.mNum.setText(product.getNum());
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
            @InjectView(R.id.child)
            LinearLayout mChild;


            public ViewHolder(View view) {
                super(view);
            }

        }
    }


    /**
     * Maps the response's data array onto products; the error code and message come from BaseResp.
     */
    static class Resp extends BaseResp {
        @SerializedName("data")
        ArrayList<StockProduct> products;

        public ArrayList<StockProduct> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<StockProduct> products) {
            this.products = products;
        }
    }
}
