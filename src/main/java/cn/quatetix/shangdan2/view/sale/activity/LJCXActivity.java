/*
 * Shows the promotions of the shop passed in the "shop" extra on two swipeable pages. Each page is
 * a ListView backed by its own ActiveAdapter, placed in the ViewPager by ListPageAdapter and
 * titled by PagerSlidingTabStrip. getListData runs on every onResume, so both pages reload after
 * returning from LJCXAddActivity or LJCXDetailActivity. The response is parsed into lscxBean,
 * whose two lists feed page 0 and page 1. Tapping a row opens LJCXDetailActivity with that item in
 * the "act" extra.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.LjcxActive;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LJCXActivity extends BaseActivity {

    @InjectView(R.id.tabs) PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager) ViewPager viewPager;
    /**
     * Read once in initView. Its id keys the request in getListData, and the shop is forwarded to
     * LJCXAddActivity.
     */
    private Shop shop;
    private ActiveAdapter actAdapter;
    private ActiveAdapter stopAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ljcx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");

        initActionBar("累计促销");

        // Both adapters start empty and are filled only when the request started in onResume
        // returns.
        actAdapter = new ActiveAdapter(context, new ArrayList<LjcxActive>());
        stopAdapter = new ActiveAdapter(context, new ArrayList<LjcxActive>());

        // These lists are built in code rather than from a layout, so the divider is set here: a
        // one-pixel line in a fixed color.
        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from this page's own adapter, so the position always refers to
                // the list on the first page.
                LjcxActive active = (LjcxActive) actAdapter.getItem(position);
                Intent intent = new Intent(context, LJCXDetailActivity.class);
                intent.putExtra("act", active);
                startActivity(intent);
            }
        });

        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);
        stopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the first page, but positions map into stopAdapter's data.
                LjcxActive active = (LjcxActive) stopAdapter.getItem(position);
                Intent intent = new Intent(context, LJCXDetailActivity.class);
                intent.putExtra("act", active);
                startActivity(intent);
            }
        });

        // The order here sets the page index: the actAdapter list is page 0 and the stopAdapter
        // list is page 1, which getPageTitle relies on.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);

        // setViewPager is called after the pager has its adapter, because the strip builds its
        // tabs from that adapter's page count and titles.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
    }

    /**
     * Pager adapter over a fixed list of ready-made views. Each page's view also serves as its key
     * object.
     */
    class ListPageAdapter extends PagerAdapter {

        List<View> viewLists;

        public ListPageAdapter(List<View> lists) {
            viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the same view that instantiateItem added, so the view can be added again
            // when the page comes back into range.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inserts the stored view at index 0 of the container. The views are reused from
            // viewLists and never re-created.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title and any other position gets the second. With two
            // pages, each page gets one title.
            return position == 0 ? "进行中" : "已结束";
        }
    }

    @Override
    public void onResume() {
        // Loading here rather than in initView refreshes both pages on the first start and every
        // time the screen returns to the foreground.
        super.onResume();
        getListData();
    }

    private void getListData() {
        NetApi.getAllLjcx(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result shows a toast. A non-null result updates each page only if
                // its list is present, so a missing list leaves that page's current rows in place.
                lscxBean datas = JsonUtil.fromJson(responseInfo.result, lscxBean.class);
                if (datas != null) {
                    if (datas.getJinxingzhong() != null) actAdapter.changeData(datas.getJinxingzhong());
                    if (datas.getYijieshu() != null) stopAdapter.changeData(datas.getYijieshu());
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Failures show the HttpException's errorMsg as a toast.
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action_add item handled in onOptionsItemSelected comes from this menu.
        getMenuInflater().inflate(R.menu.chenlie_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add) {
            // Passes the shop on. When this screen comes back, onResume reloads the lists so that
            // a new promotion appears.
            Intent intent = new Intent(context, LJCXAddActivity.class);
            intent.putExtra("shop", shop);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the two lists from the getAllLjcx response: jinxingzhong feeds the first page and
     * yijieshu the second. The callback checks each list for null before using it.
     */
    static class lscxBean {
        private List<LjcxActive> jinxingzhong;
        private List<LjcxActive> yijieshu;

        public void setJinxingzhong(List<LjcxActive> jinxingzhong) {
            this.jinxingzhong = jinxingzhong;
        }

        public void setYijieshu(List<LjcxActive> yijieshu) {
            this.yijieshu = yijieshu;
        }

        public List<LjcxActive> getJinxingzhong() {
            return jinxingzhong;
        }

        public List<LjcxActive> getYijieshu() {
            return yijieshu;
        }
    }

    /**
     * Static adapter for LjcxActive rows. It inflates item_chenlie_pay_active and shows only each
     * item's name.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {

        public ActiveAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_pay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            LjcxActive LjcxEvaluate = (LjcxActive) datas.get(position);
            holder.name.setText(LjcxEvaluate.getName());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name) TextView name;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
