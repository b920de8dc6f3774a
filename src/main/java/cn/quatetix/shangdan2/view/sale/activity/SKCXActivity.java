/*
 * Searches records by shop name, date range and money range and pages the results into a
 * pull-to-refresh list. search copies the filter views into string fields, then calls
 * setRefreshing on the list. getDatas is reached only from the list's refresh listener: pulling
 * down loads page 1 and replaces the list, pulling up loads the next page and appends it. Filters
 * are read only when submit is pressed, so later pulls reuse the last submitted values; before any
 * submit they are null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SKCXActivity extends BaseActivity {


    @InjectView(R.id.shopSearch)
    EditText mShopSearch;
    @InjectView(R.id.startTime)
    Button mStartTime;
    @InjectView(R.id.endTime)
    Button mEndTime;
    @InjectView(R.id.startMoney)
    EditText mStartMoney;
    @InjectView(R.id.endMoney)
    EditText mEndMoney;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mCommonRefreshList;

    /**
     * These hold the dates currently picked. initSelect starts them at one month ago and now, and
     * each picker dialog opens at its own date.
     */
    Calendar startDate;
    Calendar endDate;
    ArrayList<SKInfo> skInfos;
    SKAdapter adapter;
    /**
     * The page is 1-based. Page 1 makes a response replace the list; a higher page makes it
     * append.
     */
    int page = 1;

    /**
     * These are the filters as of the last submit; getDatas sends these, not the live view
     * contents.
     */
    String shopName;
    String startTime;
    String endTime;
    String minMoney;
    String maxMoney;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skcx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("收款查询");
        initSelect();
        initList();
    }

    private void initSelect() {
        startDate = Calendar.getInstance();
        // Calendar clamps the day when it subtracts a month: a start on the 31st of a 30-day month
        // lands on the 30th, not in the month after.
        startDate.add(Calendar.MONTH, -1);
        endDate = Calendar.getInstance();

        mStartTime.setText(TimeUtils.getTime(startDate.getTimeInMillis(), new SimpleDateFormat("yyy-MM-dd")));
        mEndTime.setText(TimeUtils.getTime(endDate.getTimeInMillis(), new SimpleDateFormat("yyy-MM-dd")));
    }

    @OnClick(R.id.startTime)
    public void clickStartTime() {
        // Only year, month and day are changed; the time of day from Calendar.getInstance is kept.
        // The start and end dates are picked independently and are not compared.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                startDate.set(Calendar.YEAR, year);
                startDate.set(Calendar.MONTH, monthOfYear);
                startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The button text, not the Calendar, is what search later reads and sends.
                mStartTime.setText(TimeUtils.getTime(startDate.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
        },
                startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.endTime)
    public void clickEndTime() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                endDate.set(Calendar.YEAR, year);
                endDate.set(Calendar.MONTH, monthOfYear);
                endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // This mirrors the start picker, but only for endDate and the end button.
                mEndTime.setText(TimeUtils.getTime(endDate.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
        },
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void initList() {
        skInfos = new ArrayList<SKInfo>();
        adapter = new SKAdapter(context, skInfos);
        mCommonRefreshList.getRefreshableView().setAdapter(adapter);
        // 3: pull from both ends
        mCommonRefreshList.setMode(3);
        mCommonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pulled down to refresh, 2: pulled up to load the next page
                if (mode == 1) {
                    // Resetting to 1 makes onSuccess replace the adapter's data instead of
                    // appending to it.
                    page = 1;
                    getDatas();
                } else if (mode == 2) {
                    // page is raised before the request and rolled back if the load fails, so the
                    // next pull up asks for the same page again.
                    page++;
                    getDatas();
                }
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void search() {
        // Text is copied as is, so empty fields are sent as empty strings.
        shopName = mShopSearch.getText().toString();
        startTime = mStartTime.getText().toString();
        endTime = mEndTime.getText().toString();
        minMoney = mStartMoney.getText().toString();
        maxMoney = mEndMoney.getText().toString();
        // setRefreshing starts the list's refresh; a search that does not reach the refresh
        // listener sends no request.
        mCommonRefreshList.setRefreshing();
    }

    private void getDatas() {
        // The money bounds are passed max first, then min, in the order this NetApi call takes
        // them.
        NetApi.searchShouKuan(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shopName, startTime, endTime, maxMoney, minMoney, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to check error and msg, then, when
                // error is -1, as SKInfoResp to read the rows under "data".
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    SKInfoResp resp = JsonUtil.fromJson(responseInfo.result, SKInfoResp.class);
                    // For example, after two pull-ups the page is 3, and its rows are appended
                    // after those of pages 1 and 2.
                    if (page == 1) {
                        adapter.changeData(resp.getSkInfos());
                    } else {
                        adapter.addAll(resp.getSkInfos());
                    }
                } else {
                    showToast(baseResp.getMsg());
                    // The rollback undoes the pull-up increment: a failed page 3 returns to 2, so
                    // the next pull-up asks for 3 again. Page 1 never drops below 1.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFinish() {
                // The refresh indicator is ended here, not in onSuccess or onFailure, so neither
                // branch has to end it itself.
                mCommonRefreshList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                // Same rollback as on an error response, so a failed network load can be retried
                // by pulling up again.
                if (page > 1) page--;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The up button only finishes this screen; the filters and results are not kept
            // anywhere.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * One result row mapped by Gson from the JSON keys time, cust_name and coll_total_money. All
     * three are strings, so the money is shown exactly as the server sends it.
     */
    static class SKInfo {
        @SerializedName("time")
        String time;
        @SerializedName("cust_name")
        String shop;
        @SerializedName("coll_total_money")
        String money;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Extending BaseResp lets the same JSON carry the error code and message alongside the rows;
     * getSkInfos is null if "data" is absent.
     */
    static class SKInfoResp extends BaseResp {
        @SerializedName("data")
        ArrayList<SKInfo> skInfos;

        public ArrayList<SKInfo> getSkInfos() {
            return skInfos;
        }

        public void setSkInfos(ArrayList<SKInfo> skInfos) {
            this.skInfos = skInfos;
        }
    }

    /**
     * The adapter takes a raw List and casts each item to SKInfo when binding a row, so any other
     * element type throws ClassCastException.
     */
    static class SKAdapter extends BaseListAdapter<SKAdapter.ViewHolder> {

        public SKAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_skcx;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The time, shop name and money go straight into the row's text views, with no
            // formatting.
            SKInfo info = (SKInfo) datas.get(position);
            holder.mTime.setText(info.getTime());
            holder.mShop.setText(info.getShop());
            holder.mMoney.setText(info.getMoney());
        }

        /**
         * The three fields are filled by SKCXActivity$SKAdapter$ViewHolder$$ViewInjector from the
         * row layout item_skcx.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.shop)
            TextView mShop;
            @InjectView(R.id.money)
            TextView mMoney;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
