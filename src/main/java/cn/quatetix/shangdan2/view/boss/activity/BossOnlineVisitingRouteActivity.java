/*
 * Shows a two-page screen whose tabs are titled visited shops and unvisited shops, with a staff
 * chooser and a start and end date picker. initView loads the company's staff from the local
 * database, sets both dates to today, builds two ListViews, each backed by its own ActiveAdapter,
 * and hands them to ListPageAdapter so the tab strip can switch between them. It then opens the
 * staff chooser and the start date dialog, and confirming a start date opens the end date dialog.
 * onResume requests display data; on success the static lists acts and stops are rebuilt and
 * copied into the adapters, and a page change refills the selected page's adapter from those same
 * lists.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossOnlineVisitingRouteActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Set only when the display type request returns code 200; null until then.
     */
    ArrayList<DataEntity> typelist;
    String starTime;
    String endTime;
    /**
     * Start date parts; the month is zero-based as Calendar gives it.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    /**
     * Backs page 0; stopAdapter backs page 1.
     */
    private ActiveAdapter actAdapter;
    private ActiveAdapter stopAdapter;
    private Calendar calendar;
    private int end_year;
    private int end_month;
    private int end_day;
    private Shop shop;
    /**
     * Static, so these lists are shared by all instances of this activity; getListData swaps in
     * new lists and onPageSelected copies from whichever lists are current.
     */
    static List<String> acts;
    static List<String> stops;
    /**
     * Static page position, reset to 0 in initView so a value left by an earlier instance does not
     * carry over.
     */
    private static int index;
    private String curTime;
    String start_time;
    String end_time;
    /**
     * Dates as integers: a yyyy-MM-dd string loses its dashes and parses to the eight-digit
     * yyyyMMdd number, so a later day gives a larger value; both stay 0 until a date is picked.
     */
    int startlong;
    int endlong;
    ArrayList<Staff> staffs;
    Staff curStaff;
    DisShowTypeBean typeBean;
    ChenlieResBean resBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shown here and hidden in the onFinish callback of getListData.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("拜访路线");
        // staffs.get(0) needs at least one staff for the company; on an empty ArrayList it throws
        // IndexOutOfBoundsException. curStaff becomes the chooser's preselection.
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        curStaff = staffs.get(0);
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month is zero-based, so 1 is added, and DecimalFormat("00") pads month and day to two
        // digits; month index 2 and day 5 give -03-05 after the year.
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        start_time = curTime;
        end_time = curTime;
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        index = 0;
        // Both adapters start empty; the getListData callback fills them, so it relies on them
        // existing.
        actAdapter = new ActiveAdapter(context, new ArrayList<String>());
        stopAdapter = new ActiveAdapter(context, new ArrayList<String>());
        // Asynchronous; typelist is set later in the callback, not by the time this returns.
        getDisShowTypeList();
        //初始化数据
        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);
        // The order of views fixes the page positions: the first list is page 0, titled visited
        // shops, and matches index 0 in onPageSelected.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        // The strip reads the page count and titles from the pager's adapter, so the adapter is
        // set first.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // Color 0 is fully transparent, so no dividers are drawn between tabs.
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
        // Set on the strip rather than the pager; the strip forwards the pager's page events to
        // this listener.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refills only the newly shown page from its static list, so it reflects the
                // latest getListData result; the other page's adapter is left unchanged.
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
        selectStaff();
        showTimeSelcet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the lists are requested again each time, not
        // only on first show.
        getListData();
    }

    /**
     * 获取展示陈列类型
     */
    public void getDisShowTypeList() {
        NetApi.getDisShowTypeList(context, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                typeBean = JsonUtil.fromJson(responseInfo.result, DisShowTypeBean.class);
                // Only code 200 updates typelist; other codes keep the earlier value, and onFinish
                // and onFailure do nothing here.
                if (typeBean.getCode() == 200) {
                    typelist = (ArrayList<DataEntity>) typeBean.getData();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    public void showTimeSelcet() {
        // On confirm the listener stores the picked start date and opens the end date dialog, so
        // the end is always picked after the start.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                startlong = Integer.parseInt(start_time.replace("-", ""));
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        // A static flag shared by all MyDatePickerDialog instances, so it is set again before each
        // show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();

    }

    private void showfinish() {
        MyDatePickerDialog endDatePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                // The new end date is stored before the comparison, so an end earlier than the
                // start is kept and only a toast is shown.
                endlong = Integer.parseInt(end_time.replace("-", ""));
                if (endlong < startlong) {
                    showToast("结束时间不能小于开始时间");
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        endDatePickerDialog.setTitle("请选择结束时间");
        endDatePickerDialog.show();
    }

    //选择员工、全公司
    public void selectStaff() {
        // Preselects curStaff; choosing replaces curStaff, and cancelling keeps the previous one.
        StaffChoiceDialog dialog = new StaffChoiceDialog(context,
                staffs,
                curStaff,
                new StaffChoiceDialog.OnChoiceStaffListener() {
                    @Override
                    public void OnChoiceStaff(Staff staff) {
                        curStaff = staff;
                    }
                },
                new StaffChoiceDialog.OnChoiceStaffCancleListener() {
                    @Override
                    public void OnChoiceStaffCancle() {

                    }
                });
        dialog.show();
    }

    //获取陈列
    private void getListData() {
        // The request passes the fixed identifier string shown rather than any staff or date
        // picked on this screen.
        NetApi.getChenlieDisplay(context, "2015082017050540", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The parsed response goes into resBean, while the lists below are built from
                // fixed strings.
                resBean = JsonUtil.fromJson(responseInfo.result, ChenlieResBean.class);
                // New lists replace the static ones, so onPageSelected later copies these.
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                acts.add("1");acts.add("1");acts.add("1");acts.add("1");acts.add("1");acts.add("1");
                stops.add("2");stops.add("2");stops.add("2");stops.add("2");stops.add("2");stops.add("2");

                // Each list has six entries, and entry 0 becomes a header text (time or status),
                // giving one header row and five data rows.
                acts.set(0, "时间");
                stops.set(0, "状态");
                // Clearing before addAll keeps repeated onResume calls from appending duplicate
                // rows.
                actAdapter.clear();
                stopAdapter.clear();
                actAdapter.addAll(acts);
                stopAdapter.addAll(stops);
            }

            @Override
            public void onFinish() {
                // Hides the progress bar shown in initView.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; each row shows one string in both text
     * views over an alternating background.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {
        public ActiveAdapter(Context c, List datas) {
            super(c, datas);
        }

        /**
         * SDApp.color needs at least two entries, since rows index it with 0 or 1.
         */
        int[] color = SDApp.color;

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_onlinevisitingroute;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Elements must be Strings, or this cast throws ClassCastException.
            String data = (String) datas.get(position);
            // (position + 1) % 2 alternates: position 0 uses color[1], position 1 uses color[0],
            // position 2 uses color[1] again.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Both text views get the same string.
            holder.mName.setText(data);
            holder.mTime.setText(data);
        }

        /**
         * Its fields are filled by the row injector from the ids change_goods, change_num and
         * child.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            @InjectView(R.id.change_goods)
            TextView mName;
            @InjectView(R.id.change_num)
            TextView mTime;
            @InjectView(R.id.child)
            LinearLayout mChild;
        }
    }


    /**
     * Each page is one of the prebuilt views itself; the same view objects are added and removed
     * rather than recreated.
     */
    class ListPageAdapter extends PagerAdapter {

        List<View> viewLists;

        public ListPageAdapter(List<View> views) {
            viewLists = views;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check suffices because instantiateItem returns the view itself as the
            // page key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view so it can be added again when the page comes back into
            // range.
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 puts the view first among the container's children; the returned view is
            // also the key that isViewFromObject compares.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        //标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 is titled unvisited shops.
            return position == 0 ? "拜访店铺" : "未拜访店铺";
        }
    }

    /**
     * Shape of the display response: status code, message and a list of entries.
     */
    public static class ChenlieResBean {
        int code;
        String msg;
        ArrayList<ChenlieDisplayBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ArrayList<ChenlieDisplayBean> getData() {
            return data;
        }

        public void setData(ArrayList<ChenlieDisplayBean> data) {
            this.data = data;
        }
    }

    /**
     * One entry of that response; every field is a string, including the ids, counts and times.
     */
    public static class ChenlieDisplayBean {
        String cust_name;
        String cashOk;
        String cashNum;
        String status;
        String id;
        String name;
        String shop_id;
        String begin_time;
        String end_time;

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCashOk() {
            return cashOk;
        }

        public void setCashOk(String cashOk) {
            this.cashOk = cashOk;
        }

        public String getCashNum() {
            return cashNum;
        }

        public void setCashNum(String cashNum) {
            this.cashNum = cashNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * Shape of the display type response; getData supplies typelist when code is 200.
     */
    public static class DisShowTypeBean {

        private int code;
        private String msg;
        private boolean status;
        private List<DataEntity> data;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * One display type with id, name and unit; being Serializable lets it go into a Bundle or
     * Intent extra.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String name;
        String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds the same three string fields as JinxingzhongEntity.
     */
    public static class YijieshuEntity {
        private String acti_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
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
    }

    public static class JinxingzhongEntity {
        private String acti_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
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
    }

    /**
     * Holds two lists, jinxingzhong and yijieshu, each of its own entity type.
     */
    static class CLlistBean {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu inflated from boss_onlinevisitionroute show.
        getMenuInflater().inflate(R.menu.boss_onlinevisitionroute, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, action_history opens the start and end date dialogs again, and
        // screen opens the staff chooser again; every case still goes on to the super call.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else if (item.getItemId() == R.id.screen) {
            selectStaff();
        }
        return super.onOptionsItemSelected(item);
    }

}
