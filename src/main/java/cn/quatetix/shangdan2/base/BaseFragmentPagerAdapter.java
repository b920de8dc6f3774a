/*
 * Serves a list of BaseFragment pages to a ViewPager and takes each tab title from the page's
 * arguments.
 */
package cn.quatetix.shangdan2.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以一组 BaseFragment 为页面的 ViewPager 适配器; 页标题取各页 arguments 里的 "title"。
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    protected List<? extends BaseFragment> fragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<? extends BaseFragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing on size().
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Bundle args = fragmentList.get(position).getArguments();
        // Pages created without arguments, or without a "title" key, get a null title.
        return args == null ? null : args.getString("title");
    }
}
