/*
 * Shows a shop's sales for one month in three swipeable tabs: per-staff sales, Pro items and Cxp
 * items, each a fragment that fetches its rows and sums a total. The activity reads the shop id
 * from its intent, builds the fragments, and keeps the chosen month as a year-month string in
 * time. getData pushes that string to every fragment through IBossTodaySale.changeData, after
 * creation and whenever the date dialog returns. Each fragment stores it and fetches only once its
 * list exists; its initView repeats the call, so a push that came earlier is not lost.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BossShopMonthActivity extends BaseActivity {
    /**
     * Filled by BossShopMonthActivity$$ViewInjector.inject from the source view by id, and nulled
     * again by its reset.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set once in initView. getData calls straight into the three fragment fields, so it must not
     * run before initView has built them.
     */
    private MyPagerAdapter pagerAdapter;
    private BossTodaySaleStaffFragment staffFragment;
    private BossTodaySaleProFragment proFragment;
    private BossTodaySaleCxpFragment cxpFragment;
    /**
     * Read from the intent's "shopid" extra, which is null when absent, and passed unchanged into
     * each fragment's arguments.
     */
    String shopid;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("本月销售情况");

        shopid = getIntent().getStringExtra("shopid");

        // All three fragments get the same shop id through their argument bundles, which fragments
        // keep across recreation.
        staffFragment = BossTodaySaleStaffFragment.newInstance(shopid);
        proFragment = BossTodaySaleProFragment.newInstance(shopid);
        cxpFragment = BossTodaySaleCxpFragment.newInstance(shopid);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(staffFragment, proFragment, cxpFragment));
        // There are only three pages, so a limit of 3 keeps every tab's fragment and view alive. A
        // month change can then refresh tabs that are off screen.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        // The strip builds its tabs from the pager's adapter, so this call must follow setAdapter.
        tabs.setViewPager(viewpager);

        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // 0 is a fully transparent ARGB value, so the tab dividers do not show.
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);

        // Calendar.MONTH is zero-based, so month holds 0 to 11, and both curTime and the date
        // dialog must allow for that.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Year, '-', then a two-digit month: month index 2 becomes 3 after the +1, and
        // DecimalFormat("00") pads it to "03".
        curTime = year + "-" + new DecimalFormat("00").format(month + 1);
        // time starts equal to curTime, so the first getData loads the current month and onDateSet
        // can tell when the user returns to it.
        time = curTime;

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Triggers the first load. This depends on initView having created the three fragments,
        // while each fragment itself waits until its list is set up.
        getData();
    }

    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    private String time;
    /**
     * The last chosen date parts, with month zero-based. They seed the next date dialog so it
     * reopens on the previous choice.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Fixed in initView and never changed. onDateSet compares time with it to choose between the
     * label title and a dated title.
     */
    private String curTime;// 当前年月
    private Calendar calendar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    public void showTimeSelcet() {
        // The trailing false is passed as the show-day flag. The listener's isShowDay argument is
        // not read here.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // All four values are saved before reloading, so the next dialog opens on this
                // selection.
                time = timeFormat;
                // The qualified name is needed because the year parameter shadows the field. month
                // and day have differently named parameters and need no qualifier.
                BossShopMonthActivity.this.year = year;
                month = monthOfYear;
                day = dayOfMonth;
                // Exact string match against curTime: only then does the title go back to the
                // label; any other month shows the picked time string as the title. Both branches
                // reload all tabs.
                if (time.equals(curTime)) {
                    getSupportActionBar().setTitle("本月销售情况");
                    getData();
                } else {
                    getSupportActionBar().setTitle(time);
                    getData();
                }

            }
        }, year, month, day, false);// 是否显示日
        datePickerDialog.show();
    }


    /**
     * The contract getData uses to push a month string into each tab. Implementations store the
     * string and fetch once their views are ready.
     */
    interface IBossTodaySale {
        void changeData(String time);
    }

    private void getData() {
        staffFragment.changeData(time);
        proFragment.changeData(time);
        cxpFragment.changeData(time);
    }


    /**
     * Staff tab: lists per-staff sales rows and shows two sums over the returned rows, one of
     * money and one of realmoney.
     */
    public static class BossTodaySaleStaffFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        /**
         * Created by createProgressBar in initView and null before that, which is one reason
         * fetches wait for the orders list.
         */
        protected ProgressBar mProgressBar;
        /**
         * Assigned only in initView, then cleared and refilled in place. While it is still null,
         * it tells changeData that the view is not set up.
         */
        ArrayList<StaffSale> orders;
        SaleAdapter adapter;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        @InjectView(R.id.totalValue_yd)
        TextView totalValue_yd;
        /**
         * Null until the activity pushes a month. initView re-sends whatever is stored here.
         */
        String time;
        /**
         * Starts empty, but initView replaces it with the argument value before orders exists, so
         * every fetch sees the real id.
         */
        String shopid = "";

        public static BossTodaySaleStaffFragment newInstance(String shopid) {
            BossTodaySaleStaffFragment fragment = new BossTodaySaleStaffFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "业务员销货");
            bundle.putString("shopid", shopid);
            fragment.setArguments(bundle);
            return fragment;
        }

        private void createProgressBar() {
            // Adds a hidden, centered spinner to the activity's content FrameLayout rather than to
            // the fragment's own layout. Each of the three tabs adds its own spinner at the same
            // centered spot.
            FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(getActivity());
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.GONE);
            rootFrameLayout.addView(mProgressBar);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_today_sale_staff;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            shopid = getArguments().getString("shopid");
            createProgressBar();
            orders = new ArrayList<>();
            adapter = new SaleAdapter(getActivity(), orders);
            list.setAdapter(adapter);
            // Re-sends the stored month, so a push that arrived before this view existed, and was
            // only stored, now starts the fetch.
            changeData(time);

        }

        @Override
        public void changeData(String time) {
            this.time = time;
            // Without this check, a push before initView would reach getOrderData while
            // mProgressBar and orders are still null.
            if (orders != null) {//orders可能为null
                getOrderData();
            }
        }

        private void getOrderData() {
            // Shown for the request and hidden again only in onFinish.
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySaleOrder(getActivity(), time, shopid,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<StaffSale> type, which erasure would otherwise drop, so
                            // JsonUtil knows the element type.
                            ArrayList<StaffSale> datas = JsonUtil.fromJson(responseInfo.result,
                                    new TypeToken<ArrayList<StaffSale>>() {
                                    });
                            // Cleared before the null check, so a null parse result also empties
                            // the list instead of leaving the previous month's rows.
                            orders.clear();
                            if (datas != null) {
                                orders.addAll(datas);
                                // Both sums run in float over strings parsed per row: rows with
                                // money "10.5" and "2" give a total of 12.5. A null money string
                                // throws NullPointerException and a non-numeric one throws
                                // NumberFormatException.
                                float total = 0f;
                                float shishou = 0f;
                                String t;
                                for (StaffSale sale : datas) {
                                    total += Float.parseFloat(sale.getMoney());
                                    shishou += Float.parseFloat(sale.getRealmoney());
                                }

                                // %f always prints a '.' with its default six decimals, and the
                                // label has none, so the indexOf in the cut finds the decimal
                                // point.
                                t = String.format(Locale.US, "本月销售总额\n%f元", total);
                                // Cuts the default six-decimal %f output to one decimal, e.g.
                                // "…\n1234.500000元" becomes "…\n1234.5", which also drops the
                                // trailing 元. Locale.US makes the separator a '.' in any locale.
                                totalValue.setText(t.substring(0, t.indexOf(".") + 2));

                                t = String.format(Locale.US, "本月销售实收\n%f元", shishou);
                                // The same cut truncates rather than rounds: a realmoney sum of
                                // 99.96 prints as "99.959999" and shows as "99.9".
                                totalValue_yd.setText(t.substring(0, t.indexOf(".") + 2));
                            } else {
                                totalValue.setText("本月销售总额\n0元");
                                totalValue_yd.setText("本月销售实收\n0元");
                            }

                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            // On failure, the rows and both sums are reset to zero so nothing from
                            // an earlier month stays on screen, then a short toast appears.
                            orders.clear();
                            totalValue.setText("本月销售总额\n0元");
                            totalValue_yd.setText("本月销售实收\n0元");
                            adapter.notifyDataSetChanged();
                            Toast.makeText(list.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }


        /**
         * Takes a raw List, so onBindViewHolder casts each row to StaffSale, and a list of any
         * other type fails there.
         */
        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

            static class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.staff)
                TextView staff;
                @InjectView(R.id.orderMoney)
                TextView orderMoney;
                @InjectView(R.id.orderNum)
                TextView orderNum;
                @InjectView(R.id.child)
                LinearLayout child;

                public ViewHolder(View view) {
                    super(view);
                }
            }

            /**
             * Row backgrounds come from the first two entries of SDApp.color, chosen by row
             * parity.
             */
            int color[] = SDApp.color;

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.boss_item_today_sale_staff;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                // Even positions use color[0] and odd ones use color[1]; for example, row 3 takes
                // color[1], which gives alternating stripes.
                holder.child.setBackgroundColor(color[position % 2]);
                StaffSale sale = (StaffSale) datas.get(position);
                holder.staff.setText(sale.getName());
                holder.orderMoney.setText(sale.getMoney());
                // orderNum is a String, so setText shows it as text. An int here would be read as
                // a resource id.
                holder.orderNum.setText(sale.getOrderNum());
            }
        }
    }

    /**
     * One staff row from the monthly staff request. Every field is a String, so the money figures
     * are parsed only when they are summed.
     */
    static class StaffSale {

        /**
         * The JSON keys differ from the field names, and these annotations are what map them;
         * changing a key here changes what gets read.
         */
        @SerializedName("staff_name")
        String name;
        @SerializedName("allmoney")
        String money;
        @SerializedName("ordernumber")
        String orderNum;
        @SerializedName("realmoney")
        String realmoney;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getRealmoney() {
            return realmoney;
        }

        public void setRealmoney(String realmoney) {
            this.realmoney = realmoney;
        }
    }

    /**
     * Pro tab: lists item rows and shows one sum of their money field.
     */
    public static class BossTodaySaleProFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        protected ProgressBar mProgressBar;
        /**
         * Assigned only in initView and null until then, which changeData uses to hold back the
         * fetch.
         */
        ArrayList<Pro> pros;
        SaleAdapter adapter;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        /**
         * time stays null until a month is pushed. shopid starts empty and is replaced from the
         * arguments in initView.
         */
        String time, shopid = "";

        public static BossTodaySaleProFragment newInstance(String shopid) {
            BossTodaySaleProFragment fragment = new BossTodaySaleProFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "产品出货");
            bundle.putString("shopid", shopid);
            fragment.setArguments(bundle);
            return fragment;
        }

        private void createProgressBar() {
            // The same overlay spinner as the staff tab, added to the activity's content root, so
            // the three spinners share one spot.
            FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(getActivity());
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.GONE);
            rootFrameLayout.addView(mProgressBar);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_today_sale_pro;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            shopid = getArguments().getString("shopid");
            createProgressBar();
            pros = new ArrayList<>();
            adapter = new SaleAdapter(getActivity(), pros);
            list.setAdapter(adapter);
            changeData(time);

        }

        @Override
        public void changeData(String time) {
            this.time = time;
            // Keeps getDatas from running before initView has created pros and the spinner.
            if (pros != null) {//pros可能为null
                getDatas();
            }
        }

        private void getDatas() {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySalePro(getActivity(), time, shopid,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ArrayList<Pro> datas = JsonUtil.fromJson(responseInfo.result,
                                    new TypeToken<ArrayList<Pro>>() {
                                    });
                            pros.clear();

                            if (datas != null) {
                                pros.addAll(datas);
                                float total = 0f;
                                String t;
                                // Only money is summed; num is shown per row but never totalled.
                                // Each money string must parse as a float.
                                for (Pro pro : datas) {
                                    total += Float.parseFloat(pro.getMoney());
                                }

                                // The same one-decimal cut as the staff tab, and it truncates: a
                                // total of 12.96 prints as "12.960000" and shows as "12.9".
                                t = String.format(Locale.US, "本月销售总额\n%f元", total);
                                totalValue.setText(t.substring(0, t.indexOf(".") + 2));

                            } else {
                                totalValue.setText("本月销货额\n0元");
                            }
                            adapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onFinish() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            pros.clear();
                            totalValue.setText("本月销货额\n0元");
                            adapter.notifyDataSetChanged();
                            Toast.makeText(list.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

            static class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView name;
                @InjectView(R.id.num)
                TextView num;
                @InjectView(R.id.money)
                TextView money;

                @InjectView(R.id.child)
                LinearLayout child;

                public ViewHolder(View view) {
                    super(view);
                }
            }

            /**
             * Two fixed ARGB colors indexed by row parity in onBindViewHolder. For non-negative
             * positions, position % 2 is only 0 or 1, which fits this array.
             */
            int color[] = {0xffe6e6e6, 0xfffafafa};

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.boss_item_today_sale_pro;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                holder.child.setBackgroundColor(color[position % 2]);
                Pro pro = (Pro) datas.get(position);
                holder.name.setText(pro.getName());
                holder.num.setText(pro.getNum());
                holder.money.setText(pro.getMoney());
            }
        }
    }

    /**
     * Row type shared by the Pro and Cxp tabs. Both requests are parsed into it, so its JSON keys
     * must match both responses.
     */
    static class Pro {

        @SerializedName("good_name")
        String name;
        @SerializedName("shuliang")
        String num;
        @SerializedName("goodsallprice")
        String money;

        public Pro() {
        }

        public Pro(String name, String num, String money) {
            this.name = name;
            this.num = num;
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Cxp tab: the same item rows as the Pro tab, summed under its own label, with the second
     * total label hidden after a successful load.
     */
    public static class BossTodaySaleCxpFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        protected ProgressBar mProgressBar;
        ArrayList<Pro> cxps;
        SaleAdapter adapter;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        @InjectView(R.id.totalValue_yd)
        TextView totalValue_yd;
        String time;
        /**
         * Unlike the other tabs, this starts null, but initView sets it from the arguments before
         * cxps exists, so no fetch sees the null.
         */
        String shopid;

        public static BossTodaySaleCxpFragment newInstance(String shopid) {
            BossTodaySaleCxpFragment fragment = new BossTodaySaleCxpFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "促销品");
            bundle.putString("shopid", shopid);
            fragment.setArguments(bundle);
            return fragment;
        }

        private void createProgressBar() {
            FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(getActivity());
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.GONE);
            rootFrameLayout.addView(mProgressBar);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_today_sale_cxp;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            shopid = getArguments().getString("shopid");
            createProgressBar();
            // cxps is assigned after shopid and the spinner, so once changeData sees it as
            // non-null, both are ready.
            cxps = new ArrayList<>();

            adapter = new SaleAdapter(getActivity(), cxps);
            list.setAdapter(adapter);

            changeData(time);
        }

        @Override
        public void changeData(String time) {
            this.time = time;
            if (cxps != null) {//cxps可能为null
                getDatas();
            }
        }

        private void getDatas() {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySaleCxp(getActivity(), time, shopid,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ArrayList<Pro> datas = JsonUtil.fromJson(responseInfo.result,
                                    new TypeToken<ArrayList<Pro>>() {
                                    });
                            cxps.clear();

                            if (datas != null) {
                                cxps.addAll(datas);
                                float total = 0f;
                                String t;
                                for (Pro pro : datas) {
                                    total += Float.parseFloat(pro.getMoney());
                                }

                                // The same truncating one-decimal cut: a total of 0 prints as
                                // "0.000000" and shows as "0.0".
                                t = String.format(Locale.US, "本月促销品总额\n%f元", total);
                                totalValue.setText(t.substring(0, t.indexOf(".") + 2));

                            } else {
                                totalValue.setText("本月促销品总额\n0元");
                            }
                            // This tab shows one sum, so totalValue_yd is hidden after each
                            // successful load, whether or not any rows came back.
                            totalValue_yd.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            cxps.clear();
                            totalValue.setText("本月促销品总额\n0元");
                            adapter.notifyDataSetChanged();
                            Toast.makeText(list.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

            static class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView name;
                @InjectView(R.id.num)
                TextView num;
                @InjectView(R.id.money)
                TextView money;

                @InjectView(R.id.child)
                LinearLayout child;

                public ViewHolder(View view) {
                    super(view);
                }
            }

            int color[] = {0xffe6e6e6, 0xfffafafa};

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.boss_item_today_sale_cxp;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                holder.child.setBackgroundColor(color[position % 2]);
                Pro pro = (Pro) datas.get(position);
                holder.name.setText(pro.getName());
                holder.num.setText(pro.getNum());
                // Row values are shown as sent. money is not cut to one decimal the way the total
                // is.
                holder.money.setText(pro.getMoney());
            }
        }
    }
}
