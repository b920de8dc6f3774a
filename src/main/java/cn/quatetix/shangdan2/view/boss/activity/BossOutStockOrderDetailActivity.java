/*
 * Displays one out-stock order identified by the order code passed in the intent. initView hides
 * the unused header rows and calls getOrderDetail, whose response fills the total and hands the
 * goods lines to insertListView and ProductAdapter. The edit, delete and audit buttons all go
 * through onViewClicked. Delete and audit ask for confirmation, call the server, and finish with a
 * result type when the reply status is 1. Edit turns the stored goods lines into Product objects
 * from the local database and opens BossEditOrderActivity, asking first for a passcode when audit
 * and delete are both hidden.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;

import java.util.ArrayList;
import java.util.List;

public class BossOutStockOrderDetailActivity extends BaseActivity {


    @InjectView(R.id.ordercode)
    TextView mOrderCode;
    @InjectView(R.id.time)
    TextView mTel;
    @InjectView(R.id.tel)
    TextView mTime;
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.orderfrom)
    TextView mOrderfrom;
    @InjectView(R.id.people)
    TextView mPeople;
    @InjectView(R.id.mark)
    TextView mMark;
    @InjectView(R.id.make)
    TextView mMake;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;

    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;
    @InjectView(R.id.total)
    TextView mTotal;

    @InjectView(R.id.btn_audit)
    Button btnAudit;
    @InjectView(R.id.btn_delete)
    Button btnDelete;
    @InjectView(R.id.list)
    ListView list;

    /**
     * Assigned only by insertListView, even when the list is empty, and read by edit to build the
     * products sent to the edit screen.
     */
    private List<GoodsListEntity> products;

    /**
     * storeName and orderCode come from the launching intent. edit forwards these and the other
     * order fields below as extras.
     */
    String storeName;
    String orderCode;
    boolean iscanale;
    int storeId;
    /**
     * True from the start of getOrderDetail until that request's onFinish callback runs.
     */
    boolean isloding;
    String orderId;

    String shopid;
    String shopname;
    String time;
    String remoney;
    String money;
    String rmark = "";
    String providerName;
    int addtype;
    int cancletp;
    int type;
    /**
     * Set to false in initView and passed into each new ProductAdapter.
     */
    boolean isshow;
    CancleOrderBean cancleOrderBean;
    /**
     * Reusable buffer of Product objects for the edit screen; edit clears it and refills it on
     * every call.
     */
    ArrayList<Product> list_sale;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_instock_order_detail;
    }

    /**
     * Registers the activity with SDApp and reads the two intent extras. It then hides every
     * header row except the order code and total, and shows the amount label without a value
     * before starting the detail request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        SDApp.addActivity(this);
        initActionBar("出库单详情");
        isshow = false;
        shopid = "";
        shopname = "";
        list_sale = new ArrayList<>();
        storeName = getIntent().getStringExtra("store_name");
        orderCode = getIntent().getStringExtra("orderCode");
        // The code from the intent is shown at once so the header is not blank while loading. A
        // successful response writes the same text again.
        mOrderCode.setText("单据编号：" + orderCode);
        mTime.setVisibility(View.GONE);
        mTel.setVisibility(View.GONE);
        mOrderfrom.setVisibility(View.GONE);
        mAddress.setVisibility(View.GONE);
        mMark.setVisibility(View.GONE);
        mMake.setVisibility(View.GONE);
        mPeople.setVisibility(View.GONE);
        llEdit.setVisibility(View.GONE);
        mTotal.setText("订单金额：");
        getOrderDetail();
    }


    /**
     * The adapter is created only for a non-empty list. An empty response therefore leaves the
     * ListView with whatever adapter it already had.
     */
    private void insertListView(List<GoodsListEntity> products){
        this.products = products;
        if (products.size() != 0) {
            ProductAdapter adapter = new ProductAdapter(context, products, isshow);
            list.setAdapter(adapter);
        }
    }


    /**
     * One handler serves all three buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_edit, R.id.btn_delete, R.id.btn_audit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // With audit and delete both hidden, editing requires the passcode
                if (btnAudit.getVisibility() == View.GONE && btnDelete.getVisibility() == View.GONE) {
                    //获取口令
                    final StringBuffer sbf = new StringBuffer();
                    // Builds a custom input dialog for the passcode from dialog_only_input, taking
                    // its text field and two buttons by id.
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_only_input, null);
                    final EditText etPwd = (EditText) view.findViewById(R.id.et_text);
                    Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                    Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
                    // The dialog cannot be cancelled, so back or an outside touch will not close
                    // it. Only the cancel button, a matching passcode or a failed passcode request
                    // closes it.
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The buffer stays empty until getPwd's onSuccess appends the fetched
                            // value. Until then, submit only shows a "fetching passcode" toast.
                            if (sbf.length() == 0) {
                                showToast("正在获取口令...");
                            } else {
                                // The typed text is hashed with Md5Encryption.getMD5 and compared
                                // by exact string equality. The fetched value must therefore be in
                                // the same form the hash method returns, including letter case.
                                if (Md5Encryption.getMD5(etPwd.getText().toString()).equals(sbf.toString())) {
                                    edit();
                                    alertDialog.cancel();
                                } else showToast("输入的口令不正确");
                            }
                        }
                    });
                    // The dialog is shown before the request starts, so the user can type while
                    // the passcode is still loading. Each click of edit creates a new buffer and
                    // sends a new request.
                    alertDialog.show();
                    NetApi.getPwd(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            BossGoodsManageActivity.PwdData pwdData = JsonUtil.fromJson(responseInfo.result, BossGoodsManageActivity.PwdData.class);
                            // The fetched value is parsed with the PwdData shape defined in
                            // BossGoodsManageActivity.
                            sbf.append(pwdData.pwd);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(HttpException error) {
                            // On a failed request the dialog is closed, so editing cannot continue
                            // without a fetched passcode.
                            showToast(error.errorMsg);
                            alertDialog.cancel();
                        }
                    });
                } else {
                    // When audit or delete is still visible, edit opens directly without a
                    // passcode.
                    edit();
                }
                break;
            case R.id.btn_delete:

                // Asks for confirmation before voiding; the negative button has no listener, so it
                // just closes the dialog.
                new android.app.AlertDialog.Builder(context)
                        .setTitle("温馨提示!")
                        .setMessage("确定作废此出库单吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deletOrder();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;

            case R.id.btn_audit:
                // Same confirmation pattern as delete, leading to auditOrder.
                new android.app.AlertDialog.Builder(context)
                        .setTitle("温馨提示!")
                        .setMessage("确定审核此出库单吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                auditOrder();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Rebuilds list_sale from the loaded goods lines. Each goods id is looked up with
     * DBHelper.getProductById, and lines whose product is not found are skipped. For every unit
     * name equal to the line's unit, the product takes that index, the unit, the parsed price, the
     * matching unit id, the remark and the quantity. Example: units {"箱","瓶"} and goods_unit "瓶"
     * give index 1, overwrite prices[1] with the line price and set unitId to unitIds[1].
     */
    private void edit() {
        if (list_sale == null) {
            list_sale = new ArrayList<>();
        } else {
            list_sale.clear();
        }
        for (GoodsListEntity good : products) {
            Product product = DBHelper.getProductById(good.getGoods_id());
            if (product != null) {
                // If no unit matches, the loop changes nothing, and the product is still added
                // with the values it had from the database.
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals(good.getGoods_unit())) {
                        product.setIndex(i);
                        product.setUnit(good.getGoods_unit());
                        // Double.parseDouble throws NumberFormatException when the price string is
                        // not numeric, and NullPointerException when it is null.
                        product.setPrice(Double.parseDouble(good.getIn_price()));
                        // Writes the order's price into the price array at the matched index, so
                        // that unit carries this order's price on the edit screen.
                        product.getPrices()[i] = product.getPrice();
                        product.setUnitId(product.getUnitIds()[i]);
                        product.setContent(good.getGoods_in_remark());
                        product.setNum(good.getIn_num());
                    }
                }
                // Added once per found goods line, whether or not a unit matched.
                list_sale.add(product);
            }
        }
        Intent intent = new Intent(context, BossEditOrderActivity.class);
        intent.putParcelableArrayListExtra("products", list_sale);
        intent.putExtra("store_id", storeId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("intype", addtype);
        intent.putExtra("order_code", orderCode);
        intent.putExtra("remark", rmark);
        intent.putExtra("store_name", storeName);
        intent.putExtra("providername", providerName);
        // "had" is set only when the passcode was required, using the same visibility test as
        // onViewClicked.
        if (btnAudit.getVisibility() == View.GONE && btnDelete.getVisibility() == View.GONE) {
            intent.putExtra("had", true);
        }
        startActivity(intent);
    }

    /**
     * Disables the button and shows a progress label, then sends the order code to
     * cancleInStoreOrder. A reply status of 1 returns RESULT_OK with type "4" and closes the
     * screen. Any other status only shows the server message.
     */
    private void deletOrder() {
        btnDelete.setText("正在作废");
        btnDelete.setEnabled(false);
        NetApi.cancleInStoreOrder(orderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "4");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // When this callback runs, it restores the label and re-enables the button, so the
            // user can try again after a status other than 1 or after a failure.
            @Override
            public void onFinish() {
                btnDelete.setText("作废");
                btnDelete.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Works like deletOrder but sends both orderId and orderCode to auditInStoreOrder. A reply
     * status of 1 returns RESULT_OK with type "3".
     */
    private void auditOrder() {
        btnAudit.setText("正在审核");
        btnAudit.setEnabled(false);
        NetApi.auditInStoreOrder(orderId, orderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "3");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                btnAudit.setText("审核");
                btnAudit.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Reply shape for void and audit; both callers treat status 1 as success and always show msg.
     */
    class Result {
        String msg;
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    /**
     * The toolbar home item closes the screen, and the event is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Parses the reply into Orderdata; code 200 counts as success. Only then are the total and
     * goods list applied. Other codes show the server message.
     */
    private void getOrderDetail() {
        isloding = true;
        NetApi.getBossOutStockOrderDetail(context, orderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                L.e("单据详情-" + responseInfo.result);
                if (data != null && data.getCode() == 200) {
                    DataEntity d = data.getData();
                    if (d != null) {
                        ArrayList<InfoEntity> info = (ArrayList<InfoEntity>) d.getInfo();
                        if (info != null) {
                            mOrderCode.setText("单据编号：" + orderCode);
                            // Only the first info entry is used. For example, a total of "128.00"
                            // is displayed as 订单金额：128.00元.
                            mTotal.setText("订单金额：" + info.get(0).getIn_total_price() + "元");
                        }
                        // The goods list is handed over only when present, so a reply without
                        // goods_list leaves products unchanged.
                        if (d.getGoods_list() != null) {
                            insertListView(d.getGoods_list());
                        }
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                isloding = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Top-level shape of the detail reply: a numeric code, a message and the data payload.
     */
    static class Orderdata {

        private int code;
        private String msg;

        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }
    }

    /**
     * Payload holding the order's header entries and its goods lines.
     */
    public static class DataEntity {
        private List<InfoEntity> info;
        private List<GoodsListEntity> goods_list;

        public void setInfo(List<InfoEntity> info) {
            this.info = info;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public List<InfoEntity> getInfo() {
            return info;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }
    }

    /**
     * Header of an out-stock order. Its accessors use in_ names but read and write the out_
     * fields; for example, getIn_total_price returns out_total_price, which getOrderDetail
     * displays.
     */
    public static class InfoEntity {
        private String out_type;
        private String depot_id;
        private String depot_out_id;
        private String out_status;
        private String depot_out_code;
        private String out_total_price;
        private String supp_name;
        private String supp_contact;
        private String supp_tel;
        private String supp_address;
        private String out_remark;
        private String create_name;
        private String create_date;

        public String getIn_type() {
            return out_type;
        }

        public void setIn_type(String in_type) {
            this.out_type = in_type;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public String getDepot_in_id() {
            return depot_out_id;
        }

        public void setDepot_in_id(String depot_in_id) {
            this.depot_out_id = depot_in_id;
        }

        public String getIn_status() {
            return out_status;
        }

        public void setIn_status(String in_status) {
            this.out_status = in_status;
        }

        public void setDepot_in_code(String depot_in_code) {
            this.depot_out_code = depot_in_code;
        }

        public void setIn_total_price(String in_total_price) {
            this.out_total_price = in_total_price;
        }

        public void setSupp_name(String supp_name) {
            this.supp_name = supp_name;
        }

        public void setSupp_contact(String supp_contact) {
            this.supp_contact = supp_contact;
        }

        public void setSupp_tel(String supp_tel) {
            this.supp_tel = supp_tel;
        }

        public void setSupp_address(String supp_address) {
            this.supp_address = supp_address;
        }

        public void setIn_remark(String in_remark) {
            this.out_remark = in_remark;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getDepot_in_code() {
            return depot_out_code;
        }

        public String getIn_total_price() {
            return out_total_price;
        }

        public String getSupp_name() {
            return supp_name;
        }

        public String getSupp_contact() {
            return supp_contact;
        }

        public String getSupp_tel() {
            return supp_tel;
        }

        public String getSupp_address() {
            return supp_address;
        }

        public String getIn_remark() {
            return out_remark;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getCreate_date() {
            return create_date;
        }
    }

    /**
     * One goods line. As in InfoEntity, the in_ accessors map to out_ fields: getIn_num returns
     * the int out_num, getIn_price returns the string out_price that edit parses, and
     * getTotal_money returns out_total_price.
     */
    public static class GoodsListEntity {
        private String goods_code;
        private String goods_name;
        private String goods_spec;
        private String goods_convert_m;
        private String goods_unit;
        private int out_num;
        private String out_price;
        private String out_total_price;
        private String goods_id;
        private String cv_id;
        private String goods_out_remark;

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_convert_m(String goods_convert_m) {
            this.goods_convert_m = goods_convert_m;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setIn_num(int in_num) {
            this.out_num = in_num;
        }

        public void setIn_price(String in_price) {
            this.out_price = in_price;
        }

        public void setTotal_money(String total_money) {
            this.out_total_price = total_money;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setGoods_in_remark(String goods_in_remark) {
            this.goods_out_remark = goods_in_remark;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_convert_m() {
            return goods_convert_m;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public int getIn_num() {
            return out_num;
        }

        public String getIn_price() {
            return out_price;
        }

        public String getTotal_money() {
            return out_total_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getGoods_in_remark() {
            return goods_out_remark;
        }
    }

    /**
     * Binds GoodsListEntity rows. datas is a raw list, so every element must be a GoodsListEntity
     * or the cast in onBindViewHolder throws ClassCastException.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        boolean isshow;

        int[] color;
        public ProductAdapter(Context context, List datas, boolean isshow) {
            super(context, datas);
            this.isshow = isshow;
            // Row colours are taken from SDApp.color and indexed with (position + 1) % 2, so the
            // array needs at least two entries.
            this.color = SDApp.color;
        }

        public void Changeshow(boolean isshow) {
            this.isshow = isshow;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_boss_instock_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final GoodsListEntity product = (GoodsListEntity) datas.get(position);
            // Position 0 uses color[1] and position 1 uses color[0], which alternates the row
            // backgrounds.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Name and spec are joined with no separator. The quantity line joins the int count
            // and the unit, so 5 and "箱" give "5箱".
            holder.mName.setText(product.getGoods_name() + product.getGoods_spec());
            holder.mNum.setText(product.getIn_num() + product.getGoods_unit());
            holder.mPrice.setText(product.getIn_price());
            holder.mTotal.setText(product.getTotal_money());

            // Serial numbers are 1-based, so position 0 shows "1".
            holder.tvSerialNum.setText((position + 1) + "");
            // Tapping a row shows its remark in a dialog, or "无" when the remark is null or empty.
            holder.mChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("备注")
                            .setMessage(product.getGoods_in_remark() == null || product.getGoods_in_remark().equals("") ? "无" : product.getGoods_in_remark())
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });
        }


        /**
         * Holds one row's views; the generated injector fills these fields by id.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.total)
            TextView mTotal;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Shape with a msg and an error string; nothing shown here assigns the field of this type.
     */
    class CancleOrderBean {

        private String msg;
        private String error;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public String getError() {
            return error;
        }
    }
}
