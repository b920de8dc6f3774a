/*
 * Shows paid display activities on two swipeable tabs, each a ChenlieDispayFragment, and sends the
 * shop and activity names typed in the search boxes to both fragments when the search icon is
 * tapped. The other members depend on the lists, adapters and pager that initView creates. The
 * static lists acts and stops are shared state: getListData fills them from the server response,
 * split by status, and the two static row adapters read them directly by position when binding and
 * on click. Selecting a tab refills that tab's adapter from its list.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
import cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CLFYActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.et_active_name)
    EditText etActiveName;
    @InjectView(R.id.et_shop_name)
    EditText etShopName;
    private MyPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    /**
     * Page counters for the two pull-to-refresh lists. A pull down resets a counter to 1, and each
     * pull up adds one.
     */
    int actpage;
    int stoppage;
    /**
     * These are static so the static adapters can index them by row position. getListData assigns
     * new list objects on each success, so read these fields directly instead of keeping a
     * reference.
     */
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> stops;
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> acts;
    ChenlieDispayFragment acfragmentstfragment;
    /**
     * Position of the selected tab, with 0 for the first page; onPageSelected updates it.
     */
    private static int index;
    /**
     * Holds the most recent parsed response from getListData.
     */
    ChenlieDisPayActivity.ChenlieResBean resBean;
    private ActiveAdapter actAdapter;
    private StopActiveAdapter stopAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("付费陈列维护");
        fragments = new ArrayList<>();
        // Fresh lists and a zero index are set on every initView, so entries left in the static
        // fields by an earlier instance are dropped.
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        index = 0;
        // The adapters receive the same list objects that onPageSelected later copies back into
        // them.
        actAdapter = new ActiveAdapter(context, acts);
        stopAdapter = new StopActiveAdapter(context, stops);
        // Pull-to-refresh list backed by actAdapter. Its listener turns the pull direction into a
        // page number before calling getActDatas.
        final PullToRefreshListView actListview = new PullToRefreshListView(context);
        actListview.getRefreshableView().setAdapter(actAdapter);
        // 3: refresh from both ends; 1 = pull down, 2 = pull up
        actListview.setMode(3);
        actListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Example: starting at actpage 1, two pull-ups give 2 and then 3, and a pull down
                // sets it back to 1.
                if (mode == 1) {
                    actpage = 1;
                    getActDatas(actListview);
                } else if (mode == 2) {
                    actpage++;
                    getActDatas(actListview);
                }
            }
        });
        // Same setup as the first list, but driven by stoppage and getStopDatas.
        final PullToRefreshListView stopListview = new PullToRefreshListView(context);
        stopListview.getRefreshableView().setAdapter(stopAdapter);
        stopListview.setMode(3);
        stopListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    stoppage = 1;
                    getStopDatas(stopListview);
                } else if (mode == 2) {
                    stoppage++;
                    getStopDatas(stopListview);
                }
            }
        });
        // The order of these two fragments sets the tab order. onPageSelected treats position 0 as
        // the page backed by acts and any other position as the page backed by stops.
        fragments.add(ChenlieDispayFragment.newInstance(1, "可操作"));
        fragments.add(ChenlieDispayFragment.newInstance(2, "不可操作"));
        if (fragments != null) {
            this.pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(this.pagerAdapter);
            // A limit of 10 is more than the two pages, so the pager keeps both fragments alive
            // while the user switches tabs.
            viewPager.setOffscreenPageLimit(10);
            tabs.setViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
            tabs.setViewPager(viewPager);
            tabs.setTextSelectColor(getResources().getColor(R.color.black));
            tabs.setTextColor(getResources().getColor(R.color.gray));
            // Color 0 is fully transparent, which hides the dividers. The underline and the
            // indicator share one opaque color, at heights 1 and 3.
            tabs.setDividerColor(0);
            tabs.setUnderlineColor(0xffdd7d7c);
            tabs.setUnderlineHeight(1);
            tabs.setIndicatorColor(0xffdd7d7c);
            tabs.setIndicatorHeight(3);
            // The strip itself listens to the pager, so page events are received through a
            // listener registered on the strip.
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clearing before addAll leaves the adapter holding only the current contents
                    // of acts or stops.
                    index = position;
                    if (index == 0) {
                        actAdapter.clear();
                        actAdapter.addAll(acts);
                    } else {
                        stopAdapter.clear();
                        stopAdapter.addAll(stops);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Row adapter for the second page. It binds rows from the static stops list by position and
     * uses the same row layout as ActiveAdapter.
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
            // When a position has no entry in stops, the row's text is not filled and keeps what
            // the view already shows.
            if (position < stops.size()) {
                ChenlieDisPayActivity.ChenlieDisplayBean b1 = stops.get(position);
                holder.name.setText(b1.getName());
                // The shop name comes from the local database by shop id. When no shop is found,
                // the text is not set.
                Shop s = DBHelper.getShopById(b1.getShop_id());
                if (s != null)
                    holder.shopName.setText(s.getName());
                holder.time.setText("活动时间：" + b1.getBegin_time() + "至" + b1.getEnd_time());
            }
            // The listener is attached again on every bind, so a recycled row opens the entry for
            // its current position.
            holder.act_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up at click time, so it reflects stops as it is when the
                    // row is tapped, not when it was bound.
                    ChenlieDisPayActivity.ChenlieDisplayBean active = stops.get(position);
                    Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                    // Ids are sent as strings, so id 57 becomes "57". Both displayid and aid carry
                    // the entry's id. type is 2 here, while ActiveAdapter sends 1.
                    intent.putExtra("shopid", "" + active.getShop_id());
                    intent.putExtra("displayid", "" + active.getId());
                    intent.putExtra("aid", "" + active.getId());
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Holder fields are filled through CLFYActivity$StopActiveAdapter$ViewHolder$$ViewInjector
         * when the holder is built.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.act_ll)
            LinearLayout act_ll;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }


    /**
     * Counterpart of StopActiveAdapter for the first page. It reads acts and sends type 1 on
     * click.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {

        public ActiveAdapter(Context context, List datas) {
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
            if (position < acts.size()) {
                ChenlieDisPayActivity.ChenlieDisplayBean b1 = acts.get(position);
                holder.name.setText(b1.getName());
                // Logs the shop id before the database lookup.
                L.d(b1.getShop_id());
                Shop s = DBHelper.getShopById(b1.getShop_id());
                if (s != null)
                    holder.shopName.setText(s.getName());
                holder.time.setText("活动时间：" + b1.getBegin_time() + "至" + b1.getEnd_time());
            }
            holder.act_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read from acts when the row is tapped, using the position
                    // captured at bind time.
                    ChenlieDisPayActivity.ChenlieDisplayBean active = acts.get(position);
                    Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                    intent.putExtra("shopid", "" + active.getShop_id());
                    intent.putExtra("displayid", "" + active.getId());
                    intent.putExtra("aid", "" + active.getId());
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.act_ll)
            LinearLayout act_ll;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Pager adapter over plain views rather than fragments. instantiateItem adds the view for a
     * position to the container and returns that same view as the page key, which is why
     * isViewFromObject compares by identity.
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
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the view by position, so viewLists must keep its order while the pager is
            // showing it.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 gets the first label; every other position gets the second.
            if (position == 0) {
                return "可操作";
            }
            return "不可操作";
        }
    }


    /**
     * Ends the refresh animation of the given list; a null list is ignored.
     */
    public void getStopDatas(PullToRefreshListView v) {
        if (v != null) {
            v.onRefreshComplete();
        }
    }

    /**
     * Same as getStopDatas, for the list backed by actAdapter.
     */
    public void getActDatas(PullToRefreshListView v) {
        if (v != null) {
            v.onRefreshComplete();
        }
    }

    /**
     * Fragment pager adapter over the given fragment list. Its paging behavior comes from
     * BaseFragmentPagerAdapter.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    /**
     * Reads both boxes at tap time and passes the shop name first and the activity name second to
     * every ChenlieDispayFragment in fragments. Empty boxes pass empty strings.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        String shopName = etShopName.getText().toString();
        String activeName = etActiveName.getText().toString();
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof ChenlieDispayFragment) {
                ((ChenlieDispayFragment) fragment).reFresh(shopName, activeName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests all display entries, passing an empty string as the second argument. Entries are
     * sorted into stops and acts by the last character of their status.
     */
    private void getListData() {
        NetApi.getChenlieDisplay(context, "", new RequestCallBack<String>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBean = JsonUtil.fromJson(responseInfo.result, ChenlieDisPayActivity.ChenlieResBean.class);
                // Both adapters are cleared before the result is checked, so a null or failed
                // parse still leaves them empty.
                actAdapter.clear();
                stopAdapter.clear();
                // New list objects replace the static fields, so the adapters' bind and click code
                // reads the new data.
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                if (resBean != null) {
                    if (resBean.getCode() == 200) {
                        for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                            // Example: a status of "10" or "19" goes to stops, "11" goes to acts,
                            // and "12" goes to neither, so that entry is dropped.
                            if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9"))
                                stops.add(b);
                            else if (b.getStatus().endsWith("1"))
                                acts.add(b);
                        }
                        // The adapters are filled only when at least one entry matched. Otherwise
                        // both stay empty and a no-activity toast appears.
                        if (acts.size() > 0 || stops.size() > 0) {
                            actAdapter.addAll(acts);
                            stopAdapter.addAll(stops);
                        } else {
                            showToast("暂无活动");
                        }
                    } else {
                        // A code other than 200 shows the server's own message.
                        showToast(resBean.getMsg());
                    }
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A request failure shows the same no-activity message and leaves the adapters
                // unchanged.
                showToast("暂无活动");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity, and the item is still passed to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serializable record of one entry with four string fields: name, customer name, shop id and
     * id.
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
     * Same four string fields as YijieshuEntity, in a separate type.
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
     * Pairs one list of JinxingzhongEntity with one list of YijieshuEntity; both stay null until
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
}
