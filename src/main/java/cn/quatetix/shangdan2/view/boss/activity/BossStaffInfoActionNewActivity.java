/*
 * Shows a one-day ranking of staff, either by visit count or by order total, chosen by the
 * "init_type" intent extra. initView picks the title, the column header and one adapter, builds
 * today's date as a year-month-day string and calls getDate. getDate asks NetApi for the list
 * matching the mode, refills that mode's backing list in place and tells its adapter to redraw.
 * The options menu opens a date dialog; the picked date string replaces curTime and getDate runs
 * again. ProductAdapter also branches on init_type, so the row value follows the same mode as the
 * request.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossStaffInfoActionNewActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.value)
    TextView value;
    /**
     * 0 selects visit mode, and any other value selects sales mode. It is read once in initView,
     * and getDate and ProductAdapter both branch on it afterwards.
     */
    int init_type;
    ArrayList<ListBean> list_sale = new ArrayList<>();
    ArrayList<ListBean> list_visit = new ArrayList<>();
    /**
     * Only the adapter for the current mode is created; the other stays null, and getDate only
     * takes the branch whose adapter exists.
     */
    ProductAdapter selaAdapter, vistingAdapter;
    /**
     * Calendar values with a zero-based month. They seed the date dialog and are overwritten by
     * each pick.
     */
    private int year, month, day;
    /**
     * Date string sent with every ranking request; it starts as today and is later replaced by the
     * dialog's string.
     */
    private String curTime;
    private Calendar calendar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pays;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, so the screen opens in visit mode.
        init_type = getIntent().getIntExtra("init_type", 0);
        if (init_type == 0) {
            initActionBar("拜访排名");
            value.setText("拜访数量");
            // The adapter keeps this list; getDate later refills the same list instead of building
            // a new one.
            vistingAdapter = new ProductAdapter(context, list_visit);
            list.setAdapter(vistingAdapter);
        } else {
            initActionBar("销售排名");
            value.setText("订单总金额");
            selaAdapter = new ProductAdapter(context, list_sale);
            list.setAdapter(selaAdapter);
        }
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months start at 0, hence month + 1; "00" pads to two digits, so month index 0
        // becomes "01" and day 7 becomes "07".
        curTime = year + "-" + new DecimalFormat("00").format(month + 1) + "-"
                + new DecimalFormat("00").format(day);
        // The first load runs at once with today's date, before the user can pick another one.
        getDate();
    }

    /**
     * Shows the progress bar, then requests the ranking for curTime. The two branches have the
     * same shape and differ only in endpoint, list and adapter.
     */
    public void getDate() {
        if (init_type == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossStaffVistList(context, curTime,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            // A response counts as a success only when code is 200; any other code
                            // shows the server's msg, and the current rows stay as they were.
                            BeanEntity bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                            if (bean.getCode() == 200) {
                                // The list is cleared first so that a new date replaces the old
                                // rows rather than adding to them. When data is null the list
                                // stays empty and a no-data toast is shown.
                                list_visit.clear();
                                if (bean.getData() != null)
                                    list_visit.addAll(bean.getData());
                                else
                                    showToast("暂无数据");
                                // The adapter redraws from the refilled list.
                                vistingAdapter.setData(list_visit);
                                vistingAdapter.notifyDataSetChanged();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Hides the progress bar that was made visible before the request.
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            // Network errors only show a toast and leave the previous rows in
                            // place.
                            showToast(error.errorMsg);
                        }
                    });
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            // Sales branch: the same steps as above, using list_sale and selaAdapter.
            NetApi.getBossStaffSalesList(context, curTime,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            BeanEntity bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                            if (bean.getCode() == 200) {
                                list_sale.clear();
                                if (bean.getData() != null)
                                    list_sale.addAll(bean.getData());
                                else
                                    showToast("暂无数据");
                                selaAdapter.setData(list_sale);
                                selaAdapter.notifyDataSetChanged();
                            } else {
                                showToast(bean.getMsg());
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sale_today menu supplies action_history, which onOptionsItemSelected maps to the
        // date dialog.
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true means the item was handled here. Any other item falls through to the base class,
        // whose result is returned.
        boolean b = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Opens the date dialog, starting at the last chosen year, month and day. A pick stores those
     * parts, takes the dialog's string as curTime and reloads through getDate.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog dpd = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view, String str,
                                          int year, int monthOfYear, int dayOfMonth) {
                        // The listener's parameters shadow the fields, so the outer instance is
                        // named explicitly.
                        BossStaffInfoActionNewActivity.this.year = year;
                        BossStaffInfoActionNewActivity.this.month = monthOfYear;
                        BossStaffInfoActionNewActivity.this.day = dayOfMonth;
                        // The dialog's string is sent as-is, so its format decides what date the
                        // server receives.
                        curTime = str;
                        getDate();
                    }
                }, year, month, day, true);
        // isuptitle is reached through the class name, so it is a static flag shared by every
        // MyDatePickerDialog.
        MyDatePickerDialog.isuptitle = false;
        dpd.setTitle("请选择时间");
        dpd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds list and value through BossStaffInfoActionNewActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * Shape of the ranking response parsed by JsonUtil: a status code, a message, the row array
     * and a status flag. getDate reads only code, msg and data.
     */
    class BeanEntity {
        private int code;
        private String msg;
        private ArrayList<ListBean> data;
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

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

        public ArrayList<ListBean> getData() {
            return data;
        }

        public void setData(ArrayList<ListBean> data) {
            this.data = data;
        }
    }

    /**
     * One ranked staff row, with every value kept as a string. The adapter shows staff_name, plus
     * count in visit mode or total in sales mode.
     */
    public class ListBean {
        private String staff_id;
        private String staff_name;
        private String count;
        private String order;
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }

    /**
     * Pager adapter over a fixed list of pages; the page itself serves as the item key.
     */
    class ListPageAdapter extends PagerAdapter {
        List<View> viewLists;

        public ListPageAdapter(List<View> list) {
            viewLists = list;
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
            // The page is added at index 0 and returned as its own key, which is why
            // isViewFromObject compares by identity and destroyItem removes the same view by
            // position.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the visit-ranking title; every other position gets the sales-ranking
            // title.
            return position == 0 ? "拜访排名" : "销售排名";
        }
    }

    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row background colours from SDApp; onBindViewHolder indexes entries 0 and 1, so the
         * array needs at least two.
         */
        int[] color = SDApp.color;

        /**
         * datas is a raw List, and onBindViewHolder casts each element to ListBean.
         */
        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_staffinfo_online_child;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ListBean o = (ListBean) datas.get(position);
            // (position + 1) % 2 alternates the background: row 0 uses color[1], row 1 uses
            // color[0], row 2 uses color[1] again.
            holder.child.setBackgroundColor(color[(position + 1) % 2]);
            holder.name.setText(o.getStaff_name());
            // Reads the outer activity's init_type, so the shown value matches the mode the list
            // was fetched for.
            if (init_type == 0)
                holder.num.setText(o.getCount() + "");
            else
                holder.num.setText(o.getTotal() + "");
        }

        /**
         * Its fields are filled by
         * BossStaffInfoActionNewActivity$ProductAdapter$ViewHolder$$ViewInjector.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.level)
            TextView level;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
