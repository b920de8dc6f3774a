/*
 * Shows a boss-side table of collected money per staff member and driver, for today or for a date
 * range picked from the menu. initView builds today's date string and calls initData. If the
 * network is up, initData requests the data with start_time and end_time, merges the staff and
 * driver lists and hands them to ShishouAdapter. Picking a range uses two dialogs in order:
 * showTimeSelcet stores the start and then opens showfinish, which checks the end date, sets the
 * action bar title and reloads. ShishouAdapter lays the list out as a table with a header row
 * first and a summed total row last.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 老板端 今日收入界面Activity
 */
public class BossTodayShishouActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.inject in onCreate. Each successful load replaces its adapter.
     */
    @InjectView(R.id.boss_today_shishou_list)
    ListView mList;//显示列表

    /**
     * Holds the parsed staff list, with drivers appended when both lists have rows. ShishouAdapter
     * then inserts its header and total rows into this same list.
     */
    private List<BossMainFragmentNew.ShishouBean.StaffBean> staffBeanList;//列表中的数据
    private ShishouAdapter adapter;//列表适配器

    @InjectView(R.id.boss_today_shishou_total)
    TextView totalRealMoney;//总实收

    private Calendar calendar;
    /**
     * Today's date from the Calendar, with month left zero-based as Calendar gives it. These three
     * values preset both date pickers.
     */
    private int year, month, day;
    private int start_year, start_month, start_day;
    private int end_year, end_month, end_day;
    /**
     * time is today as year-MM-dd, built in initView. start_time and end_time are the picked range
     * text; they stay null until a range is picked, so the first load sends null for both.
     */
    String time, start_time, end_time;
    /**
     * The picked dates as integers made by stripping the dashes, used only to compare start and
     * end.
     */
    int startlong, endlong;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_shishou;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("今日实收");
        //求得对应的月份时间
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Adding and subtracting 1 leaves the zero-based Calendar month unchanged, so January is 0
        // here.
        month = calendar.get(Calendar.MONTH) + 1 - 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // DecimalFormat("00") pads to two digits, so month index 0 becomes "01" and day 5 becomes
        // "05". showfinish compares the picked end date against this string.
        time = year + "-" + new DecimalFormat("00").format(month + 1) + "-" + new DecimalFormat("00").format(day);
        // Loads the first figures at once, before any range has been picked.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mList and totalRealMoney through the generated injector after the superclass has
        // run.
        ButterKnife.inject(this);
    }

    //初始化数据
    private void initData() {
        // Without a connection, no request is sent and the current list stays as it was.
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossmaindata(this, start_time, end_time, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    // Parses the whole response into Boss; only its shishou part is used here.
                    BossMainFragmentNew.Boss boss = JsonUtil.fromJson(responseInfo.result, BossMainFragmentNew.Boss.class);
                    //数据解析
                    List<BossMainFragmentNew.ShishouBean.StaffBean> staff = boss.getShishou().getStaff();
                    List<BossMainFragmentNew.ShishouBean.StaffBean> drivers = boss.getShishou().getDrivers();
                    int staffSize = staff.size();
                    int driverSize = drivers.size();
                    // When both lists are empty the adapter is cleared, so the previous range's
                    // rows are removed from the screen.
                    if (staff.size() > 0 || drivers.size() > 0) {
                        // A list that is the only non-empty one is used directly. When both have
                        // rows, drivers are appended to the staff list object itself, so staff
                        // rows come first.
                        if (staffSize == 0) {
                            staffBeanList = drivers;
                        } else if (driverSize == 0) {
                            staffBeanList = staff;
                        } else {
                            staffBeanList = staff;
                            staffBeanList.addAll(drivers);
                        }
                        // A new adapter is made on each load. Its constructor adds the header and
                        // total rows, so staffBeanList ends up two items longer than the merged
                        // data.
                        adapter = new ShishouAdapter(BossTodayShishouActivity.this, staffBeanList);
                        mList.setAdapter(adapter);
                        totalRealMoney.setText("实收总额:" + boss.getShishou().getTotal());
                        // The total text is set but the view is hidden, so the total row inside
                        // the list is what shows the sums.
                        totalRealMoney.setVisibility(View.GONE);
                    } else {
                        adapter = null;
                        mList.setAdapter(null);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(HttpException error) {
                    // Shows the error message; the list keeps its previous content.
                    showToast(error.errorMsg);
                }
            });
        } else {
            showToast("请保证网络畅通");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, the history item starts the two-step range picking, and any
        // other item goes to the superclass. Handled items return true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //显示开始日期
    public void showTimeSelcet() {
        // Opens preset to today. Choosing a date records the start and only then opens the
        // end-date dialog, so the start is always set before the end.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                //记录开始时间
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // Stripping the dashes gives one integer per date. Comparing these integers orders
                // dates correctly only while both strings share the same zero-padded
                // year-month-day layout.
                startlong = Integer.parseInt(start_time.replace("-", ""));
                showfinish();
            }
        }, year, month, day, true);
        // isuptitle is a static field, so it is set on the class before each dialog is shown.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    //显示结束日期
    private void showfinish() {
        // Also opens preset to today rather than to the chosen start date.
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                //记录结束时间
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                endlong = Integer.parseInt(end_time.replace("-", ""));
                // An end date before the start shows a toast and keeps the old title and data;
                // equal dates pass.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    //只选了今天时恢复原标题
                    if (start_time.equals(end_time) && end_time.endsWith(time)) {
                        getSupportActionBar().setTitle("今日实收");
                        initData();
                        return;
                    }
                    //如果两个时间相同，就显示一个时间
                    if (start_time.equals(end_time)) {
                        getSupportActionBar().setTitle(start_time);
                    } else {
                        getSupportActionBar().setTitle(start_time + "~" + end_time);
                    }
                    //刷新页面
                    initData();
                }
            }
        }, year, month, day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, a focused EditText that was not touched loses focus and the soft keyboard
        // closes; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. A null view or any other view type gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The bounds come from the window location plus the view's size; for example, left 20
            // and width 300 give right 320.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 今日收款列表的适配器
     */
    static class ShishouAdapter extends BaseAdapter {
        //颜色数组
        int[] color = SDApp.color;
        //列表数据
        protected List datas;

        protected Context context;

        /**
         * datas must be non-null and mutable, because the header row is inserted at index 0 and
         * the total row is appended to this same list.
         */
        public ShishouAdapter(Context context, List datas) {
            super();
            this.context = context;
            this.datas = datas;
            // The header row carries column titles in place of amounts, in the order the StaffBean
            // constructor takes its fields.
            this.datas.add(0, new BossMainFragmentNew.ShishouBean.StaffBean("0", "业务员", "订单", "退货", "调换货", "清欠", "付费陈列", "预存款", "总收入", "预存款清款"));
            double total = 0.00;
            double order = 0.00;
            double returnd = 0.00;
            double change = 0.00;
            double clear = 0.00;
            double display = 0.00;
            double yufu = 0.00;
            double yufuqingkuan = 0.00;
            List<BossMainFragmentNew.ShishouBean.StaffBean> temp = datas;
            // Index 0 is the header and is skipped, and the total row is not yet added, so every
            // other item is summed. Each amount must parse as a double; otherwise parseDouble
            // throws and no adapter is built.
            for (int i = 0; i < temp.size(); i++) {
                if (i != 0) {
                    BossMainFragmentNew.ShishouBean.StaffBean staffT = temp.get(i);
                    total += Double.parseDouble(staffT.getTotal());
                    order += Double.parseDouble(staffT.getOrder());
                    returnd += Double.parseDouble(staffT.getReturnX());
                    change += Double.parseDouble(staffT.getChange());
                    clear += Double.parseDouble(staffT.getClear());
                    display += Double.parseDouble(staffT.getDisplay());
                    yufu += Double.parseDouble(staffT.getYufu());
                    yufuqingkuan += Double.parseDouble(staffT.getYufuqingkuan());
                }
            }
            // The sums become text by string concatenation; for example, totals 10.5 and 4.5 give
            // "15.0". getView formats them later.
            this.datas.add(new BossMainFragmentNew.ShishouBean.StaffBean("0", "总计", order + "", returnd + "", change + "", clear + "", display + "", yufu + "", total + "", yufuqingkuan + ""));
        }

        @Override
        public int getCount() {
            // Counts the header and total rows too, so one data row gives 3.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            //每次都重新创建，避免复用时颜色错乱
            if (true) {
                // A fresh view is inflated for every position. The header and total branches set
                // no background of their own and rely on this new view.
                convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_today_shishou, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every item, including the added header and total rows, is a StaffBean, so this cast
            // holds for all positions.
            BossMainFragmentNew.ShishouBean.StaffBean staff = (BossMainFragmentNew.ShishouBean.StaffBean) datas.get(position);
            //为了模仿明细表格给第一个添加这个头项
            if (position == 0) {
                holder.staff.setTextColor(context.getResources().getColor(R.color.black));
                holder.total.setTextColor(context.getResources().getColor(R.color.black));
                holder.order.setTextColor(context.getResources().getColor(R.color.black));
                holder.returnd.setTextColor(context.getResources().getColor(R.color.black));
                holder.change.setTextColor(context.getResources().getColor(R.color.black));
                holder.clear.setTextColor(context.getResources().getColor(R.color.black));
                holder.display.setTextColor(context.getResources().getColor(R.color.black));
                holder.yufu.setTextColor(context.getResources().getColor(R.color.black));
                holder.yufuqingkuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.staff.setText(staff.getStaff_name());
                // Header cells show the column-title strings without number formatting.
                holder.total.setText(staff.getTotal());
                holder.order.setText(staff.getOrder());
                holder.returnd.setText(staff.getReturnX());
                holder.change.setText(staff.getChange());
                holder.clear.setText(staff.getClear());
                holder.display.setText(staff.getDisplay());
                holder.yufu.setText(staff.getYufu());
                holder.yufuqingkuan.setText(staff.getYufuqingkuan());
                //当前项为最后一个项时
            } else if (position == datas.size() - 1) {
                Log.e("666", "getView: " + position);
                holder.staff.setTextColor(context.getResources().getColor(R.color.white));
                holder.total.setTextColor(context.getResources().getColor(R.color.white));
                holder.order.setTextColor(context.getResources().getColor(R.color.white));
                holder.returnd.setTextColor(context.getResources().getColor(R.color.white));
                holder.change.setTextColor(context.getResources().getColor(R.color.white));
                holder.clear.setTextColor(context.getResources().getColor(R.color.white));
                holder.display.setTextColor(context.getResources().getColor(R.color.white));
                holder.yufu.setTextColor(context.getResources().getColor(R.color.white));
                holder.yufuqingkuan.setTextColor(context.getResources().getColor(R.color.white));
                holder.child.setBackgroundColor(context.getResources().getColor(R.color.cpb_red));
                holder.staff.setText(staff.getStaff_name());
                // Amounts pass through DoubleUtil.cutDoubleNumber before they are displayed.
                holder.total.setText(DoubleUtil.cutDoubleNumber(staff.getTotal()));
                holder.order.setText(DoubleUtil.cutDoubleNumber(staff.getOrder()));
                holder.returnd.setText(DoubleUtil.cutDoubleNumber(staff.getReturnX()));
                holder.change.setText(DoubleUtil.cutDoubleNumber(staff.getChange()));
                holder.clear.setText(DoubleUtil.cutDoubleNumber(staff.getClear()));
                holder.display.setText(DoubleUtil.cutDoubleNumber(staff.getDisplay()));
                holder.yufu.setText(DoubleUtil.cutDoubleNumber(staff.getYufu()));
                holder.yufuqingkuan.setText(DoubleUtil.cutDoubleNumber(staff.getYufuqingkuan()));
            } else {
                // Data rows alternate between the first two entries of SDApp.color by position
                // parity. Because the header sits at position 0, the first data row uses index 1.
                holder.child.setBackgroundColor(color[position % 2]);
                holder.staff.setText(staff.getStaff_name());
                holder.total.setText(DoubleUtil.cutDoubleNumber(staff.getTotal()));
                holder.order.setText(DoubleUtil.cutDoubleNumber(staff.getOrder()));
                holder.returnd.setText(DoubleUtil.cutDoubleNumber(staff.getReturnX()));
                holder.change.setText(DoubleUtil.cutDoubleNumber(staff.getChange()));
                holder.clear.setText(DoubleUtil.cutDoubleNumber(staff.getClear()));
                holder.display.setText(DoubleUtil.cutDoubleNumber(staff.getDisplay()));
                holder.yufu.setText(DoubleUtil.cutDoubleNumber(staff.getYufu()));
                holder.yufuqingkuan.setText(DoubleUtil.cutDoubleNumber(staff.getYufuqingkuan()));
            }
            return convertView;
        }

        /**
         * Per-row holder whose fields are filled by the generated ViewHolder injector.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.total)
            TextView total;
            @InjectView(R.id.order)
            TextView order;
            @InjectView(R.id.returnd)
            TextView returnd;
            @InjectView(R.id.change)
            TextView change;
            @InjectView(R.id.clear)
            TextView clear;
            @InjectView(R.id.display)
            TextView display;
            @InjectView(R.id.yufu)
            TextView yufu;
            @InjectView(R.id.yufuqingkuan)
            TextView yufuqingkuan;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
