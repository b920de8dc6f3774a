/*
 * Hands a ViewPager a fixed list of ready-built views, one per page. The page count is read once
 * in the constructor, so views added to the list later are not counted.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 图片适配器: each page is one prebuilt view of the list (e.g. PhotoPopView's gallery).
 */
public class MyPageAdapter extends PagerAdapter {
    private ArrayList<View> listViews;// content
    private int size;// 页数

    public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
        this.listViews = listViews;
        size = listViews == null ? 0 : listViews.size();
    }

    @Override
    public int getCount() {// 返回数量
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 销毁view对象
        // position % size maps a page position onto the list; with an empty list getCount is 0, so
        // no page is created or removed.
        container.removeView(listViews.get(position % size));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {// 创建view对象
        container.addView(listViews.get(position % size), 0);
        return listViews.get(position % size);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
