/*
 * Lists each staff member under the signed-in supervisor with the number of shops they maintained
 * on one date, starting with today. initView formats today's date into time and calls
 * getStaffShop, whose success callback swaps in the list rows. The menu's history item opens a
 * date picker that stores a new time and requests again. Tapping a row opens
 * BossMaintainPeopleActivity with that staff id and the current time, so the detail screen covers
 * the same date.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossMaintainShopActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter; the click handler looks rows up in it by position.
     */
    ArrayList<Maintain> shops;
    StaffShopAdapter adapter;
    @InjectView(R.id.list)
    ListView list;
    /**
     * Date string sent with each request and passed on to the detail screen; replaced whenever a
     * date is picked.
     */
    private String time;
    private int year;
    /**
     * Zero-based month, as Calendar and the picker use it; one is added only when formatting.
     */
    private int month;
    private int day;
    /**
     * Last date fetched; onDateSet compares against it to skip a repeat request.
     */
    private String curTime;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_maintain_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("维护门店");
        shops = new ArrayList<Maintain>();
        adapter = new StaffShopAdapter(context, shops);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // shops must hold the rows the adapter shows, in the same order, for the tapped
                // row's staff id to be the one sent.
                Maintain shop = shops.get(position);
                Intent intent = new Intent(context, BossMaintainPeopleActivity.class);
                intent.putExtra("staffId", shop.getStaffId());
                intent.putExtra("time",time);
                startActivity(intent);
            }
        });
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds the date as year-month-day: one is added to the zero-based month and
        // DecimalFormat("00") pads to two digits, so month 0 and day 9 give "-01-09".
        curTime = year + "-" + new DecimalFormat("00").format(month + 1) + "-" + new DecimalFormat("00").format(day);
        time = curTime;
        getStaffShop();
    }


    private void getStaffShop() {
        // The staff list is scoped by the signed-in user's id from SDApp.getUserId_2 and by the
        // selected date.
        NetApi.getBossMaintainList(context, SDApp.getUserId_2(),time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<Maintain> temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Maintain>>() {
                });
                // An empty or unparsable result shows a toast and empties the list, so the
                // previous date's rows are not left on screen.
                if (temps != null && temps.size() > 0) {
                    adapter.changeData(temps);
                } else {
                    adapter.changeData(new ArrayList<Maintain>());
                    showToast("暂无维护门店数据");
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner; only initView shows it, so reloads after a date change run
                // without one.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });

    }

    /**
     * One row of the staff list: staff_id, staff_name and the shop count under "zhi", all strings;
     * the count is displayed but never calculated with.
     */
    static class Maintain {
        @SerializedName(value = "staff_id")
        String staffId;
        @SerializedName(value = "staff_name")
        String staffName;
        @SerializedName(value = "zhi")
        String count;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }


    /**
     * Shows each Maintain as its staff name and its count plus " 家", so a count of "7" reads "7
     * 家".
     */
    static class StaffShopAdapter extends BaseListAdapter<StaffShopAdapter.ViewHolder> {

        public StaffShopAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_pay_staff;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The constructor takes a raw List, so rows are cast to Maintain before reading them.
            holder.name.setText(((Maintain) datas.get(position)).getStaffName());
            holder.countView.setText(((Maintain) datas.get(position)).getCount() + " 家");
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.countView)
            TextView countView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sale_today menu supplies the action_history item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen; every item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the date picker on the last chosen year, month and day. Choosing a date stores the
     * date string and those fields, and reloads the list when the date differs from curTime.
     */
    public void showTimeSelcet() {

        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // The picker's own formatted string becomes the request date, so it must have the
                // same form as the curTime built in initView for the comparison and the server
                // query to work.
                time = timeFormat;
                // Keeping the picked parts makes the next dialog open on this date rather than
                // today.
                BossMaintainShopActivity.this.year = year;
                BossMaintainShopActivity.this.month = monthOfYear;
                BossMaintainShopActivity.this.day = dayOfMonth;
                // Reload only when a different date was picked
                if (!time.equals(curTime)) {
                    curTime = time;
                    getStaffShop();
                }

            }
        }, year, month, day, true);
        datePickerDialog.show();
    }


}
