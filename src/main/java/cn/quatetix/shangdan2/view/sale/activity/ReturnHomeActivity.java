/*
 * Opens a shop's return screen as two swipeable tabs: a return fragment first and an exchange
 * fragment second. Both fragments are built for the shop read from the launching intent's "shop"
 * extra. initView uses mTabs and mViewpager, so they must already be bound to the layout from
 * getLayoutResId when it runs. The tab strip is attached to the pager only after the pager has its
 * adapter, then styled. The up button closes the screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnHomeActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewpager;

    private Shop mShop;
    ReturnGoodsFragment returnGoodsFragment;
    ReturnGoodsReplaceFragment returnGoodsFragment_t;

    private MyPagerAdapter pagerAdapter;
    private ArrayList<Product> products;

    ArrayList<ProUnitBean> ProUnitlist;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "shop" extra is required: with no shop, mShop is null and getName throws.
        mShop = getIntent().getParcelableExtra("shop");
        initActionBar(mShop.getName());

        // Each fragment gets a title, the shop and a type number (1 for return, 2 for exchange),
        // passed through as they are.
        returnGoodsFragment = ReturnGoodsFragment.newInstance("退货", mShop, 1);
        returnGoodsFragment_t = ReturnGoodsReplaceFragment.newInstance("调换货", mShop, 2);
        // The list order fixes the tab order: the return fragment is page 0 and the exchange
        // fragment is page 1.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(returnGoodsFragment, returnGoodsFragment_t));

        mViewpager.setAdapter(pagerAdapter);
        // A limit of 10 is above the two pages, so neither fragment is torn down when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(10);
        mTabs.setShouldExpand(true);
        // The adapter must be set on the pager first, because the tab strip builds its tabs from
        // the pager's adapter and refuses a pager without one.
        mTabs.setViewPager(mViewpager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        // The underline and the indicator share this color; the indicator is drawn 3 high over a
        // 1-high underline, so the selected tab stands out.
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    /**
     * MyPagerAdapter adds nothing of its own; all paging behavior comes from
     * BaseFragmentPagerAdapter over the given fragment list.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home (up) item just finishes this screen. Any other item falls through to the
            // superclass, whose result is returned.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
