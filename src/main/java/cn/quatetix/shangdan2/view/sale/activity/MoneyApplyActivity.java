/*
 * Shows money applications in two swipeable tabs, each a ListView inside a ViewPager driven by a
 * PagerSlidingTabStrip. initView builds both lists and their adapters over two static lists. Every
 * onResume fetches the list from the server, swaps the not-yet-written-off (not_had) and
 * written-off (had) entries into those statics and passes them to the two adapters. Rows are bound
 * from the statics, and tapping a row opens the detail screen with that entry's id. The menu
 * either opens the add screen or closes this one.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MoneyApplyActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * actAdapter backs the first page (not_had entries, shown with sp_text); stopAdapter backs the
     * second page (had entries, shown with hx_text).
     */
    private ActiveAdapter actAdapter;
    private ActiveAdapter stopAdapter;
    /**
     * Holds the last reply parsed in getListData.
     */
    MoneyListBeam resBean;
    /**
     * These are static so the static ActiveAdapter can read them while binding; each code-200
     * reply swaps in new list objects rather than refilling these.
     */
    static List<HEntity> stops;
    static List<HEntity> acts;
    private Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    /**
     * Selected tab. Each ActiveAdapter knows its own tab, so a row is read from that tab's list
     * whichever tab is selected.
     */
    private static int index;

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("费用申请");
        // Both lists must exist before the adapters are built, because binding reads them; without
        // this, entries left from an earlier instance would show until the first reply arrives.
        stops = new ArrayList<>();
        acts = new ArrayList<>();

        // Reset on every creation because the static value would otherwise survive from a previous
        // instance.
        index = 0;

        // The boolean picks which static list and which status text a row shows: true means acts
        // with sp_text, false means stops with hx_text.
        actAdapter = new ActiveAdapter(context, acts, true);
        stopAdapter = new ActiveAdapter(context, stops, false);

        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);

        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry is read from the adapter's own items, not from the static list
                // used when binding.
                HEntity active = (HEntity) actAdapter.getItem(position);
                Intent intent = new Intent(context, MoneyApplyDetailActivity.class);
                // Concatenation keeps the extra a String, so a null id would arrive as the text
                // "null".
                intent.putExtra("id", "" + active.getId());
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
                HEntity active = (HEntity) stopAdapter.getItem(position);
                Intent intent = new Intent(context, MoneyApplyDetailActivity.class);
                intent.putExtra("id", "" + active.getId());
                startActivity(intent);
            }
        });

        // Page order fixes each tab's meaning: index 0 is the acts list and index 1 the stops
        // list, matching getPageTitle and the index check in onPageSelected.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        // The pager must already have its adapter here, because the strip builds its tabs from the
        // adapter's count and page titles.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // A color of 0 is fully transparent, so no divider shows between tab titles.
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
        // The listener goes on the strip, not the pager, because the strip registers itself as the
        // pager's listener and passes the events on; only onPageSelected does any work.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Reloading the selected adapter from the static list rebinds its rows.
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

    /**
     * Serves the two prebuilt list views as pages, so pages are only attached and detached, never
     * created anew. instantiateItem adds the stored view and returns that same view as the page
     * key, which is why isViewFromObject can compare identity. destroyItem only detaches the view
     * and leaves it in the list, so it can be added again later.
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
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title, which lines up with acts at 0 and
            // stops at 1.
            return position == 0 ? "未核销" : "已核销";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes both lists each time the screen comes
        // back, for example after returning from the add or detail screen.
        getListData();
    }

    public void getListData() {
        // onFinish hides the bar again.
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getMoneyApplyList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result changes nothing. A code other than 200 shows the server's
                // msg and keeps the current lists.
                resBean = JsonUtil.fromJson(responseInfo.result, MoneyListBeam.class);
                if (resBean != null) {
                    if (resBean.getCode() == 200) {
                        // The statics are reassigned before changeData so that binding, which
                        // reads the statics, sees the same entries the adapters hold.
                        acts = (ArrayList<HEntity>) resBean.getData().getNot_had();
                        stops = (ArrayList<HEntity>) resBean.getData().getHad();
                        actAdapter.changeData(acts);
                        stopAdapter.changeData(stops);
                    } else {
                        showToast(resBean.getMsg());
                    }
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chenlie_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen and the add action opens the add screen; in every case
        // the item is then passed to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add)  {
            Intent intent = new Intent(context, MoneyApplyAddActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reply wrapper: getListData treats code 200 as success and reads both lists from data; any
     * other code shows msg.
     */
    static class MoneyListBeam {

        private int code;
        private String msg;
        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }
    }

    /**
     * had fills the second tab (stops) and not_had fills the first (acts).
     */
    public static class DataEntity {
        private List<HEntity> had;
        private List<HEntity> not_had;

        public List<HEntity> getNot_had() {
            return not_had;
        }

        public void setNot_had(List<HEntity> not_had) {
            this.not_had = not_had;
        }

        public void setHad(List<HEntity> had) {
            this.had = had;
        }

        public List<HEntity> getHad() {
            return had;
        }
    }

    /**
     * One money application. A row shows appli_event as its name, appli_money after a ￥ sign,
     * app_time after a label, and sp_text or hx_text depending on the tab; id is sent to the
     * detail screen.
     */
    public static class HEntity {

        private String id;
        private String appli_money;
        private String appli_event;
        private String appli_date;
        private String app_time;
        private String is_shenpi;
        private String sp_text;
        private String is_hexiao;
        private String hx_text;

        public void setId(String id) {
            this.id = id;
        }

        public void setAppli_money(String appli_money) {
            this.appli_money = appli_money;
        }

        public void setAppli_event(String appli_event) {
            this.appli_event = appli_event;
        }

        public void setAppli_date(String appli_date) {
            this.appli_date = appli_date;
        }

        public void setApp_time(String app_time) {
            this.app_time = app_time;
        }

        public void setIs_shenpi(String is_shenpi) {
            this.is_shenpi = is_shenpi;
        }

        public void setSp_text(String sp_text) {
            this.sp_text = sp_text;
        }

        public void setIs_hexiao(String is_hexiao) {
            this.is_hexiao = is_hexiao;
        }

        public void setHx_text(String hx_text) {
            this.hx_text = hx_text;
        }

        public String getId() {
            return id;
        }

        public String getAppli_money() {
            return appli_money;
        }

        public String getAppli_event() {
            return appli_event;
        }

        public String getAppli_date() {
            return appli_date;
        }

        public String getApp_time() {
            return app_time;
        }

        public String getIs_shenpi() {
            return is_shenpi;
        }

        public String getSp_text() {
            return sp_text;
        }

        public String getIs_hexiao() {
            return is_hexiao;
        }

        public String getHx_text() {
            return hx_text;
        }
    }

    /**
     * Row adapter shared by both tabs. Rows are filled from the static acts or stops list of the
     * adapter's own tab, not from the adapter's own data.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {
        /**
         * True only for the first tab's adapter.
         */
        final boolean first;

        /**
         * datas is handed to BaseListAdapter as a raw List.
         */
        public ActiveAdapter(Context context, List datas, boolean first) {
            super(context, datas);
            this.first = first;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_money_apply;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * The generated injector fills these fields by id from the item_money_apply views.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.type)
            TextView type;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.act_ll)
            LinearLayout actLl;

            public ViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {

            // The size check skips binding when the position is past the static list. For example,
            // if acts has 2 entries while the adapter still reports 3 rows, row 2 keeps whatever
            // text its recycled views last had.
            if (first) {
                if (position < acts.size()) {
                    HEntity item = acts.get(position);
                    holder.name.setText(item.getAppli_event());
                    // For example, an appli_money of "120" shows as ￥120; the time is shown after
                    // the application-time label.
                    holder.money.setText("￥" + item.getAppli_money());
                    holder.type.setText(item.getSp_text());
                    holder.time.setText("申请时间：" + item.getApp_time());
                }
            } else {
                if (position < stops.size()) {
                    HEntity item = stops.get(position);
                    holder.name.setText(item.getAppli_event());
                    holder.money.setText("￥" + item.getAppli_money());
                    // Second-tab rows show hx_text where first-tab rows show sp_text; the other
                    // three views are filled the same way.
                    holder.type.setText(item.getHx_text());
                    holder.time.setText("申请时间：" + item.getApp_time());
                }
            }

        }

    }
}
