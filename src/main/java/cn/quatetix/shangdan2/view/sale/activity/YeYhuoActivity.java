/*
 * 一家客户的余额和余货：两页，YueFragment（余额，可充值）和 YuhuoFragment（余货）。
 * 打开它带 "shop"。充值成功后 YeAddActivity 把 isref 置 true，回到这里时两页重新建立。
 */
package cn.quatetix.shangdan2.view.sale.activity;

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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.view.sale.fragment.YueFragment;
import cn.quatetix.shangdan2.view.sale.fragment.YuhuoFragment;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class YeYhuoActivity extends BaseActivity {
    /**
     * 余额有变动（充值完成）时置 true，本页回到前台时重新加载两页。
     */
    public static boolean isref;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;

    Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ye_yhuo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Cleared on each creation so that a flag left set by an earlier balance change does not
        // cause a second rebuild at the first onResume.
        isref = false;
        shop = getIntent().getParcelableExtra("shop");
        // With no shop passed, the title falls back to the generic 余额余货, and the pages are still
        // created with a null shop.
        initActionBar(shop == null ? "余额余货" : shop.getName());
        mTabs.setShouldExpand(true);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setIndicatorColor(0xffdd7d7c);
        setPages();
    }

    /**
     * Builds fresh YueFragment and YuhuoFragment instances for the current shop and sets a new
     * adapter, then rebinds the tab strip. The strip reads its titles from the pager's adapter, so
     * setViewPager comes after setAdapter.
     */
    void setPages() {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(YueFragment.newInstance(shop));
        fragments.add(YuhuoFragment.newInstance(shop));
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        mTabs.setViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before rebuilding, so one balance change causes one rebuild. Because
        // isref is static, whichever instance resumes next consumes it.
        if (isref) {
            isref = false;
            setPages();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Consumes the home click here, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 两页的标题固定为“余额”“余货”（两个页面的 arguments 里没有 title）。
     */
    class PagerAdapter extends BaseFragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragmentList) {
            super(fm, fragmentList);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 is titled 余货; with the two pages from setPages, that is
            // position 1.
            return position == 0 ? "余额" : "余货";
        }
    }
}
