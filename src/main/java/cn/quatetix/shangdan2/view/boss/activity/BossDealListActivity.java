/*
 * Lists how many deals each staff member closed in a date range, starting with today, and lets the
 * user open one staff member's deal details. initView builds the list and adapter, sets today as
 * the default range and sends the first request. getStaffShop fetches the range held in startTime
 * and endTime and replaces the adapter's rows. The history menu item chains two date pickers,
 * start then end, and each dialog reopens at the last value picked. Only a valid end pick commits
 * the new range, retitles the action bar and reloads.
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

public class BossDealListActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView list;

    StaffShopAdapter adapter;

    /**
     * The click listener looks rows up here by position.
     */
    ArrayList<StaffDeal> deals;
    /**
     * startTime and endTime hold the range last sent to the server, and both are passed on to the
     * detail screen.
     */
    private String startTime;
    private String endTime;
    /**
     * Start string from the first picker, held here until the end picker commits it to startTime.
     */
    private String pickedStartTime;
    private Calendar calendar;
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_month;
    private int end_day;
    private int end_year;
    /**
     * Today's date in the same dash-separated form, used only to decide which action bar title to
     * show.
     */
    private String curTime;
    /**
     * Dash-free numeric forms of the picked start and end, compared to reject an end that comes
     * before the start.
     */
    int startlong;
    int endlong;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_deal_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("成交单数");
        deals = new ArrayList<>();
        adapter = new StaffShopAdapter(context,deals);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StaffDeal deal = deals.get(position);
                // This is a string compare, so only a count of exactly "0" shows the toast; any
                // other value opens the detail screen with the staff id, the staff name and the
                // current range.
                if(deal.getNum().equals("0")){
                    showToast("该业务员下暂无成交订单!");
                }else{
                    Intent intent = new Intent(context,BossDealDetailActivity.class);
                    intent.putExtra("staffId",deal.getStaffId());
                    intent.putExtra("staffName",deal.getStaffName());
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    startActivity(intent);
                }
            }
        });
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_day = start_day;
        end_month = start_month;
        end_year = start_year;
        // Calendar months are zero-based, so one is added, and DecimalFormat("00") pads to two
        // digits; for example, month index 8 and day 5 give "09" and "05".
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        startTime = curTime;
        endTime  = curTime;
        getStaffShop();
    }

    private void getStaffShop() {
        // The request reads startTime and endTime at call time, so callers must set them first.
        NetApi.getBossDealList(context, startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<StaffDeal> temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<StaffDeal>>() {
                });
                // A null parse result keeps the current rows and shows a toast, while any non-null
                // list, even an empty one, replaces them all.
                if (temps != null) {
                    adapter.addAll(temps);
                } else {
                    showToast("暂无成交数量!");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if(item.getItemId() == R.id.action_history){
            showTimeSelcet();
        }
        // Both handled items still fall through to the base class.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the start picker at the last chosen start; its callback stores the pick and then opens
     * the end picker, so a new range is only applied after both picks.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                pickedStartTime = timeFormat;
                // Dashes are removed and the rest is parsed as an int, which orders picks
                // correctly only while the picker's string keeps a fixed-width year-month-day
                // layout; any other non-digit character makes parseInt throw
                // NumberFormatException.
                startlong = Integer.parseInt(pickedStartTime.replace("-", ""));
                showfinish();
            }

        }, start_year, start_month, start_day, true);
        // isuptitle is a static flag shared by every instance of the dialog class, so it is set
        // again before each show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    /**
     * Opens the end picker at the last chosen end; a valid pick commits pickedStartTime and the
     * end, sets the title and reloads.
     */
    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                endlong = Integer.parseInt(timeFormat.replace("-", ""));
                // An end date before the start date is rejected with a toast and no request is
                // sent; startTime and endTime keep the range currently shown.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    startTime = pickedStartTime;
                    endTime = timeFormat;
                    // A one-day range ending with today's string restores the plain title, a
                    // single other day shows that day, and a longer range shows start~end; every
                    // branch reloads.
                    if (startTime.equals(endTime) && endTime.endsWith(curTime)) {
                        getSupportActionBar().setTitle("成交单数");
                        getStaffShop();
                    } else {
                        if (startTime.equals(endTime)) {
                            getSupportActionBar().setTitle(startTime + " 成交单数");
                        } else {
                            getSupportActionBar().setTitle(startTime + "~" + endTime + " 成交单数");
                        }
                        getStaffShop();
                    }
                }
            }

        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    /**
     * Adapter over StaffDeal rows kept in the base class's raw datas list, so each row casts its
     * item back to StaffDeal.
     */
    static class StaffShopAdapter extends BaseListAdapter<StaffShopAdapter.ViewHolder> {

        public StaffShopAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * Replaces the rows rather than appending, so each request's result overwrites the
         * previous range.
         */
        @Override
        public void addAll(List mList) {
            datas.clear();
            datas.addAll(mList);
            notifyDataSetChanged();
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_deal_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            holder.name.setText(((StaffDeal)datas.get(position)).getStaffName());
            // num is shown as received, with the unit appended.
            holder.countView.setText(((StaffDeal)datas.get(position)).getNum()+" 单");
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

    /**
     * Gson model for one response row: the annotations map the server's snake_case keys, and num
     * stays a String, which the click handler compares to "0".
     */
    static class StaffDeal{
        @SerializedName("staff_id")
        String staffId;
        @SerializedName("staff_name")
        String staffName;
        @SerializedName("num")
        String num;

        public StaffDeal(){

        }

        public StaffDeal(String staffId,String staffName,String num){
            this.staffId = staffId;
            this.staffName = staffName;
            this.num = num;
        }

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

}
