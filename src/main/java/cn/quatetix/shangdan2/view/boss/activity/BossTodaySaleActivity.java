/*
 * Shows a boss a sales summary for one day on three tabbed pages: sales per staff member,
 * shipments per product, and the Cxp fragment's promotion costs. The activity keeps the chosen day
 * as a string, starting as today's yyyy-MM-dd, and pushes it to every fragment through changeData.
 * The history menu item opens a date picker that replaces the day and pushes it again. Each
 * fragment stores the time and, once its list exists, requests data through NetApi. It shows a
 * centered progress bar until onFinish, parses the JSON with Gson, fills its adapter's list and
 * writes totals into its header labels. StaffSale, Pro and CxpBean are the Gson models.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;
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

/**
 * Hosts the pager and tab strip and owns the selected day, holding it both as year, month and day
 * for the picker and as the time string sent to the fragments.
 */
public class BossTodaySaleActivity extends BaseActivity {

    /**
     * The three pages; initView may replace each with the instance the fragment manager restored,
     * and getData calls all three.
     */
    private BossTodaySaleStaffFragment staffFragment;
    private BossTodaySaleProFragment proFragment;
    private BossTodaySaleCxpFragment cxpFragment;
    private MyPagerAdapter pagerAdapter;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Start values for the picker, taken from Calendar so month is zero-based, then overwritten
     * with whatever date the user last picked.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today's date as yyyy-MM-dd, computed once in initView; a picked time equal to it brings back
     * the today title.
     */
    private String curTime;
    /**
     * The day currently shown, sent to every fragment by getData; it starts equal to curTime.
     */
    private String time;
    private Calendar calendar;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("今日销售情况");
        // Fresh instances are made first and are kept unless the loop below finds a restored
        // fragment of the same class.
        staffFragment = BossTodaySaleStaffFragment.newInstance();
        proFragment = BossTodaySaleProFragment.newInstance();
        cxpFragment = BossTodaySaleCxpFragment.newInstance();
        // On recreation the pager shows the fragments the fragment manager restored, so those are
        // the ones that take the dates.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BossTodaySaleStaffFragment) {
                staffFragment = (BossTodaySaleStaffFragment) f;
            } else if (f instanceof BossTodaySaleProFragment) {
                proFragment = (BossTodaySaleProFragment) f;
            } else if (f instanceof BossTodaySaleCxpFragment) {
                cxpFragment = (BossTodaySaleCxpFragment) f;
            }
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(staffFragment, proFragment, cxpFragment));
        // With three pages, a limit of 3 keeps every page's fragment view once it has been
        // created, so getData updates views that still exist instead of torn-down ones.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        // The strip reads the pager's adapter, so this call has to come after setAdapter.
        tabs.setViewPager(viewpager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);

        // Calendar.MONTH is zero-based, hence month + 1 when formatting, and DecimalFormat("00")
        // pads to two digits, so a month index of 0 and day 7 become "01" and "07".
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        curTime = year + "-" + new DecimalFormat("00").format(month + 1) + "-"
                + new DecimalFormat("00").format(day);
        // Until the user picks a day, the fragments load curTime.
        time = curTime;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after initView, but the fragments' views may not exist yet; changeData then
        // only stores the time, and each fragment loads it from its own initView.
        getData();
    }


    /**
     * 创建menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;如果存在，则将项目添加到操作栏。
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and action_history opens the date picker; any other item goes to
        // the superclass, and its result is returned.
        boolean consumed = true;
        // 处理操作栏项目点击
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * 选择时间
     */
    public void showTimeSelcet() {
        // The dialog opens at the stored year, month and day, so it reopens on the last picked
        // date.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                time = timeFormat;
                // The qualified this is needed because the parameters shadow the activity's year,
                // month and day fields.
                BossTodaySaleActivity.this.year = year;
                BossTodaySaleActivity.this.month = monthOfYear;
                BossTodaySaleActivity.this.day = dayOfMonth;
                if (time.equals(curTime)) {
                    getSupportActionBar().setTitle("今日销售情况");
                    getData();
                } else {
                    getSupportActionBar().setTitle(time);
                    getData();
                }
            }
        }, year, month, day, true);
        datePickerDialog.show();
    }

    /**
     * Pushes the current time to each fragment; each fragment decides for itself whether its view
     * is ready to load.
     */
    private void getData() {
        staffFragment.changeData(time);
        proFragment.changeData(time);
        cxpFragment.changeData(time);
    }

    /**
     * The single entry point the activity uses to hand a new day to any of the three fragments.
     */
    interface IBossTodaySale {
        void changeData(String time);
    }

    /**
     * Lists each staff member's sales for the day with order count and amounts, and shows the sums
     * of money and of sumRealMoney in two header labels. Tapping a row opens SaleTodayActivity for
     * that staff member and day.
     */
    public static class BossTodaySaleStaffFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        @InjectView(R.id.tv_title_real)
        TextView TitleReal;
        @InjectView(R.id.tv_real_money)
        TextView tvRealMoney;
        @InjectView(R.id.totalValue_yd)
        TextView totalValueYd;
        /**
         * Created by createProgressBar and added to the activity's content frame, not to this
         * fragment's layout.
         */
        protected ProgressBar mProgressBar;

        SaleAdapter adapter;

        /**
         * Backing list handed to the adapter; it is null until initView, and changeData relies on
         * that to defer loading.
         */
        ArrayList<StaffSale> orders;
        /**
         * Last day received through changeData, used both by the request and by the row click.
         */
        String time;

        public static BossTodaySaleStaffFragment newInstance() {
            // Keeping the title in the arguments rather than in a field means it survives when the
            // system recreates the fragment.
            BossTodaySaleStaffFragment fragment = new BossTodaySaleStaffFragment();
            Bundle args = new Bundle();
            args.putString("title", "业务员销货");
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Adds a centered, initially hidden spinner over the whole activity content, and each of
         * the three fragments adds its own. It runs from initView and must come before any
         * getOrderData call, which shows the bar.
         */
        private void createProgressBar() {
            FrameLayout rootFrameLayout = (FrameLayout) this.getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(this.getActivity());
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
            createProgressBar();
            TitleReal.setVisibility(View.VISIBLE);
            tvRealMoney.setVisibility(View.VISIBLE);
            // Creating orders here is what allows changeData to start loading; a time the activity
            // stored earlier is loaded by the changeData call below.
            orders = new ArrayList<>();
            adapter = new SaleAdapter(getActivity(), orders);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), SaleTodayActivity.class);
                    // The row's staff id and the shown day go to SaleTodayActivity, and shopID is
                    // sent as an empty string.
                    intent.putExtra("user_id", orders.get(position).getStaffId());
                    intent.putExtra("shopID", "");
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
            });
            changeData(time);
        }

        @Override
        public void changeData(String time) {
            this.time = time;
            if (orders != null) {
                getOrderData();
            }
        }

        private void getOrderData() {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySaleOrder(getActivity(), time, "", new RequestCallBack<String>() {
                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ArrayList<StaffSale> datas = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<StaffSale>>() {
                    });
                    orders.clear();
                    if (datas != null) {
                        orders.addAll(datas);
                        float total = 0;
                        float total_re = 0;
                        // Each money and sumRealMoney string must parse as a float. The sums are
                        // floats, so values 10 and 2.5 show as "12.5元", and a whole sum of 12
                        // shows as "12.0元".
                        for (StaffSale data : datas) {
                            total += Float.parseFloat(data.getMoney());
                            total_re += Float.parseFloat(data.getSumRealMoney());
                        }
                        totalValue.setText("今日销售额\n" + total + "元");
                        totalValueYd.setText("今日实收额\n" + total_re + "元");
                    } else {
                        totalValue.setText("今日销售额\n" + "0" + "元");
                        totalValueYd.setText("今日实收额\n" + "0" + "元");
                    }
                    adapter.notifyDataSetChanged();
                }

                // On failure the old rows and totals are cleared and a message is shown. onFinish
                // still hides the spinner.
                @Override
                public void onFailure(HttpException error) {
                    orders.clear();
                    totalValue.setText("今日销售额\n");
                    totalValueYd.setText("今日实收额\n");
                    adapter.notifyDataSetChanged();
                    showToast(error.errorMsg);
                }
            });

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.inject(this, rootView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.reset(this);
        }

        /**
         * Row adapter for StaffSale items; row backgrounds alternate between SDApp.color[0] and
         * SDApp.color[1], so that array needs at least two entries.
         */
        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            int[] color = SDApp.color;

            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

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
                holder.orderReal.setVisibility(View.VISIBLE);
                holder.tvRealMoney.setVisibility(View.VISIBLE);
                // position % 2 gives 0 for even rows and 1 for odd rows, so row 3 gets color[1].
                holder.child.setBackgroundColor(color[position % 2]);
                StaffSale data = (StaffSale) datas.get(position);
                holder.staff.setText(data.getName());
                holder.orderMoney.setText(data.getMoney());
                holder.orderNum.setText(data.getOrderNum());
                // orderReal shows this member's realmoney, while tvRealMoney shows sumRealMoney,
                // the value summed into the header's 实收额 total.
                holder.orderReal.setText(data.getRealmoney()); // 实收金额
                holder.tvRealMoney.setText(data.getSumRealMoney());
            }

            static class ViewHolder extends BaseListAdapter.ViewHolder {

                @InjectView(R.id.staff)
                TextView staff;
                @InjectView(R.id.orderMoney)
                TextView orderMoney;
                @InjectView(R.id.orderNum)
                TextView orderNum;
                @InjectView(R.id.orderReal)
                TextView orderReal;
                @InjectView(R.id.tv_real_money)
                TextView tvRealMoney;
                @InjectView(R.id.child)
                LinearLayout child;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }
    }

    /**
     * Lists goods shipped on the chosen day with quantity and amount, and shows the sum of the
     * money strings, rounded to one decimal, in totalValue. It defers loading the same way as the
     * staff fragment: changeData stores the time and loads only once pros exists.
     */
    public static class BossTodaySaleProFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        protected ProgressBar mProgressBar;
        SaleAdapter adapter;
        /**
         * Created in initView and null until then, which makes changeData only store the time.
         */
        ArrayList<Pro> pros;
        String time;

        public static BossTodaySaleProFragment newInstance() {
            BossTodaySaleProFragment fragment = new BossTodaySaleProFragment();
            Bundle args = new Bundle();
            args.putString("title", "产品出货");
            fragment.setArguments(args);
            return fragment;
        }

        private void createProgressBar() {
            FrameLayout rootFrameLayout = (FrameLayout) this.getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(this.getActivity());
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
            createProgressBar();
            pros = new ArrayList<>();
            adapter = new SaleAdapter(getActivity(), pros);
            list.setAdapter(adapter);
            // Loads the time the activity may have sent before this view existed.
            changeData(time);
        }

        @Override
        public void changeData(String time) {
            this.time = time;
            if (pros != null) {
                getDatas();
            }
        }

        private void getDatas() {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySalePro(getActivity(), time, "", new RequestCallBack<String>() {
                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ArrayList<Pro> datas = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Pro>>() {
                    });
                    pros.clear();
                    if (datas != null) {
                        pros.addAll(datas);
                        float total = 0;
                        for (Pro data : datas) {
                            // Each money string must parse as a float, as in the staff fragment.
                            total += Float.parseFloat(data.getMoney());
                        }
                        // %.1f rounds to one decimal with a point as separator, and the substring
                        // ends after that digit. For example, 12.46 is shown as "12.5".
                        String t = String.format(Locale.US, "今日销售总额\n%.1f元", total);
                        // The text before the number contains no point, so indexOf finds the
                        // decimal point. Cutting two characters past it drops the trailing 元, so
                        // the label ends at the digit.
                        int index = t.indexOf(".");
                        totalValue.setText(t.substring(0, index + 1 + 1));
                    } else {
                        totalValue.setText("今日销货额\n0元");
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException error) {
                    // Unlike success, failure leaves the label with no number at all.
                    pros.clear();
                    totalValue.setText("今日销售总额\n");
                    adapter.notifyDataSetChanged();
                    showToast(error.errorMsg);
                }
            });
        }

        /**
         * Row binding matches the Cxp adapter but inflates boss_item_today_sale_pro, and the two
         * fixed colors alternate by row parity.
         */
        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            int[] color = {0xffe6e6e6, 0xfffafafa};

            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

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
                // Even rows get 0xffe6e6e6 and odd rows 0xfffafafa.
                holder.child.setBackgroundColor(color[position % 2]);
                Pro data = (Pro) datas.get(position);
                holder.name.setText(data.getName());
                // num and money are shown as the raw server strings, without formatting.
                holder.num.setText(data.getNum());
                holder.money.setText(data.getMoney());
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
        }
    }

    /**
     * Shows the promotion items for the chosen day from a single CxpBean response. Its data list
     * fills the rows, and its two totals, car_sale_total and plan_sale_total, are shown as
     * received, without parsing.
     */
    public static class BossTodaySaleCxpFragment extends BaseFragment implements IBossTodaySale {
        @InjectView(R.id.list)
        ListView list;
        @InjectView(R.id.totalValue)
        TextView totalValue;
        @InjectView(R.id.totalValue_yd)
        TextView totalValueYd;
        protected ProgressBar mProgressBar;
        SaleAdapter adapter;
        /**
         * Null until initView; changeData relies on that to hold the time back until the list
         * exists.
         */
        ArrayList<Pro> cxps;
        String time;

        public static BossTodaySaleCxpFragment newInstance() {
            BossTodaySaleCxpFragment fragment = new BossTodaySaleCxpFragment();
            Bundle args = new Bundle();
            args.putString("title", "促销品");
            fragment.setArguments(args);
            return fragment;
        }

        private void createProgressBar() {
            FrameLayout rootFrameLayout = (FrameLayout) this.getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(this.getActivity());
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
            createProgressBar();
            cxps = new ArrayList<>();
            adapter = new SaleAdapter(getActivity(), cxps);
            list.setAdapter(adapter);
            changeData(time);
        }

        @Override
        public void changeData(String time) {
            this.time = time;
            if (cxps != null) {
                getDatas();
            }
        }

        private void getDatas() {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossTodaySaleCxp(getActivity(), time, "", new RequestCallBack<String>() {
                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    CxpBean bean = JsonUtil.fromJson(responseInfo.result, CxpBean.class);
                    // This starts as an empty list so a missing bean or a missing data field
                    // never leaves datas null.
                    ArrayList<Pro> datas = new ArrayList<>();
                    if (bean != null && bean.getData() != null) {
                        // The cast holds for Gson's default List implementation, which is
                        // ArrayList.
                        datas = (ArrayList<Pro>) bean.getData();
                    }
                    cxps.clear();
                    // A bean without a data field still shows its totals above an empty list,
                    // because datas stays the empty list created above.
                    if (bean != null) {
                        cxps.addAll(datas);
                        // The totals are the server's strings, shown without parsing or rounding.
                        totalValue.setText("车销促销费用\n" + bean.getCar_sale_total() + "元");
                        totalValueYd.setText("预单促销费用\n" + bean.getPlan_sale_total() + "元");
                    } else {
                        totalValue.setText("车销促销费用\n0元");
                        totalValueYd.setText("预单促销费用\n0元");
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException error) {
                    cxps.clear();
                    totalValue.setText("车销促销费用\n");
                    totalValueYd.setText("预单促销费用\n");
                    adapter.notifyDataSetChanged();
                    showToast(error.errorMsg);
                }
            });
        }

        /**
         * Binds the injected fields before returning the root; onDestroyView resets them so the
         * fragment holds no views between view destruction and recreation.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.inject(this, rootView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.reset(this);
        }

        /**
         * Row adapter for the Pro items of this fragment, using the cxp row layout; its ViewHolder
         * has the same four fields as the product one.
         */
        static class SaleAdapter extends BaseListAdapter<SaleAdapter.ViewHolder> {
            int[] color = {0xffe6e6e6, 0xfffafafa};

            public SaleAdapter(Context context, List datas) {
                super(context, datas);
            }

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
                // Rows alternate the two fixed colors by parity, as in the product list.
                holder.child.setBackgroundColor(color[position % 2]);
                Pro data = (Pro) datas.get(position);
                holder.name.setText(data.getName());
                holder.num.setText(data.getNum());
                holder.money.setText(data.getMoney());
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
        }
    }

    static class StaffSale {
        @SerializedName("allmoney")
        String money;
        /**
         * 实收款
         */
        @SerializedName("realmoney")
        String realmoney;
        @SerializedName("staff_name")
        String name;
        @SerializedName("ordernumber")
        String orderNum;
        @SerializedName("staff_id")
        String staffId;
        /**
         * The value summed into the staff header's received-amount total and shown in the row's
         * tv_real_money.
         */
        @SerializedName("sumRealMoney")
        String sumRealMoney;

        public String getRealmoney() {
            return realmoney;
        }

        public void setRealmoney(String realmoney) {
            this.realmoney = realmoney;
        }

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

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getSumRealMoney() {
            return sumRealMoney;
        }

        public void setSumRealMoney(String sumRealMoney) {
            this.sumRealMoney = sumRealMoney;
        }
    }

    /**
     * Gson model for one goods row, used by both the product and Cxp lists; name, num and money
     * are read from good_name, shuliang and goodsallprice.
     */
    static class Pro {
        /**
         * Gson can build instances through this no-argument constructor.
         */
        public Pro() {
        }

        public Pro(String name, String num, String money) {
            this.name = name;
            this.num = num;
            this.money = money;
        }

        @SerializedName("good_name")
        String name;
        @SerializedName("shuliang")
        String num;
        @SerializedName("goodsallprice")
        String money;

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

    static class CxpBean {
        private String car_sale_total;
        private String plan_sale_total;
        private List<Pro> data;

        public void setCar_sale_total(String car_sale_total) {
            this.car_sale_total = car_sale_total;
        }

        public void setPlan_sale_total(String plan_sale_total) {
            this.plan_sale_total = plan_sale_total;
        }

        public void setData(List<Pro> data) {
            this.data = data;
        }

        public String getCar_sale_total() {
            return car_sale_total;
        }

        public String getPlan_sale_total() {
            return plan_sale_total;
        }

        public List<Pro> getData() {
            return data;
        }
    }

    /**
     * Inner, non-static adapter that passes the fragment manager and the three fragments to
     * BaseFragmentPagerAdapter, which does the paging.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }
}
