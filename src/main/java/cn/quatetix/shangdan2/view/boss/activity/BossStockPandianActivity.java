/*
 * Shows a stock-check screen as a tab strip over a view pager of two fragments, with two list
 * adapters that split display records into an active group and a stopped group. The records live
 * in the static lists acts and stops. initView empties them, getListData refills them from a
 * network response, and both adapters read them directly by position when binding rows. Selecting
 * a page copies the matching static list back into its adapter. A pull-to-refresh only moves a
 * page counter and ends the refresh, and tapping a row opens the detail activity with the row's
 * shop id, record id and a type of 1 or 2.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.boss.fragment.BossStockPandianFragment;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;
import cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutResId and initView override hooks of BaseActivity, which also supplies context,
 * initActionBar and showToast used here.
 */
public class BossStockPandianActivity extends BaseActivity {

    /**
     * These are static so the static nested adapters can read them. They are shared by every
     * instance of the activity and replaced wholesale by getListData, so code must read the field
     * each time instead of keeping a reference.
     */
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> stops;
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> acts;
    /**
     * Page counters for the two pull-to-refresh lists: a mode-1 refresh sets the counter to 1 and
     * a mode-2 refresh adds one, so 1 followed by two mode-2 pulls gives 3. Both stay 0 until the
     * first refresh.
     */
    int stoppage;
    int actpage;
    /**
     * Holds the most recent parsed response from getListData after its callback returns.
     */
    ChenlieDisPayActivity.ChenlieResBean resBean;

    /**
     * Position of the selected tab. initView resets it to 0 and onPageSelected updates it; 0
     * selects the active list and any other value the stopped list.
     */
    private static int index;
    /**
     * Filled by the generated injector, which requires both ids to exist in the layout.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    ChenlieDispayFragment acfragmentstfragment;
    /**
     * Pages for the view pager, in tab order.
     */
    private List<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    /**
     * Both adapters are built in initView over the static lists; getListData and onPageSelected
     * refill them.
     */
    private ActiveAdapter actAdapter;
    private StopActiveAdapter stopAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("库存盘点");
        fragments = new ArrayList<>();

        stops = new ArrayList<>();
        acts = new ArrayList<>();
        index = 0;
        actAdapter = new ActiveAdapter(context, acts);
        stopAdapter = new StopActiveAdapter(context, stops);


