/*
 * Collects a driver's payment for a delivery order and submits it to the server. initView reads
 * the order (goToData) and the original quantities (oldNumber) from the Intent, and initData works
 * out the order total shown on screen. The OK button may first open the warehouse dialog, then
 * submitData checks the amount and submit posts it through NetApi.setReceivables. On success, the
 * order, driver amount, payment type and warehouse go on to ReceivablesFinishActivity, and this
 * screen finishes. The payment-type dialog and the QR scanner only change palyType and the remark
 * before submission.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.driver.adapter.NDSelectDialogTwoAdapter;
import cn.quatetix.shangdan2.view.driver.adapter.PayTypeSelectAdapter;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;
import cn.quatetix.shangdan2.view.driver.bean.RFABean;
import cn.quatetix.shangdan2.view.driver.bean.ReceivablesBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class ReceivablesActivity extends BaseActivity {

    /**
     * Intent key for the list of original goods quantities, as strings in the same order as
     * goToData's goods.
     */
    public static final String OLD_NUMBER = "old_number";
    @InjectView(R.id.contentRoot)
    LinearLayout contentRoot;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_net_receipts)
    TextView tvNetReceipts;
    @InjectView(R.id.et_driver)
    EditText etDriver;
    @InjectView(R.id.tv_paly_type)
    TextView tvPlayType;
    @InjectView(R.id.tv_driver_charge)
    TextView tvDriverCharge;
    @InjectView(R.id.content)
    EditText etRemark;

    /**
     * Order passed in under "go_to_data". initView must set it before any other method runs,
     * because every later step reads it without a null check.
     */
    private NDInfoBean goToData;
    private AlertDialog dialogW;
    private AlertDialog dialogD;
    /**
     * Original per-line quantities. They are compared by index with the current goods quantities
     * in isModifyNumber.
     */
    private ArrayList<String> oldNumber = new ArrayList<>();
    /**
     * Payment-type id sent to the server. It starts as the first pay style, changes through
     * dialogW, and submit forces it to 0 when the payment-type row is hidden.
     */
    private int palyType = 0;
    /**
     * Stays empty unless the warehouse dialog's OK sets it, so only order type "3" sends a
     * warehouse.
     */
    private String warehouseId = "";
    private String warehouseName = "";
    /**
     * Order total. It is recomputed from the goods or read from order_total_money, and submitData
     * compares it with the amounts collected.
     */
    private double allMoney = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receivables;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        // The order must be read before initData and the dialogs, which all dereference goToData.
        goToData = getIntent().getParcelableExtra("go_to_data");
        oldNumber = getIntent().getStringArrayListExtra(OLD_NUMBER);
        etRemark.setText(goToData.getInfo().getOrder_remark());
        if (goToData.getInfo().getM_order_type().equals("2")){
            tvDriverCharge.setText("司机实退：");
        }
        // For order types "3" and "4", the payment-type row is hidden. submit sees this visibility
        // and sends palyType 0.
        if (goToData.getInfo().getOrder_type()!=null&&(goToData.getInfo().getOrder_type().equals("3")||goToData.getInfo().getOrder_type().equals("4"))){
            tvPlayType.setVisibility(View.GONE);
        }
        initData();
        initDialogW();
        initDialogD();
    }

    /**
     * Sets the default payment type and fills the total and business-amount labels. The total is
     * recalculated from line prices only when isModifyNumber returns false.
     */
    private void initData() {
        // If the pay-style list is null or empty, the exception is swallowed and palyType keeps
        // its initial 0.
        try {
            tvPlayType.setText("收款方式：" + SDApp.getDriverInfoBean().getPay_style().get(0).getName());
            palyType = SDApp.getDriverInfoBean().getPay_style().get(0).getId();
        } catch (Exception e) {
        }
        if (!isModifyNumber()){
            for (NDInfoBean.GoodsBean data : goToData.getGoods()) {
                // Each line total is price times quantity, rounded half-up to 2 decimals. For
                // example, 2.5 × 3 gives 7.50.
                double price = Double.parseDouble(data.getGoods_price());
                double number = Double.parseDouble(data.getNumber());
                double allPrice = new BigDecimal(price * number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // For order type "3", lines with is_change_in 0 add to the total and all other
                // lines subtract. For example, +7.50 and −2.00 give 5.50.
                if (goToData.getInfo().getM_order_type().equals("3")){
                    if (data.getIs_change_in()==0){
                        allMoney+=allPrice;
                    }else {
                        allMoney-=allPrice;
                    }
                }else {
                    allMoney+=allPrice;
                }
            }
            String allMoneyStr = new BigDecimal(allMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // The recomputed total is written back into the order, so the line after this block
            // reads the same value on both branches.
            goToData.getInfo().setOrder_total_money(allMoneyStr);
        }
        allMoney = Double.valueOf(goToData.getInfo().getOrder_total_money());
        tvAll.setText("订单总额：" + allMoney);
        if (goToData.getInfo().getM_order_type().equals("2")){
            tvNetReceipts.setText("业务实退：" + goToData.getInfo().getOrder_real_money());
        }else {
            tvNetReceipts.setText("业务实收：" + goToData.getInfo().getOrder_real_money());
        }
    }

    /**
     * Returns true only when every goods quantity parses as an int equal to the entry at the same
     * index in oldNumber. It returns false on the first difference, and also on any exception,
     * such as a null or shorter list or a non-integer string. An empty goods list returns true.
     */
    private boolean isModifyNumber() {
        boolean result = false;
        try {
            for (int i = 0; i < goToData.getGoods().size(); i++) {
                int old_n = Integer.parseInt(oldNumber.get(i));
                int new_n = Integer.parseInt(goToData.getGoods().get(i).getNumber());
                if (old_n != new_n) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Builds the payment-type dialog over the driver's pay styles. Tapping a row clears every
     * select flag and then sets the tapped one, so at most one is selected. OK copies that choice
     * into palyType and the label.
     */
    private void initDialogW() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_warehouse, null);
        dialogW = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select);
        PayTypeSelectAdapter adapter = new PayTypeSelectAdapter(this);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Data is set after the listener, but both use the same adapter, so the click handler
        // always sees the current list.
        adapter.setData(SDApp.getDriverInfoBean().getPay_style());
        tvTitle.setText("请选择收款方式");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DriverInfoBean.PayStyleBean data : adapter.getData()) {
                    if (data.isSelect()) {
                        palyType = data.getId();
                        tvPlayType.setText("收款方式：" + data.getName());
                    }
                }
                dialogW.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogW.dismiss();
            }
        });
    }

    /**
     * Builds the warehouse dialog over the driver's depot list, with the same single-selection
     * behaviour as dialogW. Its OK button is the one that continues submission for order type "3".
     */
    private void initDialogD() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_warehouse, null);
        dialogD = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select);
        NDSelectDialogTwoAdapter adapter = new NDSelectDialogTwoAdapter(this);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(SDApp.getDriverInfoBean().getDepot_list());
        tvTitle.setText("请选择仓库");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are cleared first, so the empty strings are saved and sent when no
                // row is selected.
                warehouseId = "";
                warehouseName = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect()) {
                        warehouseId = adapter.getData().get(i).getRepertory_id();
                        warehouseName = adapter.getData().get(i).getRepertory_name();
                        break;
                    }
                }
                // The chosen warehouse id and name are stored in the "shangdan.pre" preferences
                // before submitData runs.
                PreferenceHelper.put(context, "shangdan.pre", "depot_list", warehouseId);
                PreferenceHelper.put(context, "shangdan.pre", "depot_name", warehouseName);
                dialogD.dismiss();
                submitData();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void cancelClick() {
        finish();
    }

    @OnClick(R.id.tv_ok)
    public void okClick() {
        // Order type "3" must pick a warehouse first. Its dialog's OK calls submitData itself, so
        // this branch does not.
        if (goToData.getInfo().getM_order_type() !=null && goToData.getInfo().getM_order_type().equals("3")){
            dialogD.show();
        }else {
            submitData();
        }
    }

    /**
     * The driver amount must not be empty. Both it and order_real_money are parsed as doubles. The
     * absolute value of their sum must not exceed the absolute total. For example, a total of 100
     * with 60 plus 50 gives 100 − 110 < 0, so the warning is shown and nothing is sent.
     */
    private void submitData() {
        if (etDriver.getText().toString().length() > 0) {
            double orderRealMoney = Double.parseDouble(goToData.getInfo().getOrder_real_money());
            double driverMoney;
            try {
                driverMoney = Double.parseDouble(etDriver.getText().toString());
            } catch (NumberFormatException e) {
                showToast("实收金额格式不正确！");
                return;
            }
            if ((Math.abs(allMoney) - Math.abs(orderRealMoney + driverMoney))<0) {
                showToast("收款大于订单总额！");
            } else {
                submit();
            }
        } else {
            Toast.makeText(this, "实收金额不能为空！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * JSON array of the goods lines built in submit and sent as the goods parameter.
     */
    String goodsList = "";

    private List<ReceivablesBean.YuDanBean> yudanList = new ArrayList<>();
    private List<ReceivablesBean.TiaoHBean> tiaohList = new ArrayList<>();
    private List<ReceivablesBean.TuiHuBean> tuihuList = new ArrayList<>();


    /**
     * Shows a progress dialog and serialises goods into the bean type matching m_order_type ("1",
     * "2" or "3"). Any other type leaves goodsList as it was. It then posts the order id, driver
     * amount, payment type, order type, warehouse, goods and remark.
     */
    private void submit() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        mDialog.show();
        switch (goToData.getInfo().getM_order_type()) {
            case "1":
                yudanList.clear();
                for (NDInfoBean.GoodsBean data : goToData.getGoods()) {
                    ReceivablesBean.YuDanBean newData = new ReceivablesBean.YuDanBean();
                    newData.setGoods_id(data.getGoods_id());
                    newData.setGoods_num(data.getNumber());
                    newData.setGoods_price(data.getGoods_price());
                    newData.setCv_id(data.getCv_id());
                    newData.setCuxiaotype(data.getCuxiaotype());
                    yudanList.add(newData);
                }
                goodsList = JsonUtil.toJson(yudanList);
                break;
            case "2":
                tuihuList.clear();
                for (NDInfoBean.GoodsBean data : goToData.getGoods()) {
                    ReceivablesBean.TuiHuBean newData = new ReceivablesBean.TuiHuBean();
                    newData.setGoods_id(data.getGoods_id());
                    newData.setGoods_num(data.getNumber());
                    newData.setGoods_price(data.getGoods_price());
                    newData.setCv_id(data.getCv_id());
                    tuihuList.add(newData);
                }
                goodsList = JsonUtil.toJson(tuihuList);
                break;
            case "3":
                tiaohList.clear();
                for (NDInfoBean.GoodsBean data : goToData.getGoods()) {
                    ReceivablesBean.TiaoHBean newData = new ReceivablesBean.TiaoHBean();
                    newData.setGoods_id(data.getGoods_id());
                    newData.setGoods_num(data.getNumber());
                    // Integer addition happens before string concatenation, so is_change_in 0
                    // gives "1" and 1 gives "2".
                    newData.setGoods_type(1 + data.getIs_change_in() + "");
                    newData.setGoods_price(data.getGoods_price());
                    newData.setCv_id(data.getCv_id());
                    tiaohList.add(newData);
                }
                goodsList = JsonUtil.toJson(tiaohList);
                break;
        }
        if (tvPlayType.getVisibility()==View.GONE){
            palyType = 0;
        }
        // The edited remark, including any scanned text, is stored on the order so it reaches the
        // finish screen as well as the request.
        goToData.getInfo().setOrder_remark(etRemark.getText().toString());
        NetApi.setReceivables(goToData.getInfo().getOrder_id(), etDriver.getText().toString(),
                palyType + "", goToData.getInfo().getM_order_type(), warehouseId,
                goodsList, goToData.getInfo().getOrder_remark(), new RequestCallBack<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        RFABean data = JsonUtil.fromJson(result, RFABean.class);
                        // The server status is copied onto the order. ReceivablesFinishActivity
                        // allows printing only when this status is 1.
                        goToData.setStatus(data.getStatus());
                        Intent intent = new Intent(ReceivablesActivity.this, ReceivablesFinishActivity.class);
                        intent.putExtra(ReceivablesFinishActivity.GO_TO_DATA, goToData);
                        intent.putExtra(ReceivablesFinishActivity.DRIVER_MONEY, etDriver.getText().toString());
                        intent.putExtra(ReceivablesFinishActivity.PLAY_TYPE, palyType);
                        intent.putExtra(ReceivablesFinishActivity.DEPOT_ID, warehouseId);
                        intent.putExtra("msg", data.getMsg());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast("提交失败：" + error.errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        mDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.tv_paly_type)
    public void typeClick() {
        dialogW.show();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("收款页面");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.qrcodeBtn)
    public void onViewClicked() {
        // Request code 11 is matched in onActivityResult to pick up the scan result.
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent,11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with data for request 11 changes anything. The "result" extra is
        // appended to the remark after a space.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 11 && data != null){
                etRemark.setText(etRemark.getText().toString() + " " +data.getStringExtra("result"));
            }
        }
    }
}
