/*
 * Displays the details of one order that has not been dispatched. The caller passes the shop name,
 * order id and order type as intent extras. initData reads them, shows a progress dialog and asks
 * NetApi for the order. The success callback fills the header labels and hands the goods list to
 * the adapter, together with the return-order flag taken from the response. The confirm view and
 * the up arrow both close the screen.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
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
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.NDInfoAdapter;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NDInfoActivity extends BaseActivity {

    private static final String TAG = "NDInfoActivity";

    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.lv_content)
    ListView lvContent;

    /**
     * These are the keys for the extras read in initData; shopName, orderId and orderType become
     * null when a caller omits them.
     */
    public static final String ORDER_ID = "order_id";
    private String shopName = "";
    public static final String SHOP_NAME = "shop_name";
    private String orderId = "";
    public static final String ORDER_TYPE = "order_type";
    private String orderType = "";
    public static final String WAREHOUSE_NAME = "warehouse_name";
    private NDInfoAdapter mAdapter;
    /**
     * Starts false and is set only when the response carries an order type, so an order without
     * one keeps the non-return display.
     */
    private boolean isTui = false;  //是否退货单

    private List<NDInfoBean.GoodsBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_n_d_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        // The dialog must exist before initData, which shows it right away.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        initData();
        mAdapter = new NDInfoAdapter(this);
        lvContent.setAdapter(mAdapter);
        // This first call hands the adapter the list as it stands; the success callback calls
        // setData again with the server's goods and flag.
        mAdapter.setData(mData, isTui);
    }

    private void initData() {
        shopName = getIntent().getStringExtra(SHOP_NAME);
        orderId = getIntent().getStringExtra(ORDER_ID);
        orderType = getIntent().getStringExtra(ORDER_TYPE);

        mDialog.show();
        NetApi.getNDInfo(orderId, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                NDInfoBean data = JsonUtil.fromJson(result, NDInfoBean.class);
                // Status 1 means success; any other status shows the server's message and leaves
                // the screen as it was.
                if (data.getStatus() == 1) {
                    String time = data.getInfo().getCreate_time();
                    // Keeps only the first 16 characters of the time, e.g. "2020-01-02 10:30:45"
                    // becomes "2020-01-02 10:30"; a missing time shows as empty.
                    if (time == null) {
                        time = "";
                    } else if (time.length() > 16) {
                        time = time.substring(0, 16);
                    }
                    // Each label is a fixed prefix plus the raw value, so a null field shows as
                    // "null" after the prefix.
                    tvCode.setText("订单编号：" + data.getInfo().getOrder_code());
                    tvTime.setText("订单时间：" + time);
                    tvRemark.setText("备注信息：" + data.getInfo().getOrder_remark());
                    tvShopName.setText("店铺名称：" + data.getInfo().getCust_name());
                    tvAddress.setText("店铺地址：" + data.getInfo().getCust_address());
                    // The field now points at the list from the response, and that list is what
                    // the adapter is given below.
                    mData = data.getGoods();
                    if (data.getInfo().getM_order_type() != null)
                        isTui = data.getInfo().getM_order_type().equals("2");
                    mAdapter.setData(mData, isTui);
                } else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog that initData opened; this is done in this callback rather
                // than in onSuccess or onFailure.
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error) {
                // Network errors only show a toast; nothing on screen is updated.
                showToast(error.errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_ok)
    public void onClickOk() {
        finish();
    }

    private void initActionBar() {
        //在头部显示标题
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle("订单详情（未派单）");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);

        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0f);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
