/*
 * Builds a profit-ranking pager with one BossProDataFragment per calendar month, from twelve
 * months back to the current month, and links a tab strip to it. Each fragment gets its month's
 * first and last day as dates and a year-month title; after creation the pager jumps to the last
 * tab, the current month.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment;

import com.astuetz.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 销售报表_boss利润排名
 */
public class BossRankProActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    private MyPagerAdapter pagerAdapter;
    private List<BossProDataFragment> fragments;
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_rank_pro;
    }

    /**
     * 初始化view与数据
     *
     * @param savedInstanceState 之前保存的数据
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("销售报表(利润排名)");
        fragments = new ArrayList<>();
        // i runs from 12 down to 0, giving 13 pages in date order; page 12 (i = 0) is the current
        // month.
        for(int i=12;i>=0;i--){
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH,-i);
            // Moving the month first and then setting the day gives the range: with i = 1 the
            // calendar goes one month back, day 1 is the start, and that month's actual maximum
            // (28 to 31) is the end.
            calendar.set(Calendar.DAY_OF_MONTH,1);
            String startTime = TimeUtils.getTime(calendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd"));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endTime = TimeUtils.getTime(calendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd"));
            // Calendar.MONTH counts from 0, so 1 is added for the title.
            BossProDataFragment fragment = BossProDataFragment.newInstance("0","0",calendar.get(Calendar.YEAR)+"年"+
                    (calendar.get(Calendar.MONTH)+1)+"月",2,startTime,endTime,-1,0);
            L.d("time->"+startTime+"==="+endTime);
            fragments.add(fragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mViewPager);

        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Index 12 is the current month, so the pager opens on it without an animation.
        mViewPager.setCurrentItem(12,false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds nothing to BaseFragmentPagerAdapter; it only passes the manager and fragment list on.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager mfragmentManager, List<? extends BaseFragment> mFragmentList) {
            super(mfragmentManager, mFragmentList);
        }
    }
}
