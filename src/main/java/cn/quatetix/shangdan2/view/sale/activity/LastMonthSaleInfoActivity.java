/*
 * Shows a shop's sales for one month as three swipeable pages, each a SaleMonthSaleFragment,
 * switched by a tab strip. The shop and a time string come from the intent. Picking a date in the
 * menu's date dialog stores the new year, month and day, retitles the action bar and pushes the
 * new time into every page. The fragments list is shared between the pager adapter and the date
 * callback, so both act on the same page instances.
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
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSaleFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LastMonthSaleInfoActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    SaleInfoPagerAdapter pagerAdapter;
    /**
     * The same instances are given to the pager adapter and notified in showTimeSelcet, so this
     * list must not be replaced after setup.
     */
    ArrayList<SaleMonthSaleFragment> fragments;
    Shop mShop;
    String time;
    /**
     * year, month and day seed the date dialog. They start from the intent's time and are
     * overwritten on each pick, so the dialog reopens at the last chosen date.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_last_month_sale_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are required. A missing "shop" fails at mShop.getId(), and a missing "time"
        // fails at the split below.
        mShop = getIntent().getParcelableExtra("shop");
        time = getIntent().getStringExtra("time");
        initActionBar("上月销售");
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        Bundle mBundle = new Bundle();
        mBundle.putString("shopId", mShop.getId());
        mBundle.putString("time", time);
        mBundle.putString("shopid", mShop.getId());

        // time must contain at least one '-' with numbers on both sides, such as "YYYY-MM".
        // Otherwise tem[1] or parseInt throws.
        String[] tem=time.split("-");
        year=Integer.parseInt(tem[0]);
        month=Integer.parseInt(tem[1]);

        // Each page gets its tab title, a type code, the current time and the shop id. Tab order
        // follows the order of these adds.
        fragments.add(SaleMonthSaleFragment.newInstance("销售", "1", time, mShop.getId()));
        fragments.add(SaleMonthSaleFragment.newInstance("陈列", "3", time, mShop.getId()));
        fragments.add(SaleMonthSaleFragment.newInstance("预存款", "4", time, mShop.getId()));

        // A limit equal to the page count (3) keeps every page alive when off screen, so switching
        // tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(fragments.size());

        pagerAdapter = new SaleInfoPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(10);

        mTabs.setShouldExpand(true);
        // setViewPager must follow setAdapter, because the strip reads its tabs from the pager's
        // adapter.
        mTabs.setViewPager(mViewPager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(0);
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items here. The menu is shown, and action_history is handled
        // below when present.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and the history item count as handled, returning true. Any other item returns
        // whatever the superclass decides.
        boolean flag = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            flag = super.onOptionsItemSelected(item);
        }

        return flag;
    }

    public void showTimeSelcet() {
        // The dialog opens at the stored year, month and day. day is 0 until the first pick, since
        // only year and month are set from the intent.
        MyDatePickerDialog dialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean hasDayPicker, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                LastMonthSaleInfoActivity.this.year=year;
                LastMonthSaleInfoActivity.this.month=monthOfYear;
                LastMonthSaleInfoActivity.this.day=dayOfMonth;

                time = timeFormat;
                getSupportActionBar().setTitle("销售:" + time);
                // Only the new time is sent to each page, under "time". The shop id each page
                // received at creation is kept.
                for (SaleMonthSaleFragment saleFragment : fragments) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time", time);
                    saleFragment.notifyChange(bundle);
                }
            }
        }, year, month, day, false);
        dialog.show();
    }



    /**
     * Serves the shared fragment list to the ViewPager through BaseFragmentPagerAdapter, with the
     * pages in list order.
     */
    class SaleInfoPagerAdapter extends BaseFragmentPagerAdapter {
        public SaleInfoPagerAdapter(FragmentManager mFragmentManager, List<SaleMonthSaleFragment> fragmentList) {
            super(mFragmentManager,fragmentList);
        }
    }
}
