/*
 * Shows a list of outbound depot orders for a date range, with today as both the start and the end
 * by default. initView wires up the list, its adapter and pull-to-refresh, stores today's date as
 * yyyy-MM-dd in start_time and end_time, and then calls initData. Each refresh asks again with
 * those same bounds. The history menu item opens a start-date picker whose callback opens an
 * end-date picker. Both bounds are replaced and the list reloaded only when the end is not before
 * the start. Tapping a row opens a detail screen with that row's order code.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.driver.adapter.OrderOutAdapter;
import cn.quatetix.shangdan2.view.driver.bean.OrderOutBean;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderOutActivity extends BaseActivity {

    private static final String TAG = "OrderOutActivity";
    @InjectView(R.id.srl_content)
    SwipeRefreshLayout srlContent;
    @InjectView(R.id.lv_content)
    ListView lvContent;
    private OrderOutAdapter mAdapter;
    /**
     * Replaced as a whole by each successful response, and empty until the first load succeeds.
     */
    private List<OrderOutBean.DepotListBean> mData = new ArrayList<>();


    SwipeRefreshLayout.OnRefreshListener srlRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads with the current start_time and end_time, so a picked range stays in effect
            // rather than going back to today.
            initData();
        }
    };
    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(OrderOutActivity.this, OOInfoActivity.class);
            // Indexes the adapter's own list, which initData fills through setData, so the
            // position lines up with the rows shown.
            intent.putExtra("order_code", mAdapter.getData().get(position).getDepot_out_code());
            startActivity(intent);
        }
    };
    private int start_year;
    private int start_month;
    private int start_day;
    private Calendar calendar;

    private String curTime;
    private int end_year;
    private int end_month;
    private int end_day;
    String start_time;
    String end_time;
    /**
     * Holds the chosen start until an end date is accepted; start_time changes only after the
     * range check passes.
     */
    String pick_start_time;
    /**
     * The picked dates as yyyy-MM-dd with the dashes removed, giving eight-digit numbers that
     * compare in date order.
     */
    int startlong;
    int endlong;
    int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();

        mDialog = new ProgressDialog(this);
        mDialog.setMessage("loading...");

        mAdapter = new OrderOutAdapter(this);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(itemClick);
        srlContent.setOnRefreshListener(srlRefresh);
        calendar = Calendar.getInstance();

        start_year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11; they are kept in that form for the pickers, and only
        // the display string adds 1.
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);

        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // Pads month and day to two digits, so a month index of 2 and day 5 give "-03-05".
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);

        start_time = curTime;
        end_time = curTime;

        initData();

    }

    private void initData() {
        // Shown on every load, including pull-to-refresh; onFinish dismisses it.
        mDialog.show();
        NetApi.getOrderOut(start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                Log.e(TAG, "onSuccess: " + result);

                OrderOutBean data = JsonUtil.fromJson(result, OrderOutBean.class);

                // Status 1 means success; any other value toasts the server's message and leaves
                // the list unchanged.
                if (data.getStatus() == 1) {

                    mData = data.getDepot_list();

                    mAdapter.setData(mData);
                } else {
                    Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinish() {
                // Clears both the progress dialog and the swipe indicator that the pull gesture
                // may have started.
                mDialog.dismiss();
                srlContent.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure only a toast appears; the list keeps its previous contents.
                showToast(error.errorMsg);
            }
        });

    }

    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // Stored at once, so the picker reopens on this date even if the end date is later
                // rejected.
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                pick_start_time = timeFormat;
                // Feeds the range check in showfinish; parseInt throws if anything other than
                // digits is left.
                startlong = Integer.parseInt(pick_start_time.replace("-", ""));
                // once the start date is chosen, ask for the end date
                showfinish();


            }

        }, start_year, start_month, start_day, true);
        datePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");

        datePickerDialog.show();
    }

    /**
     * Depends on startlong and pick_start_time, which the start picker's callback sets just before
     * calling this method.
     */
    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // Updated even when the range is rejected, so the next end picker opens on the
                // rejected date.
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                endlong = Integer.parseInt(timeFormat.replace("-", ""));
                // Comparing yyyyMMdd as integers orders dates correctly only when month and day
                // are zero-padded to two digits. On rejection no request is made and start_time
                // and end_time keep the range shown.
                if (endlong < startlong) {
                    showToast("结束时间不能小于开始时间");
                } else {
                    // Both bounds are committed together here, and then the list reloads for the
                    // new range.
                    start_time = pick_start_time;
                    end_time = timeFormat;
                    initData();
                }

            }

        }, end_year, end_month, end_day, true);
        d.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();

    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("出库单列表");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // An empty drawable as the icon keeps any logo from showing beside the title.
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.driver_out_storage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The Up arrow simply closes this screen.
                finish();
                break;
            case R.id.action_history:
                showTimeSelcet();
                break;
        }
        // Handled items still reach the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }
}
