/*
 * Shows one car stock application order, fetched by its order id, and lets the user approve, void,
 * edit or print it. initView reads the intent extras, sets up an empty adapter and calls
 * getOrderDetail, whose reply fills the header text views, the total and the adapter's goods rows.
 * edit and the print menu later rebuild Product lists from those rows, and the header values they
 * need (saleId, code, staff, mark, time) also come from that reply. OKOrder and cancelOrder
 * disable the approve, void and edit buttons while their request runs and can close the screen
 * when the reply reports success.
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

import butterknife.ButterKnife;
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
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BossChecunDetailActivity extends BaseActivity {

    @InjectView(R.id.code)
    TextView code;
    @InjectView(R.id.staff)
    TextView staff;
    @InjectView(R.id.stock)
    TextView stock;
    @InjectView(R.id.mark)
    TextView mark;
    @InjectView(R.id.tv_money)
    TextView tvMoney;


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
    @InjectView(R.id.ll_money)
    LinearLayout llMoney;

    /**
     * Holds the goods rows from the detail reply; edit and the print menu read them back through
     * getData.
     */
    ProductAdapter adapter;
    /**
     * Order id from the "id" extra; the detail, approve and void requests and the edit screen all
     * use it.
     */
    String orderId;
    /**
     * Set only by a successful detail reply, so it is null until then; edit passes it on as
     * sale_id.
     */
    String saleId;
    String statu;
    /**
     * Read from the "stock_id" extra only when flag is not 1; it is passed to the edit screen as
     * warehouse_id.
     */
    String stockId;
    /**
     * Shown in the stock view and passed on as warehouse_name; the detail reply does not replace
     * it.
     */
    String stockname;

    /**
     * 是否打印商品编码
     */
    boolean isPrintCode = false;
    /**
     * 1 makes the screen read-only: initView hides the approve, void and edit buttons and skips
     * stock_id. Any other value, including the default 0 when the extra is absent, keeps the
     * buttons.
     */
    int flag = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_checun_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("id");
        stockname = getIntent().getStringExtra("stock");
        statu = getIntent().getStringExtra("statu");
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            submitBtn.setVisibility(View.GONE);
            cancleBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
        }else {
            stockId = getIntent().getStringExtra("stock_id");
        }
        // The time and money rows are shown whatever flag is.
        llTime.setVisibility(View.VISIBLE);
        llMoney.setVisibility(View.VISIBLE);
        initActionBar("车存申请详情");
        // The list starts empty and gets its rows only after getOrderDetail succeeds.
        adapter = new ProductAdapter(context, new ArrayList<Product>());
        list.setAdapter(adapter);
        getOrderDetail();
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        ShowDialog(context);
    }

    @OnClick(R.id.cancleBtn)
    void cancel() {
        showCancelDialog(context);
    }

    @OnClick(R.id.btn_edit)
    void edit() {
        Intent intent = new Intent(context, BossCarOrderActivity.class);
        intent.putExtra("warehouse_id", stockId);
        intent.putExtra("sale_id", saleId);
        intent.putExtra("sale_name", staff.getText().toString());
        intent.putExtra("warehouse_name", stockname);
        // Turns the placeholder "无" that getOrderDetail puts in an empty remark back into an empty
        // string, so the edit screen does not get it as real text.
        intent.putExtra("order_remark", (mark.getText().toString().equals("无") ? "" : mark.getText().toString()));
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_code", code.getText().toString());


        // Rebuilds each goods row as a Product for the edit screen. A quantity whose conversion
        // throws NumberFormatException is sent as 0.
        ArrayList<Product> products = new ArrayList<>();
        List<ApplyGoodsEntity> goods = adapter.getData();
        Product p;
        for (ApplyGoodsEntity good : goods) {
            p = new Product();
            p.setId(good.getGoods_id());
            p.setName(good.getGoods_name());
            try {
                p.setNum(StringUtils.toInt(good.getApply_num()));
            } catch (NumberFormatException e) {
                p.setNum(0);
            }
            p.setUnit(good.getGoods_unit());
            p.setContent(good.getApply_remark());
            // Like the quantity, a price that does not parse becomes 0.
            try {
                p.setPrice(Double.parseDouble(good.getApply_price()));
            } catch (NumberFormatException | NullPointerException e) {
                p.setPrice(0);
            }
            products.add(p);
        }
        intent.putParcelableArrayListExtra("order_goods", products);
        startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick methods, which the rest of the activity uses.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles print and up navigation and returns true for both; any other item goes to the
        // superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_print:
                Intent intent = new Intent(context, PrinterApplyOrderActivity.class);
                // The printer screen receives an empty Store, plus the time and code exactly as
                // they are shown on screen.
                intent.putExtra("store", new Store());
                intent.putExtra("time", time.getText());
                intent.putExtra("code", code.getText());
                intent.putExtra("statu", statu);
                ArrayList<Product> products = new ArrayList<>();
                List<ApplyGoodsEntity> goods = adapter.getData();
                Product p;
                for (ApplyGoodsEntity good : goods) {
                    p = new Product();
                    p.setName(good.getGoods_name());
                    try {
                        p.setNum(StringUtils.toInt(good.getApply_num()));
                    } catch (NumberFormatException e) {
                        p.setNum(0);
                    }
                    // isPrintCode is false until a detail reply with is_show_code equal to 1
                    // arrives, so a print before that sends an empty code for every row.
                    if (isPrintCode) {
                        p.setCode(good.goodsCode);
                    } else
                        p.setCode("");
                    p.setContent(good.getApply_remark());
                    p.setUnit(good.getGoods_unit());
                    // Same price handling as in edit: a price that does not parse becomes 0.
                    try {
                        p.setPrice(Double.parseDouble(good.getApply_price()));
                    } catch (NumberFormatException | NullPointerException e) {
                        p.setPrice(0);
                    }
                    products.add(p);
                }
                intent.putParcelableArrayListExtra("prolist", products);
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

    /**
     * 显示审核确认对话框
     *
     * @param context
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认审核该单据吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                OKOrder();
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

    /**
     * Same flow as ShowDialog, but confirming starts cancelOrder, which voids the order.
     */
    public void showCancelDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认作废该单据吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }


    /**
     * Sends the approve request for orderId. All three buttons stay disabled and the approve
     * button shows a busy text until onFinish, which sets the text to the fixed label "审核" instead
     * of the text it had before.
     */
    private void OKOrder() {
        editBtn.setEnabled(false);
        cancleBtn.setEnabled(false);
        submitBtn.setEnabled(false);
        submitBtn.setText("审核中...");
        NetApi.OkOrder(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that parses to null shows neither a toast nor a dialog. A success other
                // than 1 shows msg in a dialog that must be closed with its button.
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
                submitBtn.setEnabled(true);
                submitBtn.setText("审核");
                editBtn.setEnabled(true);
                cancleBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Like approving, the buttons and the void button's text are restored in onFinish.
     */
    private void cancelOrder() {
        // Saves the current label before it is replaced, so onFinish can put back exactly that
        // text.
        final CharSequence cancelText = cancleBtn.getText();
        editBtn.setEnabled(false);
        submitBtn.setEnabled(false);
        cancleBtn.setEnabled(false);
        cancleBtn.setText("作废中...");
        NetApi.cancelApplyDetail(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CancleBean resp = JsonUtil.fromJson(responseInfo.result, CancleBean.class);
                if (resp != null) {
                    showToast(resp.getMsg());
                    // Only an error string ending in "-1" closes the screen, for example "-1". Any
                    // other reply, or a null error, only shows msg as a toast.
                    if (resp.getError() != null && resp.getError().endsWith("-1"))
                        finish();
                }
            }

            @Override
            public void onFinish() {
                cancleBtn.setText(cancelText);
                editBtn.setEnabled(true);
                cancleBtn.setEnabled(true);
                submitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                editBtn.setEnabled(true);
                cancleBtn.setEnabled(true);
                submitBtn.setEnabled(true);
            }
        });
    }

    /**
     * Holds the void reply: msg is always shown as a toast, and error is checked for the "-1"
     * suffix.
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
     * Holds the approve reply: success is compared with 1, and msg is shown either as a toast or
     * in a dialog.
     */
    class OKOrderBean {
        private int success;
        private String msg;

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
     * setCancelable(false) means back presses and outside taps do not close the dialog; only the
     * confirm button does.
     */
    public void showInfoDialog(String msg) {
        new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
    }


    /**
     * Requests the order detail for orderId. The approve button stays disabled until onFinish, so
     * approving cannot start while the request is running.
     */
    private void getOrderDetail() {
        submitBtn.setEnabled(false);
        NetApi.getChecunOrderDetail(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                if (data != null) {
                    if (data.getSuccess() == 1) {
                        // Stores the print flag for the print menu and saleId for edit; both stay
                        // at their defaults if this branch never runs.
                        isPrintCode = data.is_show_code == 1;
                        saleId = data.getApply_info().getStaff_id();
                        code.setText(data.getApply_info().getApply_code());
                        staff.setText(data.getApply_info().getStaff_name());
                        // The warehouse name comes from the intent extra, not from the reply's
                        // depot_name.
                        stock.setText(stockname);
                        // An empty or null remark is shown as "无", which edit maps back to an
                        // empty string.
                        mark.setText((TextUtils.isEmpty(data.getApply_info().getApply_remark())) ? "无" : data.getApply_info().getApply_remark());
                        try {
                            // create_time is in seconds; for example "60" becomes 60000 ms before
                            // it is formatted in the device's time zone.
                            Date create_time = new Date(Long.parseLong(data.getApply_info().getCreate_time()) * 1000);
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            time.setText(formatter.format(create_time));
                            double totalMoney = 0;
                            for (ApplyGoodsEntity goods : data.getApply_goods()) {
                                // Total is the sum of quantity times unit price, for example "3"
                                // at "2.5" plus "1" at "4" gives 11.5. Any exception here skips
                                // the rest of the block, so tvMoney keeps its old text while time
                                // may already be set.
                                totalMoney += StringUtils.toInt(goods.getApply_num()) * Double.parseDouble(goods.getApply_price());
                            }
                            tvMoney.setText(DoubleUtil.cutDoubleNumber(totalMoney+"")+"元");
                        } catch (Exception e) {
                        }

                        // This runs outside the try block, so the rows still appear when the date
                        // or the total fails.
                        adapter.changeData(data.getApply_goods());
                    }
                } else {
                    // Only a reply that parses to null shows this toast; a reply whose success is
                    // not 1 leaves the screen unchanged and silent.
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                submitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Holds the detail reply: success must be 1, apply_info fills the header and apply_goods
     * becomes the adapter's rows.
     */
    static class Orderdata {

        private int success;
        /**
         * 是否打印商品编码 1打印 0不打印
         */
        public int is_show_code;
        /**
         * 订单详情
         */
        private ApplyInfoEntity apply_info;
        /**
         * 订单商品
         */
        private List<ApplyGoodsEntity> apply_goods;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setApply_info(ApplyInfoEntity apply_info) {
            this.apply_info = apply_info;
        }

        public void setApply_goods(List<ApplyGoodsEntity> apply_goods) {
            this.apply_goods = apply_goods;
        }

        public int getSuccess() {
            return success;
        }

        public ApplyInfoEntity getApply_info() {
            return apply_info;
        }

        public List<ApplyGoodsEntity> getApply_goods() {
            return apply_goods;
        }

    }

    /**
     * Holds the order header; all values are strings, and create_time holds epoch seconds that
     * getOrderDetail parses.
     */
    public static class ApplyInfoEntity {
        private String apply_id;
        private String apply_code;
        private String depot_id;
        private String staff_id;
        private String staff_name;
        private String apply_remark;
        private String apply_status;
        private String create_time;
        private String depot_name;

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setApply_code(String apply_code) {
            this.apply_code = apply_code;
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
            this.apply_remark = apply_remark;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_code() {
            return apply_code;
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
            return apply_remark;
        }

        public String getApply_status() {
            return apply_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String creat_time) {
            this.create_time = creat_time;
        }
    }

    /**
     * Holds one goods row. Quantity and price stay strings and are parsed each time the total, the
     * edit list or the print list is built.
     */
    public static class ApplyGoodsEntity {
        private String goods_id;
        private String goods_name;
        private String apply_num;
        private String goods_unit;
        private String apply_remark;
        /**
         * 申请商品的单价
         */
        private String apply_price;
        /**
         * Has no setter; the print menu reads it directly, and only when isPrintCode is true.
         */
        public String goodsCode;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setApply_num(String apply_num) {
            this.apply_num = apply_num;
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
            return apply_num;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getApply_remark() {
            return apply_remark;
        }

        public void setApply_remark(String apply_remark) {
            this.apply_remark = apply_remark;
        }

        public String getApply_price() {
            return apply_price;
        }

        public void setApply_price(String apply_price) {
            this.apply_price = apply_price;
        }
    }


    /**
     * 商品数量列表的Adapter
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * 条目的底色颜色数组
         */
        int[] color = SDApp.color;

        /**
         * datas is raw; it is expected to hold ApplyGoodsEntity items, because onBindViewHolder
         * casts every element to that type.
         */
        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_checun_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ProductAdapter.ViewHolder holder, View convertview, int position) {
            ApplyGoodsEntity product = (ApplyGoodsEntity) datas.get(position);
            // 设置每个条目的底色颜色
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(product.getGoods_name());
            // The view named num shows the unit price, not the quantity.
            holder.num.setText(product.getApply_price());
            // Joins quantity and unit without a space, for example "5" and "箱" become "5箱".
            holder.unit.setText(product.getApply_num() + product.getGoods_unit());
            // The integer addition runs first, so position 0 shows "1", not "01".
            holder.tvSerialNum.setText(position + 1 + "");
        }

        /**
         * 商品数量列表ViewHolder
         */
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

            /**
             * The superclass constructor receives the inflated row view; the five fields are
             * filled by ButterKnife's ViewHolder injector.
             */
            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
