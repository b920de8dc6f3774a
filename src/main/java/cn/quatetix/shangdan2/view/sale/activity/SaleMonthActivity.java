/*
 * Shows the current month's sales as six swipeable tabs: five use SaleMonthSaleFragment with
 * different type codes and one uses SaleMonthRepFragment. initView builds a year-month string from
 * the device calendar and gives it to every fragment when it is created. Picking a date from the
 * history menu item stores the date in the year, month, day and time fields. It then pushes the
 * picked string to all fragments through notifyChange, and the stored fields make the picker
 * reopen on the last choice.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.sale.fragment.SaleMonthRepFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSaleFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SaleMonthActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    private List<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    /**
     * Date the picker opens on; month is zero-based as Calendar returns it, and day stays 0 until
     * a date has been picked.
     */
    private int year, month, day;
    private Calendar calendar;
    /**
     * Last date string reported by the picker; the same value goes into every fragment's Bundle.
     */
    private String time;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("本月销售情况");

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        fragments = new ArrayList<>();
        // Calendar months are zero-based, so one is added and the result padded to two digits:
        // month 8 becomes "09", giving year + "-09".
        String time = year + "-" + new DecimalFormat("00").format((month + 1));
        Bundle bundle = new Bundle();
        bundle.putString("shopId", "0");
        bundle.putString("time", time);
        bundle.putString("userId", SDApp.getUserId_2());
        // List order is the tab order; the second argument is each list fragment's type code (1,
        // 3, 4, 5, 6), while the transfer tab uses its own fragment class and takes no code.
        fragments.add(SaleMonthSaleFragment.newInstance("销售", "1", time, ""));
        fragments.add(SaleMonthSaleFragment.newInstance("陈列", "3", time, ""));
        fragments.add(SaleMonthSaleFragment.newInstance("预存款", "4", time, ""));
        fragments.add(SaleMonthSaleFragment.newInstance("退货", "5", time, ""));
        fragments.add(SaleMonthRepFragment.newInstance("调货", time, ""));
        fragments.add(SaleMonthSaleFragment.newInstance("清欠", "6", time, ""));

        if (fragments != null) {

            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            mViewpager.setAdapter(pagerAdapter);
            // A limit of 10 is larger than the six pages, so all pages are created and kept rather
            // than rebuilt as the user swipes.
            mViewpager.setOffscreenPageLimit(10);
            mTabs.setViewPager(mViewpager);

            mTabs.setTextSelectColor(getResources().getColor(R.color.black));
            mTabs.setTextColor(getResources().getColor(R.color.gray));
            // Colors are ARGB ints, so 0 makes the dividers fully transparent.
            mTabs.setDividerColor(0);
            mTabs.setUnderlineColor(0xFFDD7D7C);
            mTabs.setUnderlineHeight(1);
            mTabs.setIndicatorColor(0xFFDD7D7C);
            mTabs.setIndicatorHeight(3);
        }

    }

    /**
     * Adds nothing to BaseFragmentPagerAdapter; it only passes the fragment manager and fragment
     * list through.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the history item opens the picker; both return true to
        // consume the event, and any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opens the picker on the stored year, month and day, so a second opening starts from the
     * previous choice.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog dialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                SaleMonthActivity.this.year = year;
                SaleMonthActivity.this.month = monthOfYear;
                SaleMonthActivity.this.day = dayOfMonth;
                SaleMonthActivity.this.time = timeFormat;
                L.d(timeFormat);
                // Each fragment gets its own new Bundle with the picked string, an empty shopId
                // and the current user id.
                for (BaseFragment baseFragment : fragments) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time", time);
                    bundle.putString("shopId", "");
                    bundle.putString("userId", SDApp.getUserId_2());
                    baseFragment.notifyChange(bundle);
                }

            }
        }, year, month, day, false);
        dialog.show();
    }


}
