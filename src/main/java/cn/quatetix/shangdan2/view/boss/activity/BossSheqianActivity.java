/*
 * Shows records, each with a customer name and an amount, fetched for a start and end time that
 * arrive as intent extras, and narrows them as the user types in a search bar. initView hides the
 * header texts, reads the two times, installs the text watcher and sends the request. On success
 * the parsed list becomes the shared datas field and a new adapter is built over it. Each
 * keystroke then refilters datas into that adapter. A touch outside a focused EditText drops its
 * focus and hides the soft keyboard. Sheqian holds one record as strings and can be written to and
 * read back from a Parcel.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.quatetix.shangdan2.util.CharacterParser;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossSheqianActivity extends BaseActivity {
    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.list)
    ListView mList;
    /**
     * Stays null until a response with at least one record arrives. filterData relies on this to
     * ignore typing before then.
     */
    DataAdapter adapter;
    @InjectView(R.id.boss_sheqian_tv_yujing)
    TextView yujing;
    @InjectView(R.id.boss_sheqian_tv_staff)
    TextView TvStaff;
    @InjectView(R.id.tv_detail)
    TextView tv_detail;
    @InjectView(R.id.boss_sheqian_tv_time)
    TextView Tvtime;
    /**
     * Passed to the request unchanged. Each is null if the launching intent lacks that extra.
     */
    String startTime;
    String endTime;
    CharacterParser characterParser;
    /**
     * The full, unfiltered list from the latest successful response. A response that parses to an
     * empty list still sets this field, but leaves the adapter null.
     */
    ArrayList<Sheqian> datas;
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_sheqian;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays visible until the request's onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        yujing.setVisibility(View.GONE);
        TvStaff.setVisibility(View.GONE);
        Tvtime.setVisibility(View.GONE);
        tv_detail.setVisibility(View.GONE);
        // These must be read before getData, because the request uses them.
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        initActionBar("赊欠明细");
        // The watcher is active before any data exists. Text typed early is dropped, not replayed
        // once the list loads.
        initSearchBar();
        getData();
    }
    /**
     * Sends one request for the stored time range. Each successful call replaces datas and builds
     * a fresh adapter over the unfiltered list. Any text already in the search bar is not
     * reapplied until the next edit.
     */
    public void getData(){
        NetApi.getBossCWqianKuanList(context,startTime, endTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                datas = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Sheqian>>() {
                });
                // If parsing yields null, nothing happens: no list and no toast.
                if(datas!=null){
                    if(datas.size()>0)
                        initList(datas);
                    else showToast("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException e) {
                // The failure message is only shown as a toast. The list keeps whatever it
                // displayed before.
                showToast(e.errorMsg);
            }
        });
    }
    protected void initList(ArrayList<Sheqian> list) {
        // The adapter receives the same list object as datas, not a copy.
        adapter = new DataAdapter(context, list);
        mList.setAdapter(adapter);
    }

    /**
     * 初始化搜索栏
     */
    protected void initSearchBar() {
        characterParser = new CharacterParser();
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, deletions included. Clearing the field restores the
                // full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 输入关键字后过滤数据
     * 根据输入内容过滤数据
     *
     * @param filterStr 输入的内容
     */
    private void filterData(String filterStr) {
        // 数据尚未加载时无可过滤内容
        if (datas == null || adapter == null) {
            // Returns before anything loads, and also when the response was empty, because adapter
            // is still null.
            return;
        }
        ArrayList<Sheqian> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // With an empty filter, the adapter gets the datas list object itself, so both share
            // one list.
            filterDateList = datas;
        } else {
            filterDateList.clear();
            for (Sheqian sheqian: datas) {
                String name = sheqian.getCust_name();
                if (name != null) {
                    // A record matches if its name contains the filter anywhere, case-sensitive,
                    // or if getSelling(name) starts with it. For example, filter "ab" matches name
                    // "xaby" by containment. Records with a null name never match a non-empty
                    // filter, though they still show when the filter is empty.
                    if (name.contains(filterStr)) {
                        filterDateList.add(sheqian);
                    } else if (characterParser.getSelling(name).startsWith(filterStr)) {
                        filterDateList.add(sheqian);
                    }
                }
            }
        }
        adapter.setData(filterDateList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @InjectView field in this activity through the generated injector.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button closes the screen. The super call still runs afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 拦截事件, 操作 点击不是edittext 隐藏输入法
     *
     * @param ev 事件
     * @return 事件是否被消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus. The event is still dispatched normally, so the tap
        // reaches its target even when the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null view, so v is never null
                // here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window's views. onTouchEvent runs only when none of
        // them consumes the event.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * 过滤,判断是否需要隐藏
     *
     * @param v     当前有焦点的控件
     * @param event 事件
     * @return true:隐藏,false:不隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean result = false;
        // With no focused view, or a focused view that is not an EditText, the method returns
        // false and the keyboard is left alone.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive and in window coordinates. For a box with left 0, top 100,
            // width 300 and height 50, a touch at (150,120) keeps focus. Touches at (150,200) or
            // exactly at x=0 count as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留焦点
                result = false;
            } else {
                // 未点击输入框区域，隐藏键盘
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds one row per record, alternating the background color and showing only the name and
     * the amount.
     */
    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * position % 2 indexes this array, so it needs at least two entries.
         */
        int[] color = SDApp.color;

        /**
         * The list is raw, and onBindViewHolder casts each item to Sheqian, so it must hold only
         * Sheqian objects.
         */
        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_sheqian;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final View convertview, int position) {
            // datas here is the list held by the base adapter, not the activity's field. After
            // filtering it is whatever setData last received.
            final Sheqian sheqian = (Sheqian) datas.get(position);
            // Even positions use color[0] and odd ones color[1]. For example, position 3 gets
            // color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mShop.setText(sheqian.getCust_name());
            holder.mMoney.setText(sheqian.getQiankuan());
            // The row layout has more views than this screen uses, so the unused ones are hidden
            // on every bind.
            holder.mRole.setVisibility(View.GONE);
            holder.mStartTime.setVisibility(View.GONE);
            holder.mEndTime.setVisibility(View.GONE);
            holder.detail.setVisibility(View.GONE);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.shop)
            TextView mShop;
            @InjectView(R.id.role)
            TextView mRole;
            @InjectView(R.id.mony)
            TextView mMoney;
            @InjectView(R.id.startTime)
            TextView mStartTime;
            @InjectView(R.id.endTime)
            TextView mEndTime;
            @InjectView(R.id.detail)
            RelativeLayout detail;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Gson fills the private fields by matching JSON keys to field names, using the public no-arg
     * constructor. Renaming a field breaks parsing of that key.
     */
    public static class Sheqian implements Parcelable {

        private String cust_name;
        private String staff_name;
        private String create_time;
        private String order_id;
        private String order_real_money;
        private String order_total_money;
        private String qiankuan;

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_real_money(String order_real_money) {
            this.order_real_money = order_real_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_real_money() {
            return order_real_money;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getQiankuan() {
            return qiankuan;
        }


        @Override
        public int describeContents() {
            // No file descriptors are written, so no special contents flags apply.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field.
            // Adding a field means adding it at the same position in both.
            dest.writeString(this.cust_name);
            dest.writeString(this.staff_name);
            dest.writeString(this.create_time);
            dest.writeString(this.order_id);
            dest.writeString(this.order_real_money);
            dest.writeString(this.order_total_money);
            dest.writeString(this.qiankuan);
        }

        public Sheqian() {
        }

        private Sheqian(Parcel in) {
            this.cust_name = in.readString();
            this.staff_name = in.readString();
            this.create_time = in.readString();
            this.order_id = in.readString();
            this.order_real_money = in.readString();
            this.order_total_money = in.readString();
            this.qiankuan = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild records, and arrays of them, from a
         * Parcel.
         */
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
}
