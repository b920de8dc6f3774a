/*
 * Builds a two-tab screen whose pages are two BossCWNumFragment instances, created with type codes
 * 1 and 2 and the current year-month, and lets the user pick dates from the menu that are pushed
 * to both fragments through notifyTime. At start it also runs the getCWPX and getCWDP requests,
 * parses each JSON reply into CWPXBean or CWGoodsBean and, when the code is 200, stores the data
 * through DBHelper. The chosen dates are kept as year/month/day fields, which seed the next picker
 * dialog, and as dash-separated strings plus digit-only ints used to compare them. Two
 * pull-to-refresh lists with adapters over the static acts and stops lists are also built; their
 * refresh callbacks only move page counters and end the refresh.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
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
import cn.quatetix.shangdan2.bean.CWGDataBean;
import cn.quatetix.shangdan2.bean.PXDataBean;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.boss.fragment.BossCWNumFragment;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;
import cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.astuetz.PagerSlidingTabStrip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossCWNumsActivity extends BaseActivity
{

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private ActiveAdapter actAdapter;
    private StopActiveAdapter stopAdapter;
    /**
     * Static, so it outlives this activity instance; emptied in initView and replaced as a whole
     * by each successful getCWPX reply.
     */
    public static ArrayList<PXDataBean> pxlist;
    ChenlieDispayFragment acfragmentstfragment;
    BossCWNumFragment dpfragment;
    BossCWNumFragment pxfragment;
    /**
     * Page counters for the two pull-to-refresh lists: reset to 1 on a pull-down and raised by one
     * on a pull-up.
     */
    int actpage;
    int stoppage;
    /**
     * Static because the static nested adapters read these lists directly in onBindViewHolder and
     * onClick; the same list objects are also passed to the adapters' constructors.
     */
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> acts;
    static ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> stops;
    String end_time;
    String start_time;
    ChenlieDisPayActivity.ChenlieResBean resBean;
    private Calendar calendar;
    /**
     * Months here are 0-based, as Calendar returns them, and are passed back unchanged as the
     * initial selection of the next picker dialog; they get +1 only when formatted into text.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;
    String curTime;
    /**
     * Digit-only forms of start_time and end_time, so "-" separated dates compare as integers;
     * with the same zero-padded layout an earlier date always gives a smaller number.
     */
    int startlong,endlong;
    /**
     * Static, so initView resets it to 0; onPageSelected sets it to the selected tab position.
     */
    private static int index;

    @Override
    protected int getLayoutResId()
    {
        // The layout must contain R.id.tabs and R.id.viewPager, which the view injector looks up
        // as required views.
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initActionBar("\u5546\u54c1\u9500\u91cf\u6392\u540d");
        fragments = new ArrayList<>();
        pxlist = new ArrayList<>();
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        // Reset here because a static value would otherwise carry over from an earlier instance of
        // the screen.
        index = 0;
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // DecimalFormat("00") zero-pads to two digits: Calendar month 2 with day 5 gives "-03-05"
        // after the year.
        start_time = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-"
                + new DecimalFormat("00").format(start_day);
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1);
        // End equals start, so the range starts as the single current day.
        end_time = start_time;
        L.d(curTime);
        actAdapter = new ActiveAdapter(context, acts);
        stopAdapter = new StopActiveAdapter(context, stops);
        // Both fragments get the same year-month; a range picked later replaces it through
        // notifyTime.
        pxfragment = BossCWNumFragment.newInstance(1, "\u54c1\u9879\u6392\u540d", curTime);
        dpfragment = BossCWNumFragment.newInstance(2, "\u5355\u54c1\u6392\u540d", curTime);
        fragments.add(pxfragment);
        fragments.add(dpfragment);
        final PullToRefreshListView actListview = new PullToRefreshListView(context);
        actListview.getRefreshableView().setAdapter(actAdapter);
        actListview.setMode(3);
        // Mode 1 restarts from page 1 and mode 2 moves to the next page; any other mode value is
        // ignored.
        actListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
        {
            @Override
            public void onRefresh(int mode)
            {
                if(mode == 1) // refresh from the first page
                {
                    actpage = 1;
                    getActDatas(actListview);
                }
                else if(mode == 2) // load the next page
                {
                    actpage++;
                    getActDatas(actListview);
                }

            }
        });
        final PullToRefreshListView stopListview = new PullToRefreshListView(context);
        stopListview.getRefreshableView().setAdapter(stopAdapter);
        stopListview.setMode(3);
        stopListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
        {
            @Override
            public void onRefresh(int mode)
            {
                if(mode == 1) // refresh from the first page
                {
                    stoppage = 1;
                    getStopDatas(stopListview);
                }
                else if(mode == 2) // load the next page
                {
                    stoppage++;
                    getStopDatas(stopListview);
                }

            }
        });

        if(fragments != null)
        {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit well above the two pages keeps both fragments' views alive while the user
            // swipes between tabs.
            viewPager.setOffscreenPageLimit(10);
            tabs.setViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
            // Opens on the second tab, the one backed by dpfragment (type 2).
            viewPager.setCurrentItem(1);
            tabs.setViewPager(viewPager);
            tabs.setTextSelectColor(getResources().getColor(R.color.black));
            tabs.setTextColor(getResources().getColor(R.color.gray));
            tabs.setDividerColor(0);
            // Colors are ARGB ints; the 0xff prefix makes the underline and the indicator fully
            // opaque.
            tabs.setUnderlineColor(0xffdd7d7c);
            tabs.setUnderlineHeight(1);
            tabs.setIndicatorColor(0xffdd7d7c);
            tabs.setIndicatorHeight(3);
            // Set on the tab strip rather than the pager because setViewPager makes the strip the
            // pager's listener, and the strip forwards page events to this one.
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    // Tab 0 refills actAdapter from acts; every other tab refills stopAdapter from
                    // stops.
                    index = position;
                    if(index == 0)
                    {
                        actAdapter.clear();
                        actAdapter.addAll(acts);
                    }
                    else
                    {
                        stopAdapter.clear();
                        stopAdapter.addAll(stops);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            });
            // Both requests start together and finish independently; neither waits for the other.
            getPXListData();
            getDPListData();
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen, "screen" opens a single-date picker, "action_history" opens the
     * two-step start/end picker; the superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            finish();
        }
        else if(item.getItemId() == R.id.screen)
        {
            showScreenDialog();
        }
        else if(item.getItemId() == R.id.action_history)
        {
            showTimeSelcet();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * First step of the range picker: the dialog opens on the last chosen start date, and setting
     * a date stores it and chains straight into showfinish for the end date.
     */
    public void showTimeSelcet()
    {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth)
            {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // parseInt throws NumberFormatException if the picked text holds anything other
                // than digits and dashes.
                startlong = Integer.parseInt(start_time.replace("-", ""));
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        // A static flag on the dialog class, so it is set again before every show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
        datePickerDialog.show();
    }

    /**
     * Second step of the range picker: the dialog opens on the last chosen end date, and the range
     * is sent to both fragments only when the end is not before the start.
     */
    private void showfinish()
    {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth)
            {
                // The end fields and end_time are stored before the check, so after a rejected
                // pick the next end dialog opens on that rejected date.
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                endlong = Integer.parseInt(end_time.replace("-", ""));
                // Equal dates pass: endlong == startlong is not less, so a one-day range is
                // accepted.
                if (endlong < startlong)
                {
                    showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4");
                }
                else
                {
                    pxfragment.notifyTime(start_time, end_time);
                    dpfragment.notifyTime(start_time, end_time);
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
        d.show();
    }

    /**
     * Single-date variant opened with an extra true flag: it stores the picked start date fields,
     * recomputes curTime from the picked year and month, stores the picked text as both start_time
     * and end_time, and then sends them to both fragments.
     */
    private void showScreenDialog()
    {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth)
            {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1);
                start_time = timeFormat;
                end_time = timeFormat;
                pxfragment.notifyTime(start_time, end_time);
                dpfragment.notifyTime(start_time, end_time);
            }
        }, start_year, start_month, start_day, true,true);
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
        datePickerDialog.show();
    }

    /**
     * Only ends the refresh animation of the given list; the null check allows a call without a
     * list.
     */
    public void getStopDatas(PullToRefreshListView v)
    {
        if(v != null)
        {
            v.onRefreshComplete();
        }
    }

    public void getActDatas(PullToRefreshListView v)
    {
        if(v != null)
        {
            v.onRefreshComplete();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Parses the reply into CWPXBean; on code 200 it replaces pxlist and saves it with DBHelper.
     * Any other code is ignored without a message, and a network failure shows the error text as a
     * toast.
     */
    private void getPXListData()
    {
        NetApi.getCWPX(context, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                CWPXBean resBean = JsonUtil.fromJson(responseInfo.result, CWPXBean.class);
                if(resBean.getCode() == 200)
                {
                    // The cast assumes the parser built an ArrayList for the data field; any other
                    // List type throws ClassCastException here.
                    pxlist = (ArrayList<PXDataBean>) resBean.getData();
                    DBHelper.saveBrandListPX(pxlist);
                    L.d("pxlist.size()---" + pxlist.size());
                }
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onFailure(HttpException error)
            {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Same flow as getPXListData, but the goods list is only written to DBHelper and not kept in a
     * field.
     */
    private void  getDPListData()
    {

        NetApi.getCWDP(context, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                CWGoodsBean resBean = JsonUtil.fromJson(responseInfo.result, CWGoodsBean.class);
                if(resBean.getCode() == 200)
                {
                    DBHelper.saveBrandListGoods((ArrayList<CWGDataBean>) resBean.getData());
                }
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onFailure(HttpException error)
            {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Reply envelope for getCWPX: status flag, numeric code (200 is treated as success), message
     * and a list of PXDataBean; the setters and getters match the JSON field names.
     */
    public static class CWPXBean


    {
        private boolean status;
        private int code;
        private String msg;
        private List<PXDataBean> data;

        public void setStatus(boolean status) {this.status = status;}

        public void setCode(int code) {this.code = code;}

        public void setMsg(String msg) {this.msg = msg;}

        public void setData(List<PXDataBean> data) {this.data = data;}

        public boolean getStatus() {return status;}

        public int getCode() {return code;}

        public String getMsg() {return msg;}

        public List<PXDataBean> getData() {return data;}


    }

    /**
     * Same envelope shape as CWPXBean, with CWGDataBean items in data.
     */
    class CWGoodsBean
    {
        private boolean status;
        private int code;
        private String msg;
        private List<CWGDataBean> data;

        public void setStatus(boolean status) {this.status = status;}

        public void setCode(int code) {this.code = code;}

        public void setMsg(String msg) {this.msg = msg;}

        public void setData(List<CWGDataBean> data) {this.data = data;}

        public boolean getStatus() {return status;}

        public int getCode() {return code;}

        public String getMsg() {return msg;}

        public List<CWGDataBean> getData() {return data;}


    }

    /**
     * List order is tab order: pxfragment is tab 0 and dpfragment is tab 1.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter
    {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList)
        {
            super(mFragmentManager, fragmentList);
        }
    }

    /**
     * Row adapter over the static acts list: each row shows the item name, the shop name found
     * locally by shop id, and a begin-to-end time line; tapping a row opens ChenliePayInfoActivity
     * with type 1.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder>
    {

        public ActiveAdapter(Context ctx, List datas)
        {
            super(ctx, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId()
        {
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view)
        {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position)
        {
            // Rows at or past the end of acts are not filled, so they keep whatever text the
            // recycled view already had.
            if (position < acts.size())
            {
                final ChenlieDisPayActivity.ChenlieDisplayBean b1 = acts.get(position);
                holder.name.setText(b1.getName());
                L.d(b1.getShop_id());
                Shop s = DBHelper.getShopById(b1.getShop_id());
                // Without a local shop record for that id, the shop name view is left as it was.
                if (s != null)
                {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("\u6d3b\u52a8\u65f6\u95f4\uff1a" + b1.getBegin_time() + "\u81f3" + b1.getEnd_time());
            }

            // The listener captures the final position, and both displayid and aid are taken from
            // the same getId value as strings.
            holder.act_ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final ChenlieDisPayActivity.ChenlieDisplayBean active = acts.get(position);
                    context.startActivity(new Intent(context, ChenliePayInfoActivity.class)
                            .putExtra("shopid", active.getShop_id() + "")
                            .putExtra("displayid", active.getId() + "")
                            .putExtra("aid", active.getId() + "")
                            .putExtra("type", 1)
                    );
                }
            });
        }

        /**
         * Fields are assigned by the matching ViewInjector from the row layout's ids.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder
        {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.act_ll)
            LinearLayout act_ll;

            public ViewHolder(View view)
            {
                super(view);
            }
        }
    }

    /**
     * Same row binding as ActiveAdapter, but it reads the static stops list and opens
     * ChenliePayInfoActivity with type 2.
     */
    static class StopActiveAdapter extends BaseListAdapter<StopActiveAdapter.ViewHolder>
    {

        public StopActiveAdapter(Context ctx, List datas)
        {
            super(ctx, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId()
        {
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view)
        {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position)
        {
            if (position < stops.size())
            {
                final ChenlieDisPayActivity.ChenlieDisplayBean b1 = stops.get(position);
                holder.name.setText(b1.getName());
                Shop s = DBHelper.getShopById(b1.getShop_id());
                if (s != null)
                {
                    holder.shopName.setText(s.getName());
                }
                holder.time.setText("\u6d3b\u52a8\u65f6\u95f4\uff1a" + b1.getBegin_time() + "\u81f3" + b1.getEnd_time());
            }

            holder.act_ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final ChenlieDisPayActivity.ChenlieDisplayBean active = stops.get(position);
                    context.startActivity(new Intent(context, ChenliePayInfoActivity.class)
                            .putExtra("shopid", active.getShop_id() + "")
                            .putExtra("displayid", active.getId() + "")
                            .putExtra("aid", active.getId() + "")
                            .putExtra("type", 2)
                    );
                }
            });
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder
        {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.act_ll)
            LinearLayout act_ll;


            public ViewHolder(View view)
            {
                super(view);
            }
        }
    }

    /**
     * A view-based pager adapter: each page is the View itself, which isViewFromObject matches by
     * identity.
     */
    class ListPageAdapter extends PagerAdapter
    {

        List<View> viewLists;

        public ListPageAdapter(List<View> lists)
        {
            viewLists = lists;
        }

        @Override
        public int getCount()
        {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The view is inserted at child index 0 and then returned as the page key that
            // destroyItem later removes.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Position 0 gets the first title; every other position gets the second.
            return position == 0 ? "\u53ef\u64cd\u4f5c" : "\u4e0d\u53ef\u64cd\u4f5c";
        }
    }
}
