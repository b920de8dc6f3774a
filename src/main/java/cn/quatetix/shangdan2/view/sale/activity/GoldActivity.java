/*
 * Shows the user's gold. Two fragments, incoming then outgoing, sit in a ViewPager linked to a tab
 * strip, and a network request fills the two totals. initView runs the setup in a set order:
 * action bar, fragments, then the pager that needs the fragment list, then the request. The up
 * button finishes the activity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.GoldInfoResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.fragment.GoldInFragment;
import cn.quatetix.shangdan2.view.sale.fragment.GoldOutFragment;

import com.astuetz.PagerSlidingTabStrip;

import java.util.Arrays;
import java.util.List;

public class GoldActivity extends BaseActivity {
    @InjectView(R.id.goldTabs)
    PagerSlidingTabStrip mGoldTabs;
    @InjectView(R.id.goldViewPager)
    ViewPager mGoldViewPager;
    @InjectView(R.id.haveGold)
    TextView mHaveGold;
    @InjectView(R.id.lostGold)
    TextView mLostGold;

    GoldPagerAdapter goldPagerAdapter;
    GoldOutFragment goldOutFragment;
    GoldInFragment goldInFragment;
    List<BaseFragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gold;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        initFragment();
        initViewPager();
        getGoldInfo();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Title, back arrow and an empty icon drawable; zero elevation keeps the bar flat above
        // the tabs.
        actionBar.setTitle("我的金币");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0f);
    }

    private void initFragment() {
        goldInFragment = GoldInFragment.newInstance();
        goldOutFragment = GoldOutFragment.newInstance();
        // A fixed-size list; the adapter gets the pages in this order, incoming before outgoing.
        fragments = Arrays.asList(new BaseFragment[]{goldInFragment, goldOutFragment});
    }

    private void initViewPager() {
        goldPagerAdapter = new GoldPagerAdapter(getSupportFragmentManager(), fragments);
        mGoldViewPager.setAdapter(goldPagerAdapter);
        // The adapter is set before setViewPager, because the tab strip reads its pages from the
        // pager's adapter.
        mGoldTabs.setViewPager(mGoldViewPager);
        mGoldTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mGoldTabs.setTextColor(getResources().getColor(R.color.gray));
        // The divider is fully transparent, and the underline and indicator share one colour
        // value, at heights 1 and 3.
        mGoldTabs.setDividerColor(0x00000000);
        mGoldTabs.setUnderlineColor(0xffdd7d7c);
        mGoldTabs.setUnderlineHeight(1);
        mGoldTabs.setIndicatorColor(0xffdd7d7c);
        mGoldTabs.setIndicatorHeight(3);
    }

    private void getGoldInfo() {
        NetApi.getGoldInfo(context, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error code of -1 is the success case here: only then is the same body parsed
                // again as GoldInfoResp. Any other code leaves the totals unchanged.
                if (baseResp.getError() == -1) {
                    GoldInfoResp infoResp = JsonUtil.fromJson(responseInfo.result, GoldInfoResp.class);
                    mHaveGold.setText(infoResp.getHaveGold());
                    mLostGold.setText(infoResp.getLostGold());
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Adds nothing of its own; paging comes entirely from BaseFragmentPagerAdapter.
     */
    class GoldPagerAdapter extends BaseFragmentPagerAdapter {

        public GoldPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow set in initActionBar closes the activity; other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
