/*
 * Shows one order's summary header and goods list, using the order code passed in the launching
 * intent. initData shows the progress dialog and requests the order through NetApi.getOOInfo. On
 * success it fills the four header text views and gives the goods list to OOInfoAdapter.
 * Pull-to-refresh runs the same request again. Whatever arrived last is kept in mInfo, and the
 * print menu item serializes it with Gson for PrinterOutStockInfoActivity.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterOutStockInfoActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.OOInfoAdapter;
import cn.quatetix.shangdan2.view.driver.bean.OOInfoBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OOInfoActivity extends BaseActivity {
    private static final String TAG = "OOInfoActivity";
    /**
     * Intent extra key whose value initView reads as the order code; callers must put the code
     * under this key.
     */
    public static final String ORDER_CODE = "order_code";

    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_depot)
    TextView tvDepot;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_remarks)
    TextView tvRemarks;
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @InjectView(R.id.lv_content)
    ListView lvContent;

    private OOInfoAdapter mAdapter;
    /**
     * Replaced in initView by the intent extra; if the extra is absent it becomes null and is
     * passed unchanged to the request.
     */
    private String orderCode = "";
    /**
     * Starts as an empty list, so the adapter has data before the first response; each successful
     * response replaces it with the server's goods list.
     */
    private List<OOInfoBean.GoodsBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ooinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();

        // Must be read before initData, because the request built there sends this code.
        orderCode = getIntent().getStringExtra(ORDER_CODE);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");
        // The listener is attached before the first fetch so a pull during loading goes through
        // the same path.
        srlContent.setOnRefreshListener(srlRefresh);
        mAdapter = new OOInfoAdapter(this);
        lvContent.setAdapter(mAdapter);

        // The request is asynchronous, so the setData call below hands the adapter the current
        // list (empty on first launch); onSuccess calls setData again with the server's goods.
        initData();
        mAdapter.setData(mData);
    }

    /**
     * Re-runs the whole fetch; the spinning indicator is stopped in the callback's onFinish rather
     * than here.
     */
    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
            mAdapter.setData(mData);
        }
    };

    /**
     * Status 1 fills the header and list, any other status shows the server message in a toast,
     * and a transport failure shows the error text; onFinish hides both the dialog and the refresh
     * indicator.
     */
    private void initData() {
        mDialog.show();
        NetApi.getOOInfo(orderCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "onSuccess: " + result);
                OOInfoBean data = JsonUtil.fromJson(result, OOInfoBean.class);
                // Stored before the status check, so a response with a status other than 1 still
                // becomes the data sent to the print screen.
                mInfo = data;
                if (data.getStatus() == 1){
                    String time = data.getInfo().getCreate_time();
                    // Keeps only the first 16 characters, e.g. a value shaped "yyyy-MM-dd
                    // HH:mm:ss" (19 chars) becomes "yyyy-MM-dd HH:mm"; values of 16 or fewer
                    // characters are shown unchanged.
                    if ( time.length() > 16){
                        time = time.substring(0,16);
                    }
                    tvCode.setText("订单编号：" + data.getInfo().getDepot_out_code());
                    tvDepot.setText("出库仓库：" + data.getInfo().getRepertory_name());
                    tvTime.setText("创建时间：" + time);
                    tvRemarks.setText("订单备注：" + data.getInfo().getOut_remark());
                    mData = data.getGoods();
                    mAdapter.setData(mData);
                }else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
                srlContent.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("出库单商品汇总");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    /**
     * Last parsed response, or null until the first onSuccess arrives.
     */
    OOInfoBean mInfo;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Sends the JSON of mInfo under the "data" extra; before any response arrives the
            // print screen is still opened, just without that extra.
            case R.id.action_print: {
                Intent intent = new Intent(context, PrinterOutStockInfoActivity.class);
                if (mInfo != null) {
                    intent.putExtra("data", new Gson().toJson(mInfo));
                }
                startActivity(intent);
                break;
            }

            // The back arrow set up in initActionBar simply closes this screen.
            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only for the print and home items; all other ids are left to the superclass.
        return true;
    }
}
