/*
 * Shows shop photos in one PCLInfoFragment, filtered by shop, staff and a date range. The intent's
 * type extra picks the mode. With 1, the range starts a year before today and ends today. With any
 * other value, today is both the start and the end. The history menu item opens a date picker: in
 * mode 1 a second picker then asks for the end date and checks the order, and otherwise the picked
 * day becomes both ends. Both paths finish in updatePhoto, which reloads the fragment from the
 * stored ids and date strings.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;

public class SalePCLInfoActivity extends BaseActivity {

    String staffID = "-1";
    String shopID = "-1";
    Staff curStaff;
    private Calendar calendar;
    /**
     * Picker positions for the two ends of the range; months are zero-based as Calendar gives
     * them.
     */
    private int start_year, start_month, start_day, end_year, end_month, end_day;
    String start_time, end_time;
    /**
     * start_time and end_time with the dashes removed and parsed as ints; when both strings use
     * the same padded year-month-day layout, a later date gives a larger number.
     */
    int startlong, endlong;
    @InjectView(R.id.rootView)
    FrameLayout mRootView;
    PCLInfoFragment fragment;
    private String curTime;
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pcl_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("店铺照片");
        type = getIntent().getIntExtra("type", 0);
        calendar = Calendar.getInstance();
        // The end is read before any shift, so it is today in both modes.
        end_month = calendar.get(Calendar.MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_day = calendar.get(Calendar.DATE);
        if (type == 1) {
            // In mode 1 only the start moves back one year; the end fields were already filled
            // from today.
            calendar.add(Calendar.YEAR, -1);
        }
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DATE);
        // The month gets one added, and month and day are padded to two digits: month 2 and day 5
        // give "-03-05".
        curTime = start_year + "-" + new DecimalFormat("00").format((start_month + 1)) + "-" + new DecimalFormat("00").format((start_day));
        start_time = curTime;

        end_time = end_year + "-" + new DecimalFormat("00").format((end_month + 1)) + "-" + new DecimalFormat("00").format((end_day));
        // An empty shop or staff id is replaced by "-1" before it reaches the fragment.
        shopID = getIntent().getStringExtra("shopId");
        if (shopID.isEmpty()) {
            shopID = "-1";
        }

        staffID = getIntent().getStringExtra("staffId");
        if (staffID.isEmpty()) {
            staffID = "-1";
        }
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one already placed in rootView.
        if (savedInstanceState == null) {
            fragment = PCLInfoFragment.newInstance(shopID, staffID, start_time, end_time);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rootView, fragment)
                    .commit();
        } else {
            fragment = (PCLInfoFragment) getSupportFragmentManager().findFragmentById(R.id.rootView);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_history:
                showTimeSelcet();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens on the stored start date. The static isuptitle flag is shared by every
     * MyDatePickerDialog, so it is cleared just before this dialog is shown.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // Kept so the end picker in showfinish can compare against it.
                startlong =  Integer.parseInt(start_time.replace("-", ""));
                // Mode 1 waits for an end date before reloading; otherwise the one picked day
                // becomes both start and end and the list reloads at once.
                if (type == 1) {
                    showfinish();
                } else {
                    end_year = year;
                    end_month = monthOfYear;
                    end_day = dayOfMonth;
                    end_time = timeFormat;
                    updatePhoto();
                }

            }
        }, start_year, start_month, start_day, true);
        MyDatePickerDialog.isuptitle = false;
        if (type == 0) {
            datePickerDialog.setTitle("请选择时间");
        } else {
            datePickerDialog.setTitle("请选择开始时间");
        }
        datePickerDialog.show();
    }

    /**
     * Second step of mode 1: picks the end date, starting from the previous end, and reloads only
     * when endlong is not below startlong, so equal dates give a one-day range. The end fields are
     * stored before the check, so a rejected end still becomes the picker's next starting date.
     */
    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                endlong =  Integer.parseInt(end_time.replace("-", ""));
                if (endlong<startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    updatePhoto();
                }

            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();

    }

    /**
     * Reloads the fragment's list with the current shop and staff ids and the start and end
     * strings.
     */
    public void updatePhoto() {
        fragment.refreshListView(shopID, staffID, start_time, end_time, 1);
    }
}
