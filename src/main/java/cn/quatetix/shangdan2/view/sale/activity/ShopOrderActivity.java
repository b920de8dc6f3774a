/*
 * Shows one shop's orders for a date range in six pager tabs: orders, products, prepayment, paid
 * display, returns and exchanges. initView reads the shop id from the intent, builds the tab
 * fragments and sets the range to today. onPostCreate makes the first request, and onResume
 * repeats it only when the static isRef flag is raised. The filter menu item opens a start-date
 * dialog and then an end-date dialog. An accepted range updates the title, clears every tab and
 * refetches. getData sends company id, shop id, start and end, parses the reply into saleBeans and
 * hands each list to its tab through notifyDataChange.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.bean.SaleOrder;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.fragment.ReplaceFragment;
import cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment;
import cn.quatetix.shangdan2.view.sale.fragment.ShopOrderProFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ShopOrderActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.todayTotal)
    TextView mTodayTotal;
    @InjectView(R.id.info)
    LinearLayout Linfo;
    @InjectView(R.id.todayIncome)
    TextView mTodayIncome;
    private Calendar calendar;
    private String time;

    /**
     * The start and end fields hold the year, month and day each date dialog opens on; months are
     * kept zero-based as Calendar.MONTH returns them, which is why formatting adds 1.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;
    /**
     * start_time and end_time are the range sent with every request; both change together, and
     * only when an end date is accepted.
     */
    String start_time;
    String end_time;
    /**
     * Holds the picked start until an end is confirmed, so a rejected end leaves start_time
     * unchanged.
     */
    String pick_start_time;
    /**
     * Today's date as a string at creation, used to decide whether a one-day range gets the
     * default title.
     */
    private String curTime;


    String Shopid;
    String Shopname;

    /**
     * Static, so it is shared by every instance; onResume reloads once when it is true and then
     * clears it.
     */
    public static boolean isRef;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_today;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("订单列表");
        // The summary row stays hidden here; its two text views are still written, "0" at start
        // and blank when tabs are cleared.
        Linfo.setVisibility(View.GONE);
        // A missing extra leaves Shopid null, and it goes into the request as is.
        Shopid=getIntent().getStringExtra("shopid");
        Shopname=getIntent().getStringExtra("shopname");

        mTodayTotal.setText("0");
        mTodayIncome.setText("0");

        // The order of the Arrays.asList call below sets the tab order, so position 0 is this
        // order list.
        saleTodayOrderFragment = ShopOrderFragment.newInstance("订单");//门店订单
        pro = ShopOrderProFragment.newInstance("产品");
        yuck = ShopOrderProFragment.newInstance("预存款");
        display = ShopOrderProFragment.newInstance("付费陈列");
        retu = ShopOrderProFragment.newInstance("退货");
        tiaohuan= ReplaceFragment.newInstance();
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(saleTodayOrderFragment, pro, yuck, display, retu,tiaohuan));
        mViewpager.setAdapter(pagerAdapter);
        // A limit above the six pages keeps every page alive once built, so notify calls reach
        // tabs that are off screen.
        mViewpager.setOffscreenPageLimit(10);
        // index is never assigned in this class, so the pager opens on its default 0, the order
        // tab.
        mViewpager.setCurrentItem(index);
        // The strip reads its tab titles from the pager's adapter, so it must be attached after
        // setAdapter.
        mTabs.setViewPager(mViewpager);

        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);

        // 实例化一个日历对象
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);

        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // Zero-padding gives a yyyy-MM-dd string; for example MONTH 2 and day 5 become "03" and
        // "05".
        curTime = start_year + "-"
                + new DecimalFormat("00").format(start_month + 1) + "-"
                + new DecimalFormat("00").format(start_day);
        time = curTime;
        start_time = curTime;
        end_time = curTime;


    }

    @Override//刷新页面
    public void onResume() {
        super.onResume();
        // Clearing the flag right after the reload stops later resumes from fetching again until
        // something raises it once more.
        if (isRef) {
            getData();
            isRef = false;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Requests whatever range start_time and end_time hold at this point.
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.boss_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; anything else goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.screen) {
            showTimeSelcet();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Picking a start only stores it and opens the end dialog; nothing is fetched until an end is
     * accepted.
     */
    public void showTimeSelcet() {
        final MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(
                context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view,
                                  String timeFormat, int year, int monthOfYear,
                                  int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                pick_start_time = timeFormat;
                // For a yyyy-MM-dd string the dashes are removed, giving an eight-digit yyyyMMdd
                // number, so numeric order matches date order; any other character would make
                // parseInt throw.
                startlong = Integer
                        .parseInt(pick_start_time.replace("-", ""));
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        // isuptitle is a static field, so this setting applies to every MyDatePickerDialog, not
        // only this one.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    int startlong;
    int endlong;

    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(
                context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view,
                                  String timeFormat, int year, int monthOfYear,
                                  int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                // Built the same way as startlong, so the two compare as yyyyMMdd numbers.
                endlong = Integer
                        .parseInt(timeFormat.replace("-", ""));
                // An end before the start is rejected with a toast and nothing is reloaded; the
                // range stays as it was, but the start fields have already been overwritten, so
                // the next dialog opens on the new start date.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    // The range is committed here, only after the end date has passed the check.
                    start_time = pick_start_time;
                    end_time = timeFormat;
                    // The title shows the default text for a one-day range on today, the date
                    // itself for any other single day, and "start~end" otherwise; with
                    // equal-length strings, endsWith(curTime) amounts to equality.
                    if (start_time.equals(end_time)
                            && end_time.endsWith(curTime)) {
                        getSupportActionBar().setTitle("订单列表");
                    } else {
                        if (start_time.equals(end_time)) {
                            getSupportActionBar().setTitle(start_time);

                        } else {
                            getSupportActionBar().setTitle(
                                    start_time + "~" + end_time);

                        }
                    }
                    // Clearing first keeps the old range's rows from showing while the new request
                    // is pending.
                    notifyDataChange(null);
                    getData();
                }

            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    private MyPagerAdapter pagerAdapter;
    private ShopOrderFragment saleTodayOrderFragment;//门店订单
    int index;

    /**
     * Adds nothing to BaseFragmentPagerAdapter; pages and their titles come from the base class
     * and the list passed in.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager,
                              List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }

    }

    ShopOrderProFragment pro;
    ShopOrderProFragment yuck;
    ShopOrderProFragment display;
    ShopOrderProFragment retu;
    ReplaceFragment tiaohuan;

    /**
     * A null argument clears every tab; with data, a section whose lists are all
     * null is left untouched and keeps showing what it had before.
     */
    private void notifyDataChange(saleBeans data) {
        if (data == null) {
            // Cleared totals are blank, not the "0" set in initView.
            mTodayTotal.setText("");
            mTodayIncome.setText("");
            // The same empty list object is handed to all four product tabs.
            ArrayList<ShopOrderProFragment.HisproBean> hislist = new ArrayList<>();
            saleTodayOrderFragment.notify(null);
            pro.notify(hislist);
            yuck.notify(hislist);
            display.notify(hislist);
            retu.notify(hislist);
            tiaohuan.notify(new ArrayList<SaleTodayActivity.Tiaohuo>());
        } else {
            // The orders are copied into a new ArrayList before they reach the order tab.
            if (data.getOrder() != null) {
                ArrayList<OrderEntity> list_order = new ArrayList<>();
                for (int i = 0; i < data.getOrder().size(); i++) {
                    list_order.add(data.getOrder().get(i));
                }

                saleTodayOrderFragment.notify(list_order);
            }
            //产品
            if (data.getProduct_goods_list() != null || data.getProduct_cuxiao_list() != null) {
                // Builds regular goods first, then, if there are any promotional items, a header
                // row marked SDApp.JUST_TITLE and named "促销品" followed by those items; 2 goods and
                // 1 promo item give 4 rows.
                ArrayList<ShopOrderProFragment.HisproBean> lists = new ArrayList<>();
                if (data.getProduct_goods_list() != null) {
                    lists.addAll(data.getProduct_goods_list());
                }
                // An empty promo list adds no header, so a section that is non-null but empty
                // still refreshes the tab with goods only.
                if (data.getProduct_cuxiao_list() != null && data.getProduct_cuxiao_list().size() > 0) {
                    ShopOrderProFragment.HisproBean bean = new ShopOrderProFragment.HisproBean();
                    bean.setNumber(SDApp.JUST_TITLE);
                    bean.setGood_name("促销品");
                    lists.add(bean);
                    lists.addAll(data.getProduct_cuxiao_list());
                }
                pro.notify(lists);
            }
            //预存款
            if (data.getYu_product_goods_list() != null || data.getYu_product_cuxiao_list() != null || data.getYu_product_give_list() != null) {
                // Same layout as the product tab with two optional sections; 1 good, 2 promo and 1
                // gift item give 1 + 1 + 2 + 1 + 1 = 6 rows, each header present only when its
                // list is non-empty.
                ArrayList<ShopOrderProFragment.HisproBean> lists = new ArrayList<>();
                if (data.getYu_product_goods_list() != null) {
                    lists.addAll(data.getYu_product_goods_list());
                }
                if (data.getYu_product_cuxiao_list() != null && data.getYu_product_cuxiao_list().size() > 0) {
                    ShopOrderProFragment.HisproBean bean = new ShopOrderProFragment.HisproBean();
                    bean.setNumber(SDApp.JUST_TITLE);
                    bean.setGood_name("促销品");
                    lists.add(bean);
                    lists.addAll(data.getYu_product_cuxiao_list());
                }
                if (data.getYu_product_give_list() != null && data.getYu_product_give_list().size() > 0) {
                    ShopOrderProFragment.HisproBean bean = new ShopOrderProFragment.HisproBean();
                    bean.setNumber(SDApp.JUST_TITLE);
                    bean.setGood_name("赠品");
                    lists.add(bean);
                    lists.addAll(data.getYu_product_give_list());
                }
                yuck.notify(lists);
            }
            //付费陈列
            if (data.getFu_product_goods_list() != null) {
                ArrayList<ShopOrderProFragment.HisproBean> lists = new ArrayList<>();
                if (data.getFu_product_goods_list() != null) {
                    lists.addAll(data.getFu_product_goods_list());
                }
                display.notify(lists);
            }
            //退货
            if (data.getTui_product_goods_list() != null) {
                ArrayList<ShopOrderProFragment.HisproBean> lists = new ArrayList<>();
                if (data.getTui_product_goods_list() != null) {
                    lists.addAll(data.getTui_product_goods_list());
                }
                retu.notify(lists);
            }
            //调换货
            if (data.getTiaohuan_goods_list() != null) {
                ArrayList<SaleTodayActivity.Tiaohuo> lists = new ArrayList<>();
                if (data.getTiaohuan_goods_list() != null) {
                    lists.addAll(data.getTiaohuan_goods_list());
                }
                tiaohuan.notify(lists);
            }

        }
    }

    /**
     * Response model with both money amounts as strings and lists read from the "order" and
     * "goods" keys; getData parses into saleBeans, not this class.
     */
    static class SaleData {
        @SerializedName("trueMoney")
        String trueMoney;
        @SerializedName("totalMoney")
        String totalMoney;
        @SerializedName("order")
        ArrayList<SaleOrder> orders;
        @SerializedName("goods")
        ArrayList<Pro> pros;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public ArrayList<SaleOrder> getOrders() {
            return orders;
        }

        public void setOrders(ArrayList<SaleOrder> orders) {
            this.orders = orders;
        }

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }

        public String getTrueMoney() {
            return trueMoney;
        }

        public void setTrueMoney(String trueMoney) {
            this.trueMoney = trueMoney;
        }
    }

    /**
     * Product row model with every value a string: "allPrice" maps to total and "goodstype" to
     * modeId.
     */
    public static class Pro {
        @SerializedName("allPrice")
        String total;
        @SerializedName("good_name")
        String name;
        @SerializedName("unit_name")
        String unit;
        @SerializedName("number")
        String num;
        @SerializedName("goodstype")
        String modeId;


        public String getModeId() {
            return modeId;
        }

        public void setModeId(String type_id) {
            this.modeId = type_id;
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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


    }

    /**
     * The callback sends each outcome to notifyDataChange: a reply with code 200 fills the tabs,
     * while any other code or a network failure clears them and shows a toast. onFinish does
     * nothing.
     */
    private void getData() {
        NetApi.getShopOrder(context, SDApp.getCompanyId(), Shopid, start_time, end_time, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                saleBeans data = JsonUtil.fromJson(responseInfo.result, saleBeans.class);
                Log.e("666", "onSuccess: " + responseInfo.result);
                // Only code 200 counts as success; a reply without "code" leaves the int at 0
                // under Gson and is treated as an error.
                if (data.getError() == 200) {
                    notifyDataChange(data);
                } else {
                    notifyDataChange(null);
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                notifyDataChange(null);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    static class saleBeans {
        private List<OrderEntity> data;

        private List<ShopOrderProFragment.HisproBean> product_goods_list;

        private List<ShopOrderProFragment.HisproBean> product_cuxiao_list;

        private List<ShopOrderProFragment.HisproBean> yu_product_goods_list;

        private List<ShopOrderProFragment.HisproBean> yu_product_give_list;

        private List<ShopOrderProFragment.HisproBean> yu_product_cuxiao_list;

        private List<ShopOrderProFragment.HisproBean> fu_product_goods_list;

        private List<ShopOrderProFragment.HisproBean> tui_product_goods_list;

        private List<SaleTodayActivity.Tiaohuo> tiaohuan_goods_list;

        /**
         * Holds the server's "code" value despite the field's name; 200 means success in getData.
         */
        @Expose
        @SerializedName("code")
        int error;
        @Expose
        @SerializedName("msg")
        String msg;


        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        public List<ShopOrderProFragment.HisproBean> getProduct_goods_list() {
            return product_goods_list;
        }

        public void setProduct_goods_list(List<ShopOrderProFragment.HisproBean> product_goods_list) {
            this.product_goods_list = product_goods_list;
        }

        public List<ShopOrderProFragment.HisproBean> getProduct_cuxiao_list() {
            return product_cuxiao_list;
        }

        public void setProduct_cuxiao_list(List<ShopOrderProFragment.HisproBean> product_cuxiao_list) {
            this.product_cuxiao_list = product_cuxiao_list;
        }

        public List<ShopOrderProFragment.HisproBean> getYu_product_goods_list() {
            return yu_product_goods_list;
        }

        public void setYu_product_goods_list(List<ShopOrderProFragment.HisproBean> yu_product_goods_list) {
            this.yu_product_goods_list = yu_product_goods_list;
        }

        public List<ShopOrderProFragment.HisproBean> getYu_product_give_list() {
            return yu_product_give_list;
        }

        public void setYu_product_give_list(List<ShopOrderProFragment.HisproBean> yu_product_give_list) {
            this.yu_product_give_list = yu_product_give_list;
        }

        public List<ShopOrderProFragment.HisproBean> getYu_product_cuxiao_list() {
            return yu_product_cuxiao_list;
        }

        public void setYu_product_cuxiao_list(List<ShopOrderProFragment.HisproBean> yu_product_cuxiao_list) {
            this.yu_product_cuxiao_list = yu_product_cuxiao_list;
        }

        public List<ShopOrderProFragment.HisproBean> getFu_product_goods_list() {
            return fu_product_goods_list;
        }

        public void setFu_product_goods_list(List<ShopOrderProFragment.HisproBean> fu_product_goods_list) {
            this.fu_product_goods_list = fu_product_goods_list;
        }

        public List<ShopOrderProFragment.HisproBean> getTui_product_goods_list() {
            return tui_product_goods_list;
        }

        public void setTui_product_goods_list(List<ShopOrderProFragment.HisproBean> tui_product_goods_list) {
            this.tui_product_goods_list = tui_product_goods_list;
        }

        public List<SaleTodayActivity.Tiaohuo> getTiaohuan_goods_list() {
            return tiaohuan_goods_list;
        }

        public void setTiaohuan_goods_list(List<SaleTodayActivity.Tiaohuo> tiaohuan_goods_list) {
            this.tiaohuan_goods_list = tiaohuan_goods_list;
        }

        public void setOrder(List<OrderEntity> data) {
            this.data = data;
        }

        public List<OrderEntity> getOrder() {
            return data;
        }
    }


}
