/*
 * Hosts a two-tab screen whose tab titles depend on the "type" extra, with a date picker reachable
 * from the options menu. initView reads the extra, builds the week and month fragments, puts them
 * through MyPagerAdapter into the ViewPager and styles the PagerSlidingTabStrip. The chosen date
 * lives in start_year, start_month and start_day and is folded into curTime as a year and a
 * two-digit month. The nested list adapters render entries from the static acts and stops lists
 * and open ChenliePayInfoActivity on tap. WeeksBean and DataEntity hold a status, code, message
 * and two string lists.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PXDataBean;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.boss.fragment.BossMonthFragment;
import cn.quatetix.shangdan2.view.boss.fragment.BossWeekFragment;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;
import cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.astuetz.PagerSlidingTabStrip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 商品销量排名
 */
public class BossWeekOrMonthActivity extends BaseActivity {

    /**
     * Filled by BossWeekOrMonthActivity$$ViewInjector.inject from R.id.tabs, and null until that
     * runs.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Date last chosen, seeded from today in initView and overwritten by the picker; start_month
     * is zero-based, as Calendar.MONTH returns it.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    ChenlieDisPayActivity.ChenlieResBean resBean;
    private MyPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    private Calendar calendar;
    String curTime;
    /**
     * Position of the last selected tab; static, so it is shared by every instance of this
     * activity.
     */
    private static int index;
    int stoppage, actpage;
    /**
     * Value of the "type" extra, -1 when absent; 1 selects the week titles and any other value
     * selects the month titles.
     */
    int type;
    public static ArrayList<PXDataBean> pxlist;
    ChenlieDispayFragment acfragmentstfragment;
    BossWeekFragment wkfragment;
    BossMonthFragment monfragment;
    /**
     * Tab titles handed to the two fragments, chosen from type in initView.
     */
    String title_six;
    String title_all;
    int startlong;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("商品销量排名");
        // A missing extra gives -1, which falls into the month branch below.
        type = getIntent().getIntExtra("type", -1);

        fragments = new ArrayList<>();

        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: in March Calendar.MONTH gives 2, so start_month + 1 is 3 and
        // DecimalFormat("00") pads it to "03", making curTime end in "-03".
        curTime = start_year + "-" + new DecimalFormat("00").format((start_month + 1));
        L.d(curTime);
        if(type == 1){
            title_six = "最近6周";
            title_all = "全部周报";
        }else {
            title_six = "最近6月";
            title_all = "全部月报";
        }
        // Both fragments receive the same type, so the first tab always carries the recent-six
        // title and the second tab the all-reports title, for weeks and months alike.
        wkfragment = BossWeekFragment.newInstance(type,title_six);
        monfragment = BossMonthFragment.newInstance(type,title_all);
        fragments.add(wkfragment);
        fragments.add(monfragment);
        if(fragments != null){
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 10 exceeds the two pages, so neither fragment is torn down when the user
            // swipes between them.
            viewPager.setOffscreenPageLimit(10);
            tabs.setViewPager(viewPager);
        }


        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);

        // The selected tab text is black and the other tabs are gray, while the divider is hidden.
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the position in the static field so it outlives the listener call.
                index = position;
                if (index == 0) {
                } else {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Adds nothing to BaseFragmentPagerAdapter; its pages are the fragment list built in initView,
     * with the week fragment first.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and R.id.screen opens the date picker; in every case the item is
        // still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.screen) {
            showScreenDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 筛选
     */
    private void showScreenDialog() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // Only the date fields and curTime change here; this listener reloads no data.
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                curTime = start_year + "-" + new DecimalFormat("00").format((start_month + 1));
            }
        }, start_year, start_month, start_day, true, false);
        // The flag is a static on the dialog class and is set before show().
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    /**
     * Only stops the pull-to-refresh indicator of the given list; a null list is ignored.
     */
    public void getStopDatas(PullToRefreshListView listview) {
        if (listview != null) {
            listview.onRefreshComplete();
        }
    }

    /**
     * Same behaviour as getStopDatas, for the list of active entries.
     */
    public void getActDatas(PullToRefreshListView listview) {
        if (listview != null) {
            listview.onRefreshComplete();
        }
    }

    /**
     * Static lists that the two adapters below read directly at bind time and at click time,
     * shared by every instance.
     */
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> acts;
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> stops;

    /**
     * Renders entries of the static stops list with the active-item layout; a tap opens
     * ChenliePayInfoActivity with type 2.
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
        public void onBindViewHolder(BossWeekOrMonthActivity.StopActiveAdapter.ViewHolder holder, View convertview, final int position) {
            // When the position is past the end of stops, binding is skipped and the row keeps the
            // text it had before.
            if (position < stops.size()) {

                ChenlieDisPayActivity.ChenlieDisplayBean bean = stops.get(position);

                holder.name.setText(bean.getName());
                // The shop name is looked up in the local database by shop id; when no shop is
                // found the field keeps its previous text.
                Shop s = DBHelper.getShopById(bean.getShop_id());
                if (s != null) {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("活动时间：" + bean.getBegin_time() + "至" + bean.getEnd_time());
            }
            // The listener looks the entry up again by position when tapped, so it reads stops as
            // the list stands at click time.
            holder.act_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChenlieDisPayActivity.ChenlieDisplayBean active = stops.get(position);
                    Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                    // Ids are sent as strings by concatenation with an empty string; displayid and
                    // aid both carry the entry's id.
                    intent.putExtra("shopid", "" + active.getShop_id());
                    intent.putExtra("displayid", "" + active.getId());
                    intent.putExtra("aid", "" + active.getId());
                    // Type 2 sets these taps apart from ActiveAdapter's, which send 1.
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Its four views are bound from the row by
         * BossWeekOrMonthActivity$StopActiveAdapter$ViewHolder$$ViewInjector.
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
     * Same row layout, binding and tap handling as StopActiveAdapter, but over the static acts
     * list and sending type 1.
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
        public void onBindViewHolder(BossWeekOrMonthActivity.ActiveAdapter.ViewHolder holder, View convertview, final int position) {
            // As in StopActiveAdapter, rows past the end of acts are left unbound.
            if (position < acts.size()) {

                ChenlieDisPayActivity.ChenlieDisplayBean bean = acts.get(position);

                holder.name.setText(bean.getName());
                L.d(bean.getShop_id());
                Shop s = DBHelper.getShopById(bean.getShop_id());
                if (s != null) {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("活动时间：" + bean.getBegin_time() + "至" + bean.getEnd_time());
            }
            holder.act_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * A pager over ready-made views, in which each page is the view at its position in viewLists.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inserted at index 0 and returned as the page key, so isViewFromObject
            // matches it by identity and destroyItem removes that same view.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "可操作" and every other position "不可操作".
            return position == 0 ? "可操作" : "不可操作";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds a response with a status flag, a numeric code, a message and a DataEntity payload,
     * through plain getters and setters.
     */
    public static class WeeksBean {
        private boolean status;
        private int code;
        private DataEntity data;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Holds two string lists, txt and time, with no checks on their lengths or on null.
     */
    public static class DataEntity {
        private List<String> txt;
        private List<String> time;

        public void setTxt(List<String> txt) {
            this.txt = txt;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public List<String> getTxt() {
            return txt;
        }

        public List<String> getTime() {
            return time;
        }
    }
}
