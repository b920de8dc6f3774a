/*
 * Shows a list of application entries loaded through NetApi and opens a detail screen for the
 * tapped one. Each time the activity resumes, it requests the list, parses the JSON into
 * ChecunList, and either swaps the entries into DataAdapter or clears it and shows a notice.
 * DataAdapter binds each entry to a row with alternating background colours and a formatted
 * creation time. A touch outside a focused text field clears its focus and hides the soft
 * keyboard.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Its view fields are set directly by BossChecunListActivity$$ViewInjector.inject, so they must
 * keep package access and these names.
 */
public class BossChecunListActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_id)
    TextView tvTime;

    /**
     * Backing list handed to DataAdapter at construction; item clicks index into it by the clicked
     * position.
     */
    ArrayList<ChecunList.ApplyListEntity> datas;
    DataAdapter adapter;
    String time;
    String staffId;
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_checun_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存申请列表");
        tvTime.setVisibility(View.VISIBLE);

        // The callback in getChecunList dereferences adapter, so the adapter must be created
        // before the first load.
        initList();
    }

    protected void initList() {
        datas = new ArrayList<>();
        adapter = new DataAdapter(context, datas);
        mList.setAdapter(adapter);
        // Each tap opens BossChecunDetailActivity with the entry's apply id, depot name and depot
        // id, plus a fixed status string that is the same for every entry.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChecunList.ApplyListEntity sheqian = datas.get(position);
                Intent intent = new Intent(context, BossChecunDetailActivity.class);
                intent.putExtra("id", sheqian.getApply_id());
                intent.putExtra("stock", sheqian.getDepot_name());
                intent.putExtra("stock_id", sheqian.getDepot_id());
                intent.putExtra("statu", "审批中");  //状态

                startActivity(intent);
            }
        });
    }

    private void getChecunList() {
        // The progress bar is shown before the request and hidden again in onFinish.
        mProgressBar.setVisibility(View.VISIBLE);

        NetApi.getBossChecunList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // If parsing returns null, neither branch runs and the list keeps whatever it
                // showed before.
                ChecunList items = JsonUtil.fromJson(responseInfo.result, ChecunList.class);
                if (null != items) {
                    // Entries are shown only when success is 1 and the list is non-null and
                    // non-empty; any other parsed response, including success 1 with an empty
                    // list, clears the rows and shows a no-data toast.
                    if (items.getSuccess() == 1 && items.getApply_list() != null && items.getApply_list().size() > 0) {       // 有数据
                        adapter.changeData(items.getApply_list());
                    } else {
                        adapter.clear();
                        showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure only shows the error message and leaves the current rows as they are.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list when the user returns from the detail
        // screen.
        getChecunList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is dismissed first if the touch lands outside a focused
        // EditText, and then the event takes the normal dispatch path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);

            }
            return super.dispatchTouchEvent(ev);
        }
        // Every other action goes straight to the window and falls back to onTouchEvent when
        // nothing consumes it, matching the default Activity dispatch for those events.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch point lies outside its window
     * rectangle; the strict comparisons treat a touch exactly on an edge as outside. For example,
     * a field at left 100 and top 200, with width 300 and height 50, spans x 100 to 400 and y 200
     * to 250, so a touch at (150, 220) gives false and one at (50, 220) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Takes a raw List, so onBindViewHolder casts each item back to ChecunList.ApplyListEntity.
     */
    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Shared row palette from SDApp; only indexes 0 and 1 are read, so it needs at least two
         * entries.
         */
        int[] color = SDApp.color;

        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_checun_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ChecunList.ApplyListEntity sheqian = (ChecunList.ApplyListEntity) datas.get(position);

            // position % 2 alternates the rows: position 0 uses color[0], and position 3 uses
            // color[1].
            holder.child.setBackgroundColor(color[position % 2]);

            holder.code.setText(sheqian.getApply_code());
            holder.stock.setText(sheqian.getDepot_name());
            holder.staff.setText(sheqian.getStaff_name());

            try {
                // create_time is parsed as epoch seconds and scaled to milliseconds. For example,
                // "1500000000" becomes 1500000000000 ms. A null or non-numeric value throws and the
                // time text is cleared, so a recycled view does not keep the previous item's time.
                Date creat_time = new Date(Long.parseLong(sheqian.getCreate_time()) * 1000);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.time.setText(formatter.format(creat_time));
            } catch (Exception e) {
                holder.time.setText("");
            }

            holder.stock.setVisibility(View.VISIBLE);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.code)
            TextView code;          //申请单号
            @InjectView(R.id.time)
            TextView time;          //申请时间
            @InjectView(R.id.staff)
            TextView staff;          //业务员
            @InjectView(R.id.stock)
            TextView stock;          //所属仓库

            /**
             * Row container whose background carries the alternating colour.
             */
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Response model read by getChecunList, which treats success == 1 with a non-empty apply_list
     * as data; as a Parcelable it can travel in a Parcel, with the entries carried as Serializable
     * values.
     */
    public static class ChecunList implements Parcelable {

        private int success;

        private List<ApplyListEntity> apply_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setApply_list(List<ApplyListEntity> apply_list) {
            this.apply_list = apply_list;
        }

        public int getSuccess() {
            return success;
        }

        public List<ApplyListEntity> getApply_list() {
            return apply_list;
        }

        /**
         * This is a plain Serializable object, so writeList in writeToParcel can write a non-empty
         * apply_list.
         */
        public static class ApplyListEntity implements Serializable {
            private String apply_id;
            private String apply_code;
            private String depot_id;
            private String staff_id;
            private String staff_name;
            private String depot_name;

            /**
             * Kept as a string of epoch seconds and converted only when a row is bound.
             */
            private String create_time;

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setApply_code(String apply_code) {
                this.apply_code = apply_code;
            }

            public void setDepot_id(String depot_id) {
                this.depot_id = depot_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public void setDepot_name(String depot_name) {
                this.depot_name = depot_name;
            }

            public String getApply_id() {
                return apply_id;
            }

            public String getApply_code() {
                return apply_code;
            }

            public String getDepot_id() {
                return depot_id;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public String getDepot_name() {
                return depot_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as success and then apply_list, and the Parcel constructor must
            // read them in this same order.
            dest.writeInt(this.success);
            dest.writeList(this.apply_list);
        }

        public ChecunList() {
        }

        /**
         * apply_list is never null after this constructor, because readList fills a fresh
         * ArrayList, so a null list written by writeToParcel comes back empty.
         */
        protected ChecunList(Parcel in) {
            this.success = in.readInt();
            // The list is read back with ApplyListEntity's class loader, which can resolve the
            // app's own classes.
            this.apply_list = new ArrayList<ApplyListEntity>();
            in.readList(this.apply_list, ApplyListEntity.class.getClassLoader());
        }

        /**
         * The framework looks up this field by the name CREATOR to rebuild instances and arrays,
         * so its name and static final modifiers must stay.
         */
        public static final Parcelable.Creator<ChecunList> CREATOR = new Parcelable.Creator<ChecunList>() {
            @Override
            public ChecunList createFromParcel(Parcel source) {
                return new ChecunList(source);
            }

            @Override
            public ChecunList[] newArray(int size) {
                return new ChecunList[size];
            }
        };
    }
}
