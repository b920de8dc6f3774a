/*
 * Shows LjcxActive entries for one shop on two swipeable pages under a tab strip. The first page
 * lists jinxingzhong entries and opens BossLJCXDetailActivity on tap; the second lists yijieshu
 * entries and has no click handling. initView builds both ListViews in code, each with its own
 * ActiveAdapter, and hands them to ListPageAdapter. onResume calls getListData, which clears both
 * adapters and refills them from one request whose parsed reply is kept in datas. The click
 * handler reads datas directly, so it depends on actAdapter holding the jinxingzhong list in the
 * same order.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import cn.quatetix.shangdan2.bean.ChenLieActive;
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

public class BossLJCXActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private Shop shop;
    /**
     * Holds the last parsed reply; it is null until the first request succeeds and is replaced on
     * every refresh.
     */
    BosslscxBean datas;
    private ActiveAdapter actAdapter;
    private ActiveAdapter stopAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_ljcx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("累计促销");
        // Both adapters start empty, and getListData fills them.
        actAdapter = new ActiveAdapter(context, new ArrayList<>());
        stopAdapter = new ActiveAdapter(context, new ArrayList<>());
        ListView listView = new ListView(context);
        // Both pages use the same plain 1-pixel grey divider between rows.
        listView.setDivider(new ColorDrawable(0XFFAAAAAA));
        listView.setDividerHeight(1);
        listView.setAdapter(actAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into datas.getJinxingzhong() because actAdapter was
                // filled with that list in order. The chosen entry and the shop go to the detail
                // screen as extras.
                LjcxActive act = datas.getJinxingzhong().get(position);
                Intent intent = new Intent(context, BossLJCXDetailActivity.class);
                intent.putExtra("shop", shop);
                intent.putExtra("act", act);
                startActivity(intent);
            }
        });
        // The second page has no item click listener, so its rows open nothing.
        ListView listView1 = new ListView(context);
        listView1.setDivider(new ColorDrawable(0XFFAAAAAA));
        listView1.setDividerHeight(1);
        listView1.setAdapter(stopAdapter);
        List<View> viewLists = new ArrayList<>();
        viewLists.add(listView);
        viewLists.add(listView1);
        // Page order follows this list: index 0 is the listView page and index 1 the listView1
        // page, matching the titles in getPageTitle.
        ListPageAdapter pageAdapter = new ListPageAdapter(viewLists);
        viewPager.setAdapter(pageAdapter);
        // The strip reads its tabs from the pager, so the pager must have its adapter before this
        // call.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // Colour 0 is fully transparent, which hides the dividers between tabs. The underline and
        // indicator share one colour, with the indicator 3 pixels tall over a 1-pixel underline.
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xFFDD7D7C);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xFFDD7D7C);
        tabs.setIndicatorHeight(3);
    }

    @Override
    public void onResume() {
        // Fetching here reloads both pages whenever the screen comes back, such as after returning
        // from the detail screen. The progress bar shown in initView covers only the first load.
        super.onResume();
        getListData();
    }

    private void getListData() {
        // Both pages are emptied before the request, so old rows do not stay while waiting. Adding
        // the two empty lists leaves the contents unchanged.
        actAdapter.clear();
        stopAdapter.clear();
        ArrayList<ChenLieActive> zero = new ArrayList<>();
        ArrayList<ChenLieActive> one = new ArrayList<>();
        actAdapter.addAll(zero);
        stopAdapter.addAll(one);
        NetApi.getLjcx(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // If parsing yields null, both pages stay empty and a toast is shown. A null list
                // inside the reply just leaves its own page empty.
                datas = JsonUtil.fromJson(responseInfo.result, BosslscxBean.class);
                actAdapter.clear();
                stopAdapter.clear();
                ArrayList<ChenLieActive> zero = new ArrayList<>();
                ArrayList<ChenLieActive> one = new ArrayList<>();
                if (datas != null) {
                    if (datas.getJinxingzhong() != null) {
                        // Each list goes to its own page: jinxingzhong to the first page and
                        // yijieshu to the second.
                        actAdapter.addAll(datas.getJinxingzhong());
                    }
                    if (datas.getYijieshu() != null) {
                        stopAdapter.addAll(datas.getYijieshu());
                    }
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and unlike BossKCPDActivity the event still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reply shape: two lists of LjcxActive, either of which may be absent and is then null.
     */
    static class BosslscxBean {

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
     * This row adapter over LjcxActive items serves both pages. Its list is raw, so
     * onBindViewHolder casts each item.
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
        public ViewHolder onCreatViewHolder(View convertview) {
            return new ViewHolder(convertview);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, View convertview, int position) {
            // Items must be LjcxActive; getListData adds only the jinxingzhong and yijieshu lists,
            // which are.
            LjcxActive active = (LjcxActive) datas.get(position);
            viewHolder.name.setText(active.getName());
            viewHolder.staff.setText(active.getStaff_name());
            // Example: salenum 3 and acnum 10 show as 3/10.
            viewHolder.num.setText(active.getSalenum() + "/" + active.getAcnum());
        }

        /**
         * Its three TextViews are filled by the ActiveAdapter ViewHolder ViewInjector when
         * ButterKnife injects it.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.num)
            TextView num;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Pager adapter over a fixed list of ready-made views: it never creates views, only attaches
     * and detaches them.
     */
    class ListPageAdapter extends PagerAdapter {
        List<View> viewLists;

        public ListPageAdapter(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching keeps the view in viewLists, so it can be added again when the page comes
            // back.
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title; every other position, here only 1, gets the second.
            return position == 0 ? "进行中" : "已结束";
        }
    }

}
