/*
 * Lists per-staff rows for one date, reloads them for a date the user picks, and opens a detail
 * screen for a tapped row. initView builds today's date string, sets the title and calls initList,
 * which attaches the adapter and click handler and sends the first request through
 * NetApi.getBossTodayQinglist. Each JSON reply is parsed into QingList, and its ListEntity rows go
 * to DataAdapter. The time field is shared: the date picker overwrites it before reloading, and
 * the click handler forwards it with the row's staff id and name. Touches outside a focused
 * EditText hide the soft keyboard.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossTodayQingActivity extends BaseActivity {

    /**
     * ButterKnife.inject fills this in onCreate through the matching ViewInjector; it is null
     * until then.
     */
    @InjectView(R.id.list)
    ListView mList;

    /**
     * The adapter is built on this list in initList, and the click handler looks rows up in it by
     * position.
     */
    ArrayList<ListEntity> datas;
    DataAdapter adapter;

    String staffId;
    /**
     * Date string sent with every list request and forwarded to the detail screen. initView sets
     * it to today, and onDateSet replaces it with the picker's formatted value.
     */
    String time;
    int type;
    String shop_id = "";

    private Calendar calendar;
    /**
     * The last chosen year, zero-based month and day, used to open the date picker on the date
     * currently loaded.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_qing_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The progress bar stays visible until the request's onFinish callback hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        /** 初始化年月日 */
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // DecimalFormat("00") pads to two digits, and one is added because Calendar.MONTH counts
        // from zero. A month value of 2 and a day of 5 become "03" and "05", so the string ends in
        // "-03-05".
        time = year + "-" + new DecimalFormat("00").format(month + 1) + "-" + new DecimalFormat("00").format(day);

        initActionBar("清欠列表");

        initList();
    }

    /**
     * The adapter is attached before getSheqianList runs, so the reply always has an adapter to
     * update.
     */
    protected void initList() {
        datas = new ArrayList<>();
        adapter = new DataAdapter(context, datas);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used as an index into datas.
                ListEntity sheqianList = datas.get(position);
                Intent intent = new Intent(context, BossTodayQingDetailActivity.class);
                // BossTodayQingDetailActivity.initView reads these extras under the same keys id,
                // name and time.
                intent.putExtra("id", sheqianList.getStaff_id());
                intent.putExtra("name", sheqianList.getStaff_name());
                intent.putExtra("time", time);
                startActivity(intent);
            }
        });

        getSheqianList();
    }

    /**
     * Requests rows for the current time value. It runs once from initList and again after each
     * date pick, and each successful reply passes its rows to adapter.changeData.
     */
    private void getSheqianList() {

        NetApi.getBossTodayQinglist(context, time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // If parsing yields null, the reply is ignored and no toast appears.
                QingList items = JsonUtil.fromJson(responseInfo.result, QingList.class);
                if (items != null) {
                    // Only code 200 counts as success. Any other code shows the server's msg and
                    // keeps the current rows.
                    if (items.getCode() == 200) {
                        // An empty or missing list clears the rows already displayed and shows a
                        // toast.
                        if (items.getList() != null && items.getList().size() > 0) {
                            adapter.changeData(items.getList());
                        } else {
                            datas.clear();
                            adapter.changeData(datas);
                            showToast("暂无数据");
                        }
                    } else {
                        showToast(items.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // The progress bar is hidden only here, not in onSuccess or onFailure.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request shows the error text and leaves the list as it was.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject runs after super.onCreate and fills mList through
        // BossTodayQingActivity$$ViewInjector.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen and action_history opens the date picker; both return true as
        // handled. Other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    // 日期时间选择控件
    public void showTimeSelcet() {
        // The listener receives the picked date and a formatted string from MyDatePickerDialog.
        // The dialog opens on the stored year, month and day.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {

                // Storing the picked values makes the next picker open on this date.
                BossTodayQingActivity.this.year = year;
                BossTodayQingActivity.this.month = monthOfYear;
                BossTodayQingActivity.this.day = dayOfMonth;
                // The dialog's formatted string becomes both the request date and the title.
                BossTodayQingActivity.this.time = timeFormat;
                initActionBar("" + time);

                // Reloads the list for the new date; the progress bar is not made visible again
                // for this request.
                getSheqianList();
            }
        }, year, month, day, true);

        // isuptitle is set through the class, so its value is shared by every MyDatePickerDialog
        // and is set again before each show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择时间");

        datePickerDialog.show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN. A focused EditText touched outside its
        // bounds loses focus and hides the soft keyboard, and the event is then dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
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
     * Returns true only when v is an EditText and the touch lies outside its window rectangle.
     * Example: an EditText at (100, 200) sized 300 by 80 spans x 100–400 and y 200–280. A touch at
     * (250, 240) gives false and one at (50, 240) gives true. A null or non-EditText view gives
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }


    public static class Sheqian implements Parcelable {
        @SerializedName("order_id")
        String id;
        @SerializedName("cust_name")
        String shopName;
        @SerializedName("create_time")
        String time;
        @SerializedName("moneys")
        String money;
        @SerializedName("order_real_money")
        String real;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getReal() {
            return real;
        }

        public void setReal(String real) {
            this.real = real;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, shopName, time, money, real must match the read order in
            // Sheqian(Parcel), or every later string shifts.
            dest.writeString(this.id);
            dest.writeString(this.shopName);
            dest.writeString(this.time);
            dest.writeString(this.money);
            dest.writeString(this.real);
        }

        public Sheqian() {
        }

        protected Sheqian(Parcel in) {
            this.id = in.readString();
            this.shopName = in.readString();
            this.time = in.readString();
            this.money = in.readString();
            this.real = in.readString();
        }

        public static final Creator<Sheqian> CREATOR = new Creator<Sheqian>() {
            @Override
            public Sheqian createFromParcel(Parcel source) {
                return new Sheqian(source);
            }

            @Override
            public Sheqian[] newArray(int size) {
                return new Sheqian[size];
            }
        };
    }

    /**
     * Parcelable wrapper holding a success flag, a total string and a list of Sheqian records.
     */
    public static class SheqianList implements Parcelable {
        private int success;
        private String sheqian_total;
        private List<Sheqian> order_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setSheqian_total(String sheqian_total) {
            this.sheqian_total = sheqian_total;
        }

        public void setOrder_list(List<Sheqian> order_list) {
            this.order_list = order_list;
        }

        public int getSuccess() {
            return success;
        }

        public String getSheqian_total() {
            return sheqian_total;
        }

        public List<Sheqian> getOrder_list() {
            return order_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each Sheqian as a Parcelable value after the int and the string,
            // matching the read order in SheqianList(Parcel).
            dest.writeInt(this.success);
            dest.writeString(this.sheqian_total);
            dest.writeList(this.order_list);
        }

        public SheqianList() {
        }

        /**
         * readList uses the Sheqian class loader to rebuild elements. The list is created empty first
         * so readList has a target to fill.
         */
        protected SheqianList(Parcel in) {
            this.success = in.readInt();
            this.sheqian_total = in.readString();
            this.order_list = new ArrayList<Sheqian>();
            in.readList(this.order_list, Sheqian.class.getClassLoader());
        }

        public static final Creator<SheqianList> CREATOR = new Creator<SheqianList>() {
            @Override
            public SheqianList createFromParcel(Parcel source) {
                return new SheqianList(source);
            }

            @Override
            public SheqianList[] newArray(int size) {
                return new SheqianList[size];
            }
        };
    }

    /**
     * Binds each ListEntity row to the row layout's staff, qing and qian text views.
     */
    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Row background colours. position % 2 indexes this array, so it needs at least two
         * entries.
         */
        int[] color = SDApp.color;

        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_today_qing_list;
        }

        @Override
        public DataAdapter.ViewHolder onCreatViewHolder(View view) {
            return new DataAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DataAdapter.ViewHolder holder, View convertview, int position) {
            // Rows in datas must be ListEntity objects, or this cast fails.
            ListEntity item = (ListEntity) datas.get(position);
            // Rows alternate colours: positions 0, 1 and 2 use color[0], color[1] and color[0].
            holder.child.setBackgroundColor(color[position % 2]);
            holder.staff.setText(item.getStaff_name());
            holder.qing.setText(item.getQing());
            holder.qian.setText(item.getQian());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.qing)
            TextView qing;
            @InjectView(R.id.qian)
            TextView qian;
            @InjectView(R.id.child)
            LinearLayout child;


            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One row of the reply; the field names match the JSON keys staff_id, staff_name, qing and
     * qian.
     */
    public static class ListEntity {
        /**
         * staff_id :
         * staff_name :
         * qing :
         * qian :
         */

        private String staff_id;
        private String staff_name;
        private String qing;
        private String qian;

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

        public String getQing() {
            return qing;
        }

        public void setQing(String qing) {
            this.qing = qing;
        }

        public String getQian() {
            return qian;
        }

        public void setQian(String qian) {
            this.qian = qian;
        }
    }

    /**
     * Reply wrapper: code 200 marks success, msg is shown for any other code, and list carries the
     * rows.
     */
    static class QingList {

        /**
         * msg :
         * code : 200
         * list : [{"staff_id":"","staff_name":"","qing":"","qian":""}]
         */

        private String msg;
        private int code;
        /**
         * staff_id :
         * staff_name :
         * qing :
         * qian :
         */

        private List<ListEntity> list;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }
    }
}
