/*
 * Shows a paged, pull-to-refresh list of stock-check orders filtered by a date range, a store and
 * search text, and opens a detail screen when a row is tapped. initView loads the store choices,
 * sets both dates to today, attaches the adapter and then starts a refresh. A pull-down resets to
 * page 1 and replaces the list; a pull-up increments page and appends to it. The fields
 * start_time, end_time, storeId, page and isEnd carry filter and paging state between the click
 * handlers, the date dialogs and the network callback.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.StockCheckOrder;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.StockCheckResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.BossCheckOderAdapter;
import cn.quatetix.shangdan2.view.dialog.BossStoreChoiceDialog;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BossStockCheckActivity extends BaseActivity {


    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_screen)
    TextView tvSearch;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.rlv_pre_deposits)
    PullToRefreshListView rlvStockCheck;

    /**
     * Picker values, with the month zero-based as Calendar returns it; they are passed back into
     * the dialog so it reopens on the last chosen date.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    String start_time;
    private int end_year;
    private int end_month;
    private int end_day;
    String end_time;
    private String curTime;
    /**
     * Set once a page comes back empty or with fewer than 20 rows; a pull-up then shows a toast
     * instead of sending a request.
     */
    private boolean isEnd;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * An empty id selects the all-stores entry added in initStores and is sent as-is in the
     * request.
     */
    private String storeId = "";
    /**
     * Raw list of Store; index 0 is the synthetic all-stores entry.
     */
    private ArrayList stores;
    private Calendar calendar;
    private BossCheckOderAdapter adapter;
    /**
     * Dates held as yyyyMMdd integers so they compare numerically; e.g. "2024-03-05" becomes
     * 20240305. Both start at today's date, matching the default start_time and end_time.
     */
    int endlong;
    int startlong;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("库存盘点");
        initStores();
        initTime();
        rlvStockCheck.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(int mode) {
                // 1: pull down to refresh, 2: pull up to load more
                switch (mode) {
                    // A pull-down restarts at page 1 and replaces whatever the adapter holds.
                    case 1:
                        page = 1;
                        initData(false);
                        break;
                    case 2:
                        // onRefreshComplete must still be called here, because no request runs
                        // that would end the pull-up indicator.
                        if (isEnd) {
                            showToast("没有更多数据了!");
                            rlvStockCheck.onRefreshComplete();
                        } else {
                            page++;
                            initData(true);
                        }

                        break;
                }
            }
        });
        // Starts the first load; each filter change below also calls setRefreshing rather than
        // calling initData directly.
        rlvStockCheck.setRefreshing();
    }

    private void initStores() {
        // The all-stores entry is inserted at index 0 so it is listed first. Its empty id equals
        // the initial storeId, so picking it before any other store triggers no reload.
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        Store store = new Store();
        store.setName("全部仓库");
        store.setId("");
        stores.add(0, store);

    }


    private void initTime() {
        // Calendar.MONTH is zero-based, which is why curTime adds 1.
        calendar = Calendar.getInstance();// 获取当前日期
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // For example, year 2024, MONTH 2 and day 5 give "2024-03-05", because DecimalFormat("00")
        // pads to two digits.
        curTime = start_year + "-" +
                new DecimalFormat("00").format(start_month + 1) + "-"
                  + new DecimalFormat("00").format(start_day);
        start_time = curTime;
        end_time = curTime;
        startlong = Integer.parseInt(curTime.replace("-", ""));
        endlong = startlong;
        tvStartTime.setText(start_time);
        tvEndTime.setText(end_time);
        // The adapter starts with null data; the first initData call fills it.
        adapter = new BossCheckOderAdapter(context, null);
        rlvStockCheck.getRefreshableView().setAdapter(adapter);
        rlvStockCheck.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as the index into the adapter's data. The
                // extras carry the order's id, code, staff, pname and add time to the detail
                // screen.
                StockCheckOrder checkOrder = adapter.getData().get(position);
                Intent intent = new Intent(context, BossCheckStockDetailActivity.class);
                intent.putExtra("order_id", checkOrder.id);
                intent.putExtra("order_code", checkOrder.code);
                intent.putExtra("staff", checkOrder.staff_name);
                intent.putExtra("pname", checkOrder.pname);
                intent.putExtra("add_time", checkOrder.add_time);
                startActivity(intent);
            }
        });
    }


    private void initData(final boolean isAddMore) {
        // isEnd is cleared before each request, so a pull-down lets pull-ups load again; onSuccess
        // sets it again when the data runs out.
        isEnd = false;
        // The date range, store and search text are read at call time, so each request uses the
        // filters as they currently stand.
        NetApi.getStockCheckOrder(start_time, end_time, page, storeId, etSearch.getText().toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        StockCheckResp resp = JsonUtil.fromJson(responseInfo.result, StockCheckResp.class);
                        if (resp.code == 1) {
                            // Twenty rows is the page-size threshold. For example, a page of
                            // exactly 20 rows leaves isEnd false, and the next pull-up asks for
                            // page+1, which may come back empty.
                            if (resp.data == null || resp.data.size() < 20) {
                                isEnd = true;
                            }
                            if (isAddMore) {
                                adapter.addAll(resp.data);
                            } else {
                                adapter.setData(resp.data);
                            }
                        } else {
                            // Any code other than 1 shows the server's message and leaves the list
                            // as it is.
                            showToast(resp.msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        rlvStockCheck.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // This undoes the page++ from the pull-up. For example, if page 3 fails,
                        // page goes back to 2 and the next pull-up asks for page 3 again.
                        if (isAddMore) {
                            page--;
                        }
                        showToast(error.errorMsg);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            // 返回键
            case android.R.id.home:
                finish();
                break;
            // Opens the screen for creating a new stock check; no code here reloads the list when
            // the user returns.
            case R.id.action_add:
                startActivity(new Intent(context, BossAddStockCheckActivity.class));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu provides the action_add item handled above.
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }

    @OnClick({R.id.tv_stock, R.id.tv_screen, R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reloads with the current search text and other filters.
            case R.id.tv_screen:
                rlvStockCheck.setRefreshing();
                break;
            case R.id.ll_start_time:
                showTimeSelcet();
                break;
            case R.id.ll_end_time:
                showfinish();
                break;
            case R.id.tv_stock:
                BossStoreChoiceDialog dialog = new BossStoreChoiceDialog(context, stores, storeId, new BossStoreChoiceDialog.OnChoiceStoreListener() {
                    @Override
                    public void OnChoiceStore(Store store) {
                        // The list reloads only when the store actually changes; choosing the
                        // current store again does nothing.
                        if (!storeId.equals(store.getId())) {
                            storeId = store.getId();
                            tvStock.setText(store.getName());
                            rlvStockCheck.setRefreshing();
                        }
                    }
                }) {
                    // Left empty: storeId is changed only in OnChoiceStore, so cancelling leaves
                    // the filter untouched.
                    @Override
                    public void cancelClick() {

                    }
                };
                dialog.show();
                break;
        }
    }

    /**
     * 显示时间选择
     *
     */
    public void showTimeSelcet() {
        // timeFormat becomes start_time as given; it must be in a dashed year-month-day form that
        // parses as a number once the dashes are removed.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // startlong is kept so that showfinish can compare end dates against it.
                startlong = Integer.parseInt(start_time.replace("-", ""));
                tvStartTime.setText(start_time);
                rlvStockCheck.setRefreshing();
            }
        }, start_year, start_month, start_day, true);
        // isuptitle is a static flag shared by every MyDatePickerDialog, so it is set again before
        // each show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // For example, with a start of 20240305, picking 2024-03-01 gives 20240301, which
                // is rejected; picking the same day is accepted.
                int picked = Integer.parseInt(timeFormat.replace("-", ""));
                // On a rejected end date, end_time and the end_* fields keep the previous
                // value, the label keeps the old text and no reload happens.
                if (picked < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    end_year = year;
                    end_month = monthOfYear;
                    end_day = dayOfMonth;
                    end_time = timeFormat;
                    endlong = picked;
                    tvEndTime.setText(end_time);
                    rlvStockCheck.setRefreshing();
                }

            }

        }, end_year, end_month, end_day, true);
        // The same shared static flag is set here as in showTimeSelcet before the end-date dialog
        // is shown.
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

}