        // The list view is final so the anonymous listener can hand it to getActDatas, which ends
        // its refresh indicator.
        final PullToRefreshListView actListview = new PullToRefreshListView(context);
        actListview.getRefreshableView().setAdapter(actAdapter);
        actListview.setMode(3);
        // The listener acts only on modes 1 and 2; any other mode it receives does nothing.
        actListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 restarts paging at 1 and mode 2 advances one page, and the counter
                // changes before the fetch call so that call sees the new value.
                switch (mode) {
                    case 1:
                        actpage = 1;
                        getActDatas(actListview);

                        break;
                    case 2:
                        actpage++;
                        getActDatas(actListview);

                        break;
                }
            }
        });
        final PullToRefreshListView stopListview = new PullToRefreshListView(context);
        stopListview.getRefreshableView().setAdapter(stopAdapter);
        stopListview.setMode(3);
        stopListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                switch (mode) {
                    case 1:
                        stoppage = 1;
                        getStopDatas(stopListview);

                        break;
                    case 2:
                        stoppage++;
                        getStopDatas(stopListview);

                        break;
                }
            }
        });



        // Two fragments with ids 1 and 2, each carrying its tab title. List order sets tab order,
        // so tab 0 holds id 1.
        fragments.add(BossStockPandianFragment.newInstance(1, "当月盘点"));
        fragments.add(BossStockPandianFragment.newInstance(2, "全部盘点"));
        if(fragments != null){
            // A limit of 10 is above the page count of 2, so both fragments stay alive once
            // created.
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(10);
            // The strip reads its tabs from the pager's adapter, so setAdapter has to run before
            // setViewPager.
            tabs.setViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
            tabs.setViewPager(viewPager);
            // Selected tab text uses the black resource and the others gray. Underline and
            // indicator share one ARGB color, with heights 1 and 3.
            tabs.setTextSelectColor(getResources().getColor(R.color.black));
            tabs.setTextColor(getResources().getColor(R.color.gray));
            tabs.setDividerColor(Color.TRANSPARENT);
            tabs.setUnderlineColor(0xffdd7d7c);
            tabs.setUnderlineHeight(1);
            tabs.setIndicatorColor(0xffdd7d7c);
            tabs.setIndicatorHeight(3);
            // The strip installs its own listener on the pager and forwards page events, so this
            // listener is registered on the strip.
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reading the static field here picks up any list that getListData swapped in.
                    // Clearing first stops rows that are already present from being added twice.
                    index = position;
                    if (index == 0) {
                        actAdapter.clear();
                        actAdapter.addAll(BossStockPandianActivity.acts);
                    } else {
                        stopAdapter.clear();
                        stopAdapter.addAll(BossStockPandianActivity.stops);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
    /**
     * Only ends the refresh indicator on the given list, and ignores a null list. The caller has
     * already updated stoppage.
     */
    public void getStopDatas(final PullToRefreshListView v) {

        if (v != null) {
            v.onRefreshComplete();
        }
    }
    /**
     * Same as getStopDatas: ends the refresh on the given list, and the caller has already set
     * actpage.
     */
    public void getActDatas(final PullToRefreshListView v) {
        if (v != null) {
            v.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests display records with an empty second argument. On success it clears both adapters,
     * replaces acts and stops, sorts each record by its status suffix, then fills the adapters.
     * Every failure path (null parse, code other than 200, no matching records, HTTP failure) ends
     * in a toast, and a code other than 200 shows the server's message.
     */
    private void getListData() {
        NetApi.getChenlieDisplay(context, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBean = JsonUtil.fromJson(responseInfo.result, ChenlieDisPayActivity.ChenlieResBean.class);
                actAdapter.clear();
                stopAdapter.clear();
                // New lists replace the old ones instead of being cleared. The binders and click
                // handlers read these fields by name, so they see the new lists from here on.
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                if (resBean != null) {
                    if (resBean.getCode() == 200) {


                        // Status ending in 0 or 9 goes to the stopped list, ending in 1 to the active list
                        for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                            // Status must be non-null. The "0" test runs first. For example, "20"
                            // and "09" go to stops, "11" goes to acts, and "12" matches neither
                            // and is dropped.
                            if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9")) {
                                stops.add(b);

                            } else if (b.getStatus().endsWith("1")) {
                                acts.add(b);
                            }
                        }
                        // Both adapters are filled when either list has records, so one tab can
                        // stay empty without a toast.
                        if (acts.size() > 0 || stops.size() > 0) {

                            actAdapter.addAll(acts);
                            stopAdapter.addAll(stops);
                        } else {
                            showToast("暂无活动");
                        }
                    } else {
                        showToast(resBean.getMsg());
                    }
                } else {
                    showToast("暂无活动");

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast("暂无活动");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the activity, but the event still goes to the superclass, and
        // its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serializable holder of four string fields with only getters and setters; it has the same
     * shape as JinxingzhongEntity.
     */
    public static class YijieshuEntity implements Serializable {
        private String acti_name;
        private String cust_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getId() {
            return id;
        }

        public String getCust_name() {
            return cust_name;
        }
    }

    /**
     * Same four fields as YijieshuEntity, kept as a separate type so CLBean can type its two lists
     * apart.
     */
    public static class JinxingzhongEntity implements Serializable {
        private String acti_name;
        private String cust_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getId() {
            return id;
        }
    }
    /**
     * Groups a jinxingzhong list and a yijieshu list of the two entity types; both stay null until
     * their setters run.
     */
    static class CLBean {
        private List<JinxingzhongEntity> jinxingzhong;
        private List<YijieshuEntity> yijieshu;

        public void setJinxingzhong(List<JinxingzhongEntity> jinxingzhong) {
            this.jinxingzhong = jinxingzhong;
        }

        public void setYijieshu(List<YijieshuEntity> yijieshu) {
            this.yijieshu = yijieshu;
        }

        public List<JinxingzhongEntity> getJinxingzhong() {
            return jinxingzhong;
        }

        public List<YijieshuEntity> getYijieshu() {
            return yijieshu;
        }
    }

    /**
     * Row adapter for active records. Because it is static, it reaches the activity's data only
     * through the static acts field and the context it was given.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {

        /**
         * datas is a raw List handed to the base adapter; the binder below still reads acts, not
         * this list.
         */
        public ActiveAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            // StopActiveAdapter uses this same row layout.
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {

            if (position < acts.size()) {
                final ChenlieDisPayActivity.ChenlieDisplayBean bean = acts.get(position);

                holder.name.setText(bean.getName());
                L.d(bean.getShop_id());
                Shop s = DBHelper.getShopById(bean.getShop_id());
                if (s != null) {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("活动时间：" + bean.getBegin_time() + "至" + bean.getEnd_time());


            }
            // A new listener is set on every bind, so it captures the current position. It reads
            // acts when clicked, so it uses whatever list the field holds at that moment.
            holder.act_ll.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChenlieDisPayActivity.ChenlieDisplayBean active = acts.get(position);
                    Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                    // "" + value turns each id into a String, giving "null" for a null id.
                    // displayid and aid both carry the record id, and type 1 marks the active
                    // list, while the stopped adapter sends 2.
                    intent.putExtra("shopid", "" + active.getShop_id());
                    intent.putExtra("displayid", "" + active.getId());
                    intent.putExtra("aid", "" + active.getId());
                    intent.putExtra("type", 1);

                    context.startActivity(intent);

                }
            }));
        }


        /**
         * The generated injector fills these fields from the row view, so all four ids must exist
         * in the row layout.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;

            @InjectView(R.id.shopName)
            TextView shopName;

            @InjectView(R.id.time)
            TextView time;

            @InjectView(R.id.act_ll)
            LinearLayout act_ll;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }
    /**
     * Mirrors ActiveAdapter, but binds from stops and sends type 2 on click.
     */
    static class StopActiveAdapter extends BaseListAdapter<StopActiveAdapter.ViewHolder> {

        public StopActiveAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {

            // Uses the same position guard and database shop lookup as ActiveAdapter, against
            // stops.
            if (position < stops.size()) {
                final ChenlieDisPayActivity.ChenlieDisplayBean bean = stops.get(position);

                holder.name.setText(bean.getName());
                Shop s = DBHelper.getShopById(bean.getShop_id());
                if (s != null) {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("活动时间：" + bean.getBegin_time() + "至" + bean.getEnd_time());


            }
            holder.act_ll.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads stops when clicked, so the row opens whichever record is at that
                    // position then.
                    ChenlieDisPayActivity.ChenlieDisplayBean active = stops.get(position);
                    Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                    intent.putExtra("shopid", "" + active.getShop_id());
                    intent.putExtra("displayid", "" + active.getId());
                    intent.putExtra("aid", "" + active.getId());
                    intent.putExtra("type", 2);

                    context.startActivity(intent);

                }
            }));
        }


        /**
         * Same four injected views as the active holder, filled from the shared row layout.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;

            @InjectView(R.id.shopName)
            TextView shopName;

            @InjectView(R.id.time)
            TextView time;

            @InjectView(R.id.act_ll)
            LinearLayout act_ll;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }



    /**
     * Pager adapter over a fixed list of views that are already built. Each page's key object is
     * the view itself, and isViewFromObject compares keys by identity.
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
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the view at the same position in the list, so the list must not change while
            // pages are shown.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The view is inserted as child 0 and returned as its own key, which destroyItem and
            // isViewFromObject later receive.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Position 0 gets the first title and every other position gets the second.
            return position == 0 ? "可操作" : "不可操作";
        }
    }

    /**
     * Passes the fragment manager and fragment list straight to BaseFragmentPagerAdapter; all
     * paging behavior comes from that class.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

}
