/*
 * Shows one return order, identified by the "id" extra, and lets the user approve it, void it,
 * open it for editing or print it. initView reads the extras, installs an empty ProductAdapter and
 * calls getOrderDetail, whose success callback fills the header views, records staffId and stockId
 * and hands the goods to the adapter. edit and the print menu both rebuild Product lists from the
 * adapter's current rows, so they carry no goods until that reply arrives. Approve and void each
 * confirm through a dialog, then call NetApi with their button disabled, and close the screen when
 * the reply counts as success.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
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
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterApplyOrderActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BossChecunReturnDetailActivity extends BaseActivity {
    @InjectView(R.id.code)
    TextView code;
    @InjectView(R.id.staff)
    TextView staff;
    @InjectView(R.id.stock)
    TextView stock;
    @InjectView(R.id.mark)
    TextView mark;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.cancleBtn)
    Button cancleBtn;
    @InjectView(R.id.btn_edit)
    Button editBtn;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * Read from the "flag" extra: the value 1 hides the submit, cancel and edit buttons; any other
     * value, including the default 0 for a missing extra, leaves them shown.
     */
    int flag = 0;//不为1为审核

    /**
     * Holds the goods rows; it is the only source of goods for both edit and printing.
     */
    ProductAdapter adapter;
    /**
     * All three come straight from the launching intent; stockname fills the stock view and the
     * edit extras, while statu is only forwarded to printing.
     */
    String orderId, stockname, statu;

    /**
     * Set only by a successful detail reply and null until then, which edit checks before parsing
     * them as integers.
     */
    String stockId, staffId;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_checun_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            this.submitBtn.setVisibility(View.GONE);
            this.cancleBtn.setVisibility(View.GONE);
            this.editBtn.setVisibility(View.GONE);
        }
        // The time row is made visible in every case; its text comes later from the reply's
        // create_time.
        this.llTime.setVisibility(View.VISIBLE);
        orderId = getIntent().getStringExtra("id");
        this.stockname = getIntent().getStringExtra("stock");
        this.statu = getIntent().getStringExtra("statu");
        initActionBar("车存退库详情");
        // Starts empty so the ListView has an adapter before the request returns; changeData later
        // swaps in the goods.
        adapter = new ProductAdapter(context, new ArrayList());
        list.setAdapter(adapter);
        // Called last because its success callback writes into adapter and the injected views,
        // which must already exist.
        getOrderDetail();
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        // Only opens a confirmation; the approval request runs from the dialog's positive button
        // through OKOrder.
        ShowDialog(this.context);
    }

    @OnClick(R.id.cancleBtn)
    void cancel() {
        ShowCancleDialog(context);
    }

    @OnClick(R.id.btn_edit)
    void edit() {
        Intent intent = new Intent(context, BossReturnCarOrderActivity.class);
        // stockId and staffId are only set when the detail request succeeds; before that they are
        // null and editing is skipped.
        if (stockId == null || staffId == null) {
            return;
        }
        // The ids arrive as strings and are sent as Integer extras, so they must hold decimal
        // integers, for example "12" becomes 12.
        intent.putExtra("storeid", Integer.valueOf(stockId));
        intent.putExtra("staffid", Integer.valueOf(staffId));
        intent.putExtra("staffname", staff.getText().toString());
        intent.putExtra("storename", stockname);
        // The placeholder that getOrderDetail shows for an empty remark is turned back into an
        // empty string, so the edit screen does not receive it as real text.
        intent.putExtra("remark", mark.getText().toString().equals("无") ? "" : mark.getText().toString());
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_code", code.getText().toString());

        // Goods are read from the adapter, so each current row is mapped field by field into a
        // Product for the edit screen.
        List<BossChecunReturnDetailActivity.ApplyGoodsEntity> goods = adapter.getData();
        ArrayList<Product> products = new ArrayList<Product>();
        for (BossChecunReturnDetailActivity.ApplyGoodsEntity good : goods) {
            Product p = new Product();
            p.setId(good.getGoods_id());
            p.setName(good.getGoods_name());
            // A quantity that StringUtils.toInt rejects with NumberFormatException is sent as 0
            // instead of aborting the whole edit.
            try {
                p.setNum(StringUtils.toInt(good.getApply_num()));
            } catch (NumberFormatException e) {
                p.setNum(0);
            }
            // Like the quantity, a price that does not parse becomes 0.
            try {
                p.setPrice(Double.parseDouble(good.getGoods_money()));
            } catch (NumberFormatException | NullPointerException e) {
                p.setPrice(0);
            }
            p.setContent(good.getGoods_remark());
            p.setUnit(good.getGoods_unit());
            // cv_id travels as the unit id next to the unit name.
            p.setUnitId(good.getCv_id());
            products.add(p);
        }
        intent.putParcelableArrayListExtra("order_goods", products);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // result stays true for the two items handled here; any other item defers to the
        // superclass and returns its answer.
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            // The action bar's home button just closes this screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                Intent intent = new Intent(context, PrinterApplyOrderActivity.class);
                // Printing gets a newly constructed Store plus whatever the time and code views
                // currently show.
                intent.putExtra("store", new Store());
                intent.putExtra("time", time.getText());
                intent.putExtra("code", code.getText());
                intent.putExtra("statu", statu);
                // Only name, quantity and unit are copied for printing; id, price and remark are
                // left unset on these Products.
                List<BossChecunReturnDetailActivity.ApplyGoodsEntity> goods = adapter.getData();
                ArrayList<Product> products = new ArrayList<Product>();
                for (BossChecunReturnDetailActivity.ApplyGoodsEntity good : goods) {
                    Product p = new Product();
                    p.setName(good.getGoods_name());
                    try {
                        p.setNum(StringUtils.toInt(good.getApply_num()));
                    } catch (NumberFormatException e) {
                        p.setNum(0);
                    }
                    p.setUnit(good.getGoods_unit());
                    products.add(p);
                }
                intent.putParcelableArrayListExtra("prolist", products);
                startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    /**
     * Two-button confirmation: only the positive button leads to OKOrder, and it dismisses the
     * dialog before the request starts; the negative button only dismisses.
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认审核该单据吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OKOrder();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Same confirmation pattern as ShowDialog, but its positive button calls cancelOrder.
     */
    public void ShowCancleDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认作废该单据吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }

    private void OKOrder() {
        // The button is disabled and relabelled while the request runs so a second tap cannot send
        // another approval; onFinish restores it.
        submitBtn.setEnabled(false);
        submitBtn.setText("审核中...");
        NetApi.OkReturnOrder(context, orderId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result is dropped with no message; success equal to 1 toasts the
                // server message and closes the screen, while any other value shows that message
                // in a dialog.
                OKOrderBean Bean = JsonUtil.fromJson(responseInfo.result, OKOrderBean.class);
                if (Bean != null) {
                    if (Bean.getSuccess() == 1) {
                        showToast(Bean.getMsg());
                        finish();
                    } else {
                        showInfoDialog(Bean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome and sets a fixed label rather than one saved before
                // the request.
                submitBtn.setEnabled(true);
                submitBtn.setText("审核");
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);

            }
        });
    }

    private void cancelOrder() {
        // The button is disabled and relabelled while the request runs; onFinish restores it and
        // its label.
        final CharSequence cancleLabel = cancleBtn.getText();
        cancleBtn.setEnabled(false);
        cancleBtn.setText("作废中...");
        // cancelOrder is only reached from the void confirmation dialog.
        NetApi.cancelCarportReturn(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The toast is shown on every parsed reply, and the screen closes only when the
                // error string ends with "-1"; other values leave it open.
                CancleBean resp = JsonUtil.fromJson(responseInfo.result, CancleBean.class);
                showToast(resp.getMsg());
                if (resp.getError().endsWith("-1")) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                cancleBtn.setEnabled(true);
                // Restores the label captured before the request, not a fixed one.
                cancleBtn.setText(cancleLabel);
            }
        });
    }

    /**
     * Reply shape for approval: success is compared with 1 and msg is shown to the user either
     * way.
     */
    class OKOrderBean {
        private String msg;
        private int success;

        public void setSuccess(int success) {
            this.success = success;
        }


        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getSuccess() {
            return success;
        }


        public String getMsg() {
            return msg;
        }
    }

    /**
     * Reply shape for voiding: error is tested by its suffix and msg is toasted.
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
     * setCancelable(false) means back or a tap outside cannot close this dialog; only its single
     * button does.
     */
    public void showInfoDialog(String msg) {
        new AlertDialog.Builder(this.context)
                .setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();

    }

    private void getOrderDetail() {
        // Approval stays blocked until the detail request finishes with any outcome, because
        // onFinish re-enables the button.
        submitBtn.setEnabled(false);
        NetApi.getChecunReturnOrderDetail(context, orderId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A parsed reply whose success is not 1 changes nothing and shows nothing; only a
                // null parse result shows the no-data toast.
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                if (data != null) {
                    if (data.getSuccess() == 1) {
                        code.setText(data.getApply_info().getApply_code());
                        staff.setText(data.getApply_info().getStaff_name());
                        // The only place these two ids are set; edit depends on them.
                        staffId = data.getApply_info().getStaff_id();
                        stockId = data.getApply_info().getDepot_id();
                        // The stock name comes from the intent, not from the reply's depot_name.
                        stock.setText(stockname);
                        // An empty or null remark is shown as a placeholder, which edit later
                        // converts back to an empty string.
                        mark.setText(TextUtils.isEmpty(data.getApply_info().getApply_remark()) ? "无" : data.getApply_info().getApply_remark());
                        time.setText(data.getApply_info().getCreate_time());
                        // Replaces the adapter's rows; printing and edit then read these same
                        // entries.
                        adapter.changeData(data.getApply_goods());
                    }
                } else {
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                // Runs on success and failure alike, so a failed load still unlocks approval.
                submitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);

            }
        });
    }

    // Fields hold the return_* data; accessors keep the apply_* names.
    static class Orderdata {
        /**
         * success is compared with 1 in getOrderDetail; the info and goods getters return null if
         * their setters were never called.
         */
        private int success;
        private BossChecunReturnDetailActivity.ApplyInfoEntity return_info;
        private List<BossChecunReturnDetailActivity.ApplyGoodsEntity> return_goods;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setApply_info(BossChecunReturnDetailActivity.ApplyInfoEntity apply_info) {
            this.return_info = apply_info;
        }

        public void setApply_goods(List<BossChecunReturnDetailActivity.ApplyGoodsEntity> apply_goods) {
            this.return_goods = apply_goods;
        }

        public int getSuccess() {
            return success;
        }

        public BossChecunReturnDetailActivity.ApplyInfoEntity getApply_info() {
            return return_info;
        }

        public List<BossChecunReturnDetailActivity.ApplyGoodsEntity> getApply_goods() {
            return return_goods;
        }
    }

    /**
     * Header of one order. Every value, the ids included, is a string, and edit later parses
     * staff_id and depot_id as integers.
     */
    public static class ApplyInfoEntity {
        private String return_id;

        private String return_code;
        private String staff_id;
        private String staff_name;
        private String return_status;
        private String return_remark;
        private String depot_id;
        private String create_time;
        private String depot_name;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public void setApply_id(String apply_id) {
            this.return_id = apply_id;
        }

        public void setApply_code(String apply_code) {
            this.return_code = apply_code;
        }

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setApply_remark(String apply_remark) {
            this.return_remark = apply_remark;
        }

        public void setApply_status(String apply_status) {
            this.return_status = apply_status;
        }

        public String getApply_id() {
            return return_id;
        }

        public String getApply_code() {
            return return_code;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getApply_remark() {
            return return_remark;
        }

        public String getApply_status() {
            return return_status;
        }
    }

    /**
     * One goods line with every value kept as a string; setApply_num and getApply_num read and
     * write goods_num. read_num is public with no accessor and is read directly by the adapter.
     */
    public static class ApplyGoodsEntity {
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String goods_money;
        public String read_num;
        private String goods_unit;
        private String goods_remark;
        private String cv_id;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setApply_num(String apply_num) {
            this.goods_num = apply_num;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getApply_num() {
            return goods_num;
        }

        public String getGoods_unit() {
            return goods_unit;
        }


        public String getGoods_remark() {
            return goods_remark;
        }

        public void setGoods_remark(String goods_remark) {
            this.goods_remark = goods_remark;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }
    }

    /**
     * Renders ApplyGoodsEntity rows by overriding BaseListAdapter's hooks for the row layout,
     * holder creation and binding.
     */
    class ProductAdapter extends BaseListAdapter<BossChecunReturnDetailActivity.ProductAdapter.ViewHolder> {

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.unit)
            TextView unit;
            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Row background colours taken from SDApp; binding indexes them with position % 2, so the
         * array needs at least two entries.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_checun_detail;
        }

        @Override
        public BossChecunReturnDetailActivity.ProductAdapter.ViewHolder onCreatViewHolder(View view) {
            return new BossChecunReturnDetailActivity.ProductAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BossChecunReturnDetailActivity.ProductAdapter.ViewHolder holder, View convertview, int position) {
            // datas holds raw objects, so this cast relies on changeData receiving only
            // ApplyGoodsEntity items.
            BossChecunReturnDetailActivity.ApplyGoodsEntity product = (BossChecunReturnDetailActivity.ApplyGoodsEntity) datas.get(position);
            // Backgrounds alternate: position 0 uses color[0], 1 uses color[1], and 2 uses
            // color[0] again.
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(product.getGoods_name());
            holder.num.setText(product.goods_money);
            holder.unit.setText(product.read_num);
            // The serial number is one-based, and position + 1 is added before concatenation, so
            // position 9 shows "10" rather than "91".
            holder.tvSerialNum.setText(position + 1 + "");
        }
    }
}
