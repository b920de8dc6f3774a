/*
 * Shows sales figures for a date range: totals in text views and seven fragments in a tabbed
 * ViewPager. initView sets the range to today or to the "time" extra. onPostCreate, and onResume
 * when isRef is set, then call getData, which picks the shop or user endpoint and passes the
 * parsed saleBeans to notifyDataChange. notifyDataChange fills the totals and rebuilds each
 * fragment's list, or blanks them all when given null. The menu either picks a new start and end
 * date, which clears the screen and reloads, or opens a print screen for the current range; the
 * nested static classes model the response.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.bean.GoodsEntity;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.bean.SaleOrder;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterAllOrderTodayForTypeActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.fragment.ReplaceFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleTodayDepositFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleTodayDisplayFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleTodayOrderFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleTodayProductFragment;
import cn.quatetix.shangdan2.view.sale.fragment.SaleTodayQinqiantFragment;
import cn.quatetix.shangdan2.view.sale.fragment.TuihuoFragment;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SaleTodayActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.todayTotal)
    TextView mTodayTotal;
    @InjectView(R.id.today_t_total)
    TextView mTodayTTotal;
    @InjectView(R.id.carTotal)
    TextView carTotal;
    @InjectView(R.id.planTotal)
    TextView planTotal;
    @InjectView(R.id.yucun)
    TextView yucun;
    @InjectView(R.id.todayIncome)
    TextView mTodayIncome;
    @InjectView(R.id.carIncome)
    TextView carIncome;
    @InjectView(R.id.planIncome)
    TextView planIncome;
    @InjectView(R.id.tv_stock_sale)
    TextView tv_stock_sale;
    @InjectView(R.id.tv_stock_totalsale)
    TextView tv_stock_totalsale;
    private MyPagerAdapter pagerAdapter;
    /**
     * Page to open first, taken from the "index" intent extra (0 when absent); it is a position in
     * the fragment list built in initView.
     */
    int index;
    private SaleTodayOrderFragment saleTodayOrderFragment;
    private SaleTodayProductFragment saleTodayProductFragment;
    private SaleTodayQinqiantFragment QinqianFragment;
    private ReplaceFragment replaceFragment;
    private SaleTodayDepositFragment saleTodayDepositFragment;
    private SaleTodayDisplayFragment saleTodayDisplayFragment;

    private TuihuoFragment TuihuOrderFragment;
    /**
     * When true at the next onResume, data is reloaded and the flag set back to false. Because it
     * is static, every instance of this activity shares it.
     */
    public static boolean isRef;
    /**
     * curTime is today as yyyy-MM-dd, fixed when initView runs; time is the starting day, either
     * today or the "time" extra.
     */
    private String time, curTime;
    /**
     * start_time and end_time are the range that is requested and sent to printing.
     * pick_start_time holds the start chosen in the first picker until the second picker accepts
     * an end.
     */
    String start_time, end_time, pick_start_time;
    /**
     * Chosen dates with the dashes removed, parsed as int for comparison. Numeric order matches
     * date order only when year, month and day each have a fixed width.
     */
    int startlong, endlong;
    private Calendar calendar;
    /**
     * A non-empty shopID switches getData to the shop endpoint.
     */
    private String shopID;
    /**
     * Preset values for the two pickers, with month zero-based like Calendar.MONTH. Each pick
     * overwrites them, so the next picker opens on the last choice.
     */
    private int start_year, start_month, start_day;
    private int end_year, end_month, end_day;

    /**
     * Set only from the user_id extra. When present it replaces the logged-in user in getData and
     * lifts the history restriction in onOptionsItemSelected.
     */
    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_today;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("今日销售情况");
        index = getIntent().getIntExtra("index", 0);
        shopID = getIntent().getStringExtra("shopID");

        Log.e("666", "shopID: " + shopID);

        // Placeholders until the first response arrives; notifyDataChange(null) later blanks them
        // to empty text instead.
        mTodayTotal.setText("0.00");
        mTodayIncome.setText("0.00");
        carTotal.setText("0.00");
        planTotal.setText("0.00");
        yucun.setText("0.00");
        carIncome.setText("0.00");
        planIncome.setText("0.00");
        mTodayTTotal.setText("0.00");
        tv_stock_sale.setText("0.00");
        tv_stock_totalsale.setText("0.00");

        QinqianFragment = SaleTodayQinqiantFragment.newInstance();
        TuihuOrderFragment = TuihuoFragment.newInstance();
        replaceFragment = ReplaceFragment.newInstance();

        saleTodayOrderFragment = SaleTodayOrderFragment.newInstance();
        saleTodayProductFragment = SaleTodayProductFragment.newInstance();
        saleTodayDepositFragment = SaleTodayDepositFragment.newInstance();
        saleTodayDisplayFragment = SaleTodayDisplayFragment.newInstance();

        // The list order fixes tab positions 0 to 6, and both the "index" extra and each
        // fragment's page depend on it. notifyDataChange reaches the fragments through these
        // fields, not through the adapter.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(saleTodayOrderFragment, saleTodayProductFragment, TuihuOrderFragment, replaceFragment, QinqianFragment, saleTodayDepositFragment, saleTodayDisplayFragment));
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 10 exceeds the seven pages, so the pager keeps every page created while
        // swiping.
        mViewpager.setOffscreenPageLimit(10);
        // ViewPager clamps an index outside 0..6 to the nearest valid page.
        mViewpager.setCurrentItem(index);

        mTabs.setViewPager(mViewpager);

        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        // 0 is a fully transparent colour, which hides the dividers; the literals below are ARGB
        // with full alpha.
        mTabs.setDividerColor(0);
        mTabs.setUnderlineColor(0xFFDD7D7C);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xFFDD7D7C);
        mTabs.setIndicatorHeight(3);
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the +1. The "00" pattern pads to two digits, so
        // month index 0 and day 7 become "01" and "07".
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        time = curTime;
        start_time = curTime;
        end_time = curTime;
        // When opened for a given user, both ends of the range become the "time" extra. The picker
        // presets stay on today and the title keeps its default.
        if (getIntent().hasExtra("user_id")) {
            userId = getIntent().getStringExtra("user_id");
            time = getIntent().getStringExtra("time");
            start_time = time;
            end_time = time;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when something has set isRef; clearing it afterwards stops later resumes
        // from repeating the request.
        if (isRef) {
            getData();
            isRef = false;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // First load; it relies on start_time, end_time, shopID and userId having been set by
        // initView.
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today_prient, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            // History is refused when the config flag is non-zero and no user_id extra was given.
            // Returning true consumes the click without opening the picker.
            if (SDApp.getUserConfig().is_close_sale_time != 0 && userId == null) {
                showToast("您没有相关权限，请联系管理员");
                return true;
            }
            showTimeSelcet();
        } else if (item.getItemId() == R.id.action_print) {
            dialog();
        } else {
            // Unhandled items go to the superclass; every handled branch falls through to return
            // true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void dialog() {
        // Built once per dialog and shared by both listeners, so each row tap writes onto the same
        // intent and the last tap's type is the one sent.
        final Intent intent = new Intent(context, PrinterAllOrderTodayForTypeActivity.class);
        intent.putExtra("starttime", start_time);
        intent.putExtra("endtime", end_time);

        // A row's position, 0 to 3, becomes the "type" extra, so the order of this array is what
        // the print screen receives.
        String[] items = {"销售汇总打印", "店铺汇总打印", "现金汇总打印", "订单汇总打印"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.putExtra("type", which);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts printing with whatever type the intent holds at this moment, then closes
                // the dialog.
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Two-step range pick: choosing a start date opens the end picker. Cancelling the second
     * dialog leaves start_time and end_time unchanged and no reload.
     */
    public void showTimeSelcet() {

        // Runs only when a date is confirmed. It stores the start in pick_start_time and opens the
        // end picker, leaving start_time untouched until an end is accepted.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String day, int year, int month, int dayOfMonth) {
                start_year = year;
                start_month = month;
                start_day = dayOfMonth;

                pick_start_time = day;
                // day is expected as digits separated by dashes; any other character makes
                // parseInt throw NumberFormatException.
                startlong = Integer.parseInt(pick_start_time.replace("-", ""));

                showfinish();
            }
        }, start_year, start_month, start_day, true);
        // isuptitle is a static on MyDatePickerDialog shared by all instances, so it is set before
        // each picker is shown.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();

    }

    private void showfinish() {

        // Opens on the last chosen end day rather than on the new start.
        MyDatePickerDialog endPicker = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String day, int year, int month, int dayOfMonth) {
                end_year = year;
                end_month = month;
                end_day = dayOfMonth;
                endlong = Integer.parseInt(day.replace("-", ""));
                // An end before the start is rejected only with a toast; the end_* fields are
                // already overwritten, but start_time and end_time keep the range shown.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                    return;
                }
                // Only at this point does the pending start become the live range.
                start_time = pick_start_time;
                end_time = day;
                // A one-day range ending on curTime restores the default title. Any other single
                // day uses that date as the title, and a span shows "start~end", so start A and
                // end B give "A~B".
                if (start_time.equals(end_time) && end_time.endsWith(curTime)) {
                    getSupportActionBar().setTitle("今日销售情况");

                    // Clearing first blanks the totals and lists so old figures do not linger
                    // while the request is pending. The two branches differ only in the title they
                    // set.
                    notifyDataChange(null);
                    getData();
                } else {
                    if (start_time.equals(end_time)) {
                        getSupportActionBar().setTitle(start_time);
                    } else {
                        getSupportActionBar().setTitle(start_time + "~" + end_time);
                    }
                    notifyDataChange(null);
                    getData();
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        endPicker.setTitle("请选择结束时间");
        endPicker.show();

    }

    /**
     * null means "clear": every total and every fragment is reset. With data, getTotal() is
     * dereferenced unconditionally, so a response without a total object throws here.
     */
    private void notifyDataChange(final saleBeans data) {
        if (data == null) {
            mTodayTotal.setText("");
            mTodayIncome.setText("");
            carTotal.setText("");
            planTotal.setText("");
            yucun.setText("");
            carIncome.setText("");
            planIncome.setText("");
            mTodayTTotal.setText("");
            tv_stock_sale.setText("");
            tv_stock_totalsale.setText("");
            // The product fragment gets -1 as its split position because there are no rows. The
            // deposit fragment gets three empty lists and the display fragment three nulls, so
            // each notify must accept these forms.
            saleTodayOrderFragment.notify(null);
            TuihuOrderFragment.notify(null);
            saleTodayProductFragment.notify(null, -1);
            QinqianFragment.notify(null);
            replaceFragment.notify(null);
            saleTodayDepositFragment.notify(new ArrayList<Prepaid>(), new ArrayList<Prepaid>(), new ArrayList<Prepaid>());
            saleTodayDisplayFragment.notify(null, null, null);
        } else {
            Log.e("666", "notifyDataChange: " + data.getTotal().toString());

            if (data.getTotal() != null) {
                data.getTotal().getQingqianxj();
            }

            // sumTotalMoney, sumRealMoney and the two depot amounts must be numeric strings, since
            // null or text makes Double.parseDouble throw. The car, plan, yufu and return amounts
            // are shown exactly as sent, without formatting.
            mTodayTotal.setText("" + SDApp.df.format(Double.parseDouble(data.getTotal().getSumTotalMoney())));
            carTotal.setText(data.getTotal().getCar_total_money());
            planTotal.setText(data.getTotal().getPlan_total_money());
            yucun.setText(data.getTotal().getYufu_money());
            carIncome.setText(data.getTotal().getCar_real_money());
            planIncome.setText(data.getTotal().getPlan_real_money());
            mTodayIncome.setText("" + SDApp.df.format(Double.parseDouble(data.getTotal().getSumRealMoney())));

            tv_stock_totalsale.setText("" + SDApp.df.format(Double.parseDouble(data.getTotal().getDepot_real_money())));
            tv_stock_sale.setText("" + SDApp.df.format(Double.parseDouble(data.getTotal().getDepot_total_money())));

            mTodayTTotal.setText(data.getTotal().getReturn_all_money());
            ArrayList<OrderEntity> list_order = new ArrayList<>();
            // order and tuihuo are read without a null check, so the response must carry both
            // lists, even if empty; the later lists are each checked before use.
            for (int i = 0; i < data.getOrder().size(); i++) {
                list_order.add(data.getOrder().get(i));
            }
            saleTodayOrderFragment.notify(list_order);

            ArrayList<ReturnOrder> list_tuihuo_order = new ArrayList<>();
            for (int i = 0; i < data.getTuihuo().size(); i++) {
                list_tuihuo_order.add(data.getTuihuo().get(i));
            }
            TuihuOrderFragment.notify(list_tuihuo_order);

            // Section header rows are marked with num "999999999"
            ArrayList<GoodsEntity> list_goods = new ArrayList<>();
            // Sections are appended in a fixed order: normal sales, promotions, returns, the three
            // prepaid groups, then paid display. Each header row is added only when its list is
            // non-empty.
            GoodsEntity goodsEntity;
            if (data.getGoods() != null && data.getGoods().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("正常销售");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                for (int i = 0; i < data.getGoods().size(); i++) {
                    list_goods.add(data.getGoods().get(i));
                }
            }
            // This local shadows the field and counts the normal-sales header plus its goods,
            // which is where the promotion section begins. With 3 goods it is 4; with no goods it
            // is 0.
            int index = list_goods.size();
            if (data.getCuxiao() != null && data.getCuxiao().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("促销品");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                for (int i = 0; i < data.getCuxiao().size(); i++) {
                    list_goods.add(data.getCuxiao().get(i));
                }
            }


            // Return and display rows are added as received. Prepaid rows go through
            // changeDataToGoods because they are Prepaid rather than GoodsEntity.
            if (data.getReturn_goods_list() != null && data.getReturn_goods_list().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("退货");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);

                list_goods.addAll(data.getReturn_goods_list());
            }

            if (data.getYufu_sales() != null && data.getYufu_sales().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("预存款正常商品");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                changeDataToGoods(list_goods, data.getYufu_sales());
            }

            if (data.getYufu_zengpin() != null && data.getYufu_zengpin().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("预存款赠品");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                changeDataToGoods(list_goods, data.getYufu_zengpin());
            }

            if (data.getYufu_cuxiao() != null && data.getYufu_cuxiao().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("预存款促销品");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                changeDataToGoods(list_goods, data.getYufu_cuxiao());
            }
            if (data.getChenliezengpin() != null && data.getChenliezengpin().size() > 0) {
                goodsEntity = new GoodsEntity();
                goodsEntity.setGood_name("付费陈列");
                goodsEntity.setNum("999999999");
                list_goods.add(goodsEntity);
                list_goods.addAll(data.getChenliezengpin());
            }
            // The product fragment receives a single flat list plus the split position computed
            // above.
            saleTodayProductFragment.notify(list_goods, index);

            // Qingqian rows are split into two groups, each closed by an optional subtotal row.
            ArrayList<ArrayList<Qingqian>> list_qk = new ArrayList<>();
            ArrayList<Qingqian> list_qq = new ArrayList<>();
            ArrayList<Qingqian> list_qh = new ArrayList<>();
            double total_q = 0, total_h = 0;

            if (data.getQingqian() != null && data.getQingqian().size() > 0) {
                for (int i = 0; i < data.getQingqian().size(); i++) {
                    // Rows with type "1" go to list_qh and all others to list_qq. For list_qq
                    // rows, create_name is overwritten with the fixed label "本机" on the response
                    // objects themselves.
                    if (data.getQingqian().get(i).getType().equals("1")) {
                        list_qh.add(data.getQingqian().get(i));
                        // price must parse as a number; each group's sum is kept separately for
                        // its own subtotal row.
                        total_h += Double.parseDouble(data.getQingqian().get(i).getPrice());
                    } else {
                        data.getQingqian().get(i).setCreate_name("本机");
                        list_qq.add(data.getQingqian().get(i));
                        total_q += Double.parseDouble(data.getQingqian().get(i).getPrice());
                    }
                }
                // A subtotal row, with the literal price 999999999 and the formatted sum in
                // cust_name, ends a group only when that sum is non-zero. Prices 5 and 2.5 with
                // type 0 plus 10 with type 1 give list_qq three rows (the last carrying 7.5) and
                // list_qh two rows (the last carrying 10).
                if (total_q != 0) {
                    Qingqian qingqian = new Qingqian();
                    qingqian.setPrice("999999999");
                    qingqian.setCust_name("小计:" + SDApp.df.format(total_q));
                    list_qq.add(qingqian);

                }
                if (total_h != 0) {
                    Qingqian qingqian = new Qingqian();
                    qingqian.setPrice("999999999");
                    qingqian.setCust_name("小计:" + SDApp.df.format(total_h));
                    list_qh.add(qingqian);
                }
                // list_qk holds the two groups in the order [list_qq, list_qh] when any qingqian
                // row exists, and stays empty otherwise, so the fragment must handle both sizes.
                list_qk.add(list_qq);
                list_qk.add(list_qh);
            }
            QinqianFragment.notify(list_qk);
            ArrayList<Tiaohuo> list_th = new ArrayList<>();
            // Replacement rows are copied unchanged; a missing list gives the fragment an empty
            // one.
            if (data.getTiaohuo() != null && data.getTiaohuo().size() > 0) {
                for (int i = 0; i < data.getTiaohuo().size(); i++) {
                    list_th.add(data.getTiaohuo().get(i));
                }
            }
            replaceFragment.notify(list_th);

            // The deposit fragment gets the raw prepaid lists, which may be null here, unlike the
            // empty lists passed when clearing.
            saleTodayDepositFragment.notify(data.getYufu_sales(), data.getYufu_zengpin(), data.getYufu_cuxiao());
            // Only chenliezengpin feeds the display fragment; this activity passes null for the
            // other two arguments in both branches.
            saleTodayDisplayFragment.notify(data.getChenliezengpin(), null, null);
        }
    }

    /**
     * Converts each Prepaid into a GoodsEntity and appends it to goods. num is set to the empty
     * string, unlike the header marker; read_num goes into unit_name and singleprice is kept. The
     * same list is returned, so callers may ignore the result.
     */
    private ArrayList<GoodsEntity> changeDataToGoods(ArrayList<GoodsEntity> goods, List<Prepaid> datas) {
        // An empty datas adds nothing. A null one would throw, which every caller here avoids by
        // checking for a non-empty list first.
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            GoodsEntity goodsEntity = new GoodsEntity();
            goodsEntity.setGood_name(datas.get(i).getGoods_name());
            goodsEntity.setNum("");
            goodsEntity.setUnit_name(datas.get(i).getRead_num());
            goodsEntity.setSingleprice(datas.get(i).getSingleprice());
            goods.add(goodsEntity);
        }

        return goods;
    }

    /**
     * The model that getData parses each response into and that notifyDataChange reads.
     */
    static class saleBeans {

        private TotalEntity total;
        private List<OrderEntity> order;
        private List<ReturnOrder> tuihuo;
        private List<GoodsEntity> goods;
        private List<GoodsEntity> cuxiao;
        private List<GoodsEntity> chenlie;
        private List<Qingqian> qingqian;
        /**
         * The field is named tiaohuan although its accessors are getTiaohuo and setTiaohuo.
         */
        private List<Tiaohuo> tiaohuan;

        private List<GoodsEntity> return_goods_list;

        private List<Prepaid> yufu_sales;//预存款正常销售
        private List<Prepaid> yufu_zengpin;//预存款赠品
        private List<Prepaid> yufu_cuxiao;//预存款促销品
        private List<GoodsEntity> chenliezengpin;

        public List<GoodsEntity> getReturn_goods_list() {
            return return_goods_list;
        }

        public void setReturn_goods_list(List<GoodsEntity> return_goods_list) {
            this.return_goods_list = return_goods_list;
        }

        public List<Tiaohuo> getTiaohuo() {
            return tiaohuan;
        }

        public void setTiaohuo(List<Tiaohuo> tiaohuo) {
            this.tiaohuan = tiaohuo;
        }

        public void setTotal(TotalEntity total) {
            this.total = total;
        }

        public void setOrder(List<OrderEntity> order) {
            this.order = order;
        }

        public void setTuihuo(List<ReturnOrder> tuihuo) {
            this.tuihuo = tuihuo;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public void setCuxiao(List<GoodsEntity> cuxiao) {
            this.cuxiao = cuxiao;
        }

        public void setChenlie(List<GoodsEntity> chenlie) {
            this.chenlie = chenlie;
        }

        public void setQingqian(List<Qingqian> qingqian) {
            this.qingqian = qingqian;
        }

        public TotalEntity getTotal() {
            return total;
        }

        public List<OrderEntity> getOrder() {
            return order;
        }

        public List<ReturnOrder> getTuihuo() {
            return tuihuo;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public List<GoodsEntity> getCuxiao() {
            return cuxiao;
        }

        public List<GoodsEntity> getChenlie() {
            return chenlie;
        }

        public List<Qingqian> getQingqian() {
            return qingqian;
        }

        public List<Prepaid> getYufu_sales() {
            return yufu_sales;
        }

        public void setYufu_sales(List<Prepaid> yufu_sales) {
            this.yufu_sales = yufu_sales;
        }

        public List<Prepaid> getYufu_zengpin() {
            return yufu_zengpin;
        }

        public void setYufu_zengpin(List<Prepaid> yufu_zengpin) {
            this.yufu_zengpin = yufu_zengpin;
        }

        public List<Prepaid> getYufu_cuxiao() {
            return yufu_cuxiao;
        }

        public void setYufu_cuxiao(List<Prepaid> yufu_cuxiao) {
            this.yufu_cuxiao = yufu_cuxiao;
        }

        public List<GoodsEntity> getChenliezengpin() {
            return chenliezengpin;
        }

        public void setChenliezengpin(List<GoodsEntity> chenliezengpin) {
            this.chenliezengpin = chenliezengpin;
        }

        /**
         * Money amounts arrive as strings; notifyDataChange parses some with Double.parseDouble
         * and shows the rest unchanged.
         */
        public static class TotalEntity {

            private String sumTotalMoney;
            private String sumRealMoney;
            private String qiankuanSum;
            private String qingqianxj;
            private String car_total_money;
            private String car_real_money;
            private String plan_total_money;
            private String plan_real_money;
            private String yufu_money;
            private String return_all_money;

            private String depot_total_money;

            private String depot_real_money;

            public String getReturn_all_money() {
                return return_all_money;
            }

            public void setReturn_all_money(String return_all_money) {
                this.return_all_money = return_all_money;
            }

            public void setSumTotalMoney(String sumTotalMoney) {
                this.sumTotalMoney = sumTotalMoney;
            }

            public void setSumRealMoney(String sumRealMoney) {
                this.sumRealMoney = sumRealMoney;
            }

            public void setQiankuanSum(String qiankuanSum) {
                this.qiankuanSum = qiankuanSum;
            }

            public void setQingqianxj(String qingqianxj) {
                this.qingqianxj = qingqianxj;
            }

            public String getSumTotalMoney() {
                return sumTotalMoney;
            }

            public String getSumRealMoney() {
                return sumRealMoney;
            }

            public String getQiankuanSum() {
                return qiankuanSum;
            }

            public String getQingqianxj() {
                return qingqianxj;
            }


            public String getCar_real_money() {
                return car_real_money;
            }

            public void setCar_real_money(String car_real_money) {
                this.car_real_money = car_real_money;
            }

            public String getCar_total_money() {
                return car_total_money;
            }

            public void setCar_total_money(String car_total_money) {
                this.car_total_money = car_total_money;
            }

            public String getPlan_real_money() {
                return plan_real_money;
            }

            public void setPlan_real_money(String plan_real_money) {
                this.plan_real_money = plan_real_money;
            }

            public String getPlan_total_money() {
                return plan_total_money;
            }

            public void setPlan_total_money(String plan_total_money) {
                this.plan_total_money = plan_total_money;
            }

            public String getYufu_money() {
                return yufu_money;
            }

            public void setYufu_money(String yufu_money) {
                this.yufu_money = yufu_money;
            }

            public String getDepot_total_money() {
                return depot_total_money;
            }

            public void setDepot_total_money(String depot_total_money) {
                this.depot_total_money = depot_total_money;
            }

            public String getDepot_real_money() {
                return depot_real_money;
            }

            public void setDepot_real_money(String depot_real_money) {
                this.depot_real_money = depot_real_money;
            }
        }


    }

    /**
     * Rows handed to TuihuoFragment, copied from the response without change.
     */
    public static class ReturnOrder {
        private String cust_name;
        private String type;
        private String return_remark;

        private String return_id;
        private String return_code;
        private String staff_name;
        private String create_time;
        private String return_total_money;
        private String return_real_money;


        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * getRemark and setRemark read and write return_remark, so the accessor name differs from
         * the field name.
         */
        public String getRemark() {
            return return_remark;
        }

        public void setRemark(String remark) {
            this.return_remark = remark;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setReturn_total_money(String return_total_money) {
            this.return_total_money = return_total_money;
        }

        public void setReturn_real_money(String return_real_money) {
            this.return_real_money = return_real_money;
        }

        public String getReturn_id() {
            return return_id;
        }

        public String getReturn_code() {
            return return_code;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReturn_total_money() {
            return return_total_money;
        }

        public String getReturn_real_money() {
            return return_real_money;
        }
    }

    /**
     * Rows for SaleTodayQinqiantFragment. type "1" puts a row in the second group, and
     * notifyDataChange also builds subtotal rows of this class.
     */
    public static class Qingqian {

        private String cust_name;
        private String price;
        private String mark;
        private String addtime;
        private String type;
        private String create_uid;
        private String create_name;

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getPrice() {
            return price;
        }

        public String getMark() {
            return mark;
        }

        public String getAddtime() {
            return addtime;
        }
    }

    /**
     * Rows handed to ReplaceFragment, copied unchanged from the response.
     */
    public static class Tiaohuo {

        private String cust_name;
        private String change_id;
        private String create_time;
        private String order_total_money;
        private String order_type;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getChange_id() {
            return change_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }
    }


    /**
     * Adds nothing to BaseFragmentPagerAdapter; the page order equals the order of fragmentList.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);

        }
    }

    static class SaleData {
        @SerializedName("goods")
        ArrayList<Pro> pros;
        @SerializedName("order")
        ArrayList<SaleOrder> orders;
        @SerializedName("totalMoney")
        String totalMoney;
        @SerializedName("trueMoney")
        String trueMoney;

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
     * Gson reads goodstype into modeId, good_name into name, number into num, allPrice into total
     * and unit_name into unit.
     */
    public static class Pro {
        @SerializedName("goodstype")
        String modeId;
        @SerializedName("good_name")
        String name;
        @SerializedName("number")
        String num;
        @SerializedName("allPrice")
        String total;
        @SerializedName("unit_name")
        String unit;

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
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
     * An entry from the yufu_* lists; changeDataToGoods uses only goods_name, read_num and
     * singleprice.
     */
    public static class Prepaid {

        private String goods_id;
        private String goods_name;
        private String small_num;
        private String read_num;
        private String singleprice;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSmall_num() {
            return small_num;
        }

        public void setSmall_num(String small_num) {
            this.small_num = small_num;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }
    }


    private void getData() {
        if (shopID == null || shopID.isEmpty()) {
            // With no shopID, this asks for the sales of userId or, if that is null,
            // SDApp.getUserId_2(). Both endpoints receive the current start_time and end_time.
            NetApi.getSaleToday(context, SDApp.getCompanyId(), userId == null ? SDApp.getUserId_2() : userId, start_time, end_time, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("666", "onSuccess: " + responseInfo.result);

                    saleBeans data = JsonUtil.fromJson(responseInfo.result, saleBeans.class);
                    // A null parse result only shows a toast and leaves the previous figures on
                    // screen.
                    if (data != null) {
                        notifyDataChange(data);
                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(HttpException error) {
                    // Unlike an empty parse, a request failure blanks all totals and lists after
                    // the toast.
                    showToast(error.errorMsg);
                    notifyDataChange(null);
                }
            });
        } else {
            // With a shopID, this asks for that shop's sales; the response handling matches the
            // branch above.
            NetApi.getShopSaleToday(context, SDApp.getCompanyId(), shopID, start_time, end_time, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    saleBeans data = JsonUtil.fromJson(responseInfo.result, saleBeans.class);
                    Log.e("666", "onSuccess: " + responseInfo.result);
                    if (data != null) {
                        notifyDataChange(data);
                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    notifyDataChange(null);
                }
            });
        }

    }
}
