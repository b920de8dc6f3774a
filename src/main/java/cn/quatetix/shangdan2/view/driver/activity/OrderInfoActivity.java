/*
 * Shows an order's header, its goods list, and actions for navigation, calling, cancelling and
 * confirming arrival. The order id and type come from the intent and are sent to NetApi.getNDInfo.
 * The parsed response is kept in goToData, together with the shop name, coordinates, phone number
 * and the original goods quantities. Those values feed the click handlers: coordinates go to
 * MapNavigation, the phone number to the dialer, and goToData plus the old quantities to
 * ReceivablesActivity. A cancel request goes to one of three NetApi endpoints chosen by order
 * type, and all three share one callback that closes the screen on success.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.navigation.MapNavigation;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.OrderInfoAdapter;
import cn.quatetix.shangdan2.view.driver.bean.BaseBean;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机端-订单详情（未到货）
 */
public class OrderInfoActivity extends BaseActivity {
    private static final String TAG = "OrderInfoActivity";

    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_remarks)
    TextView tvRemarks;
    @InjectView(R.id.lv_content)
    ListView lvContent;

    /**
     * Read from the "order_id" extra each time initData runs.
     */
    private String orderId = "";// 需要参数id
    /**
     * Read from the "order_type" extra. It decides the adapter flag in onSuccess and which cancel
     * endpoint cancelOrder calls.
     */
    private String orderType = "";// 需要参数类型
    private OrderInfoAdapter mAdapter;
    private String phone = "";
    /**
     * Latest non-null parsed response. It is null until the first onSuccess, so cancelOrder checks
     * it first.
     */
    private NDInfoBean goToData;
    private String mShopName = "";
    /**
     * Both coordinates stay 0.0 unless the response holds parseable values; goToAddress treats 0
     * as missing.
     */
    private double mShopLatitude = 0.0;
    private double mShopLongitude = 0.0;
    private List<NDInfoBean.GoodsBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();

        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        mAdapter = new OrderInfoAdapter(this);
        lvContent.setAdapter(mAdapter);

        initData();
    }

    private void initData() {
        // The extras are read here rather than in initView, so the id and type are set before the
        // request is built.
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getStringExtra("order_type");
        mDialog.show();
        NetApi.getNDInfo(orderId, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                NDInfoBean data = JsonUtil.fromJson(result, NDInfoBean.class);
                // A null parse result shows a retry toast and closes the screen; the return keeps
                // the null out of the code below.
                if (data !=null){
                    goToData = data;
                }else{
                    showToast("网络异常请稍后重试！");
                    finish();
                    return;
                }
                // Only status 1 with a non-null info block fills the screen; every other case
                // falls through to the toast that shows the server message.
                if (data.getStatus() == 1&&goToData.getInfo()!=null) {
                    goToData = data;
                    // Copies the intent's order type onto the info object, so the value goes along
                    // with goToData to ReceivablesActivity.
                    goToData.getInfo().setM_order_type(orderType);
                    try {
                        String time = data.getInfo().getCreate_time();
                        if (time == null) {
                            time = "";
                        } else if (time.length() > 16) {
                            time = time.substring(0, 16);
                        }
                        tvCode.setText("订单编号：" + data.getInfo().getOrder_code());
                        tvShopName.setText("店铺名称：" + data.getInfo().getCust_name());
                        tvAddress.setText("店铺地址：" + data.getInfo().getCust_address());
                        tvOrderTime.setText("订单时间：" + time);
                        tvRemarks.setText("订单备注：" + data.getInfo().getOrder_remark());
                        phone = data.getInfo().getTelephone();
                        mShopName = data.getInfo().getCust_name();
                        // Coordinates are parsed only when latitude and longitude are non-empty; any parse error
                        // leaves the earlier values and skips the remaining fields in this block.
                        if (data.getInfo().getLatitude() != null && data.getInfo().getLatitude().length() > 0
                                && data.getInfo().getLongitude() != null && data.getInfo().getLongitude().length() > 0) {
                            mShopLatitude = Double.parseDouble(data.getInfo().getLatitude());
                            mShopLongitude = Double.parseDouble(data.getInfo().getLongitude());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: order info parse error", e);
                    }
                    mData = data.getGoods();
                    // Rebuilt on each successful load so its entries line up one-to-one, in list
                    // order, with mData's goods.
                    oldNumber.clear();
                    for (NDInfoBean.GoodsBean nd : mData) {
                        oldNumber.add(new StringBuffer(nd.getNumber()).toString());
                    }
                    // The second adapter argument is true only when the intent's order type is
                    // exactly "2", e.g. "2" gives true and "1" gives false; a null type also gives
                    // false.
                    if (goToData.getInfo().getM_order_type() != null) {
                        mAdapter.setData(mData, goToData.getInfo().getM_order_type().equals("2"), data.getInfo().getOrder_type());
                    } else{
                        mAdapter.setData(mData, false, data.getInfo().getOrder_type());
                    }
                } else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_navigation, R.id.tv_phone, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_navigation:
                goToAddress();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. If no response has arrived yet, phone is still the empty string.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.tv_cancel:// 取消订单
                cancelOrder();
                break;
            case R.id.tv_ok:// 确定到货,跳转到收款页面
                // Hands over the response and the original quantities, then finishes, so going
                // back from the receivables screen skips this one.
                intent.setClass(this,ReceivablesActivity.class);
                intent.putExtra("go_to_data", goToData);
                intent.putStringArrayListExtra("old_number", oldNumber);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 按订单类型调用对应的取消订单接口
     */
    private void cancelOrder() {
        // Before a successful load there is no order id or status to send, so only a toast is
        // shown.
        if (goToData == null || goToData.getInfo() == null) {
            showToast("网络异常请稍后重试！");
            return;
        }
        // Types "1", "2" and "3" each use their own endpoint; any other type sends nothing and
        // shows no dialog.
        switch (orderType) {
            case "1":
                mDialog.show();
                NetApi.setCancelOrderY(goToData.getInfo().getOrder_id(), goToData.getInfo().getOrder_status(), callBack);
                break;
            case "2":
                mDialog.show();
                NetApi.setCancelOrderH(goToData.getInfo().getOrder_id(), goToData.getInfo().getOrder_status(), callBack);
                break;
            case "3":
                mDialog.show();
                NetApi.setCancelOrderT(goToData.getInfo().getOrder_id(), goToData.getInfo().getOrder_status(), callBack);
                break;
        }
    }

    /**
     * Each goods item's number as a string, recorded when the order loads and sent as the
     * "old_number" extra on confirm.
     */
    private ArrayList<String> oldNumber = new ArrayList<>();

    /**
     * Shared by all three cancel requests. Status 1 shows the message and closes the screen; any
     * other status only shows the message.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            BaseBean data = JsonUtil.fromJson(result, BaseBean.class);
            if (data.getStatus() == 1) {
                showToast(data.getMsg());
                finish();
            } else {
                showToast(data.getMsg());
            }
        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog on every outcome, including failures.
            mDialog.dismiss();
        }
    };

    /**
     * 去所在地址地址导航
     */
    private void goToAddress() {

        Log.e("666", "店铺名称：" + mShopName);
        Log.e("666", "店铺坐标：" + mShopLatitude + "|" + mShopLongitude);
        // A value of exactly 0 in either coordinate counts as missing. That includes the case
        // where the response had empty coordinates or they failed to parse.
        if (mShopLatitude == 0 || mShopLongitude == 0) {
            Toast.makeText(this, "坐标不存在，无法导航", Toast.LENGTH_SHORT).show();
        } else {
            // The shop name is passed along with the coordinates to MapNavigation.
            MapNavigation mapNavigation = new MapNavigation(this, mShopName, mShopLatitude, mShopLongitude);
            mapNavigation.gotoMapNavigation();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("订单详情（未到货）");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu's address and phone items repeat the actions of the navigation and phone
        // views.
        getMenuInflater().inflate(R.menu.driver_order_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_address: {
                goToAddress();
                break;
            }
            case R.id.action_tel: {
                Intent intent = new Intent();
                // Same dial action as the phone view in onClick.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Every item, including the ones handled above, is also passed to the superclass, whose
        // return value is used.
        return super.onOptionsItemSelected(item);
    }
}
