/*
 * Shows the list of vehicle-stock returns fetched from the server and opens a detail screen for a
 * tapped entry. Every onResume requests the list through NetApi, parses the JSON reply into
 * ChecunReturnList and hands its entries to DataAdapter, or clears the adapter when there are
 * none. The item click handler reads the tapped entry from datas, the list the adapter was built
 * with. It passes the entry's ID, depot name and a readable status label to
 * BossChecunReturnDetailActivity. Touches outside a focused EditText drop its focus and hide the
 * soft keyboard.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BossChecunReturnListActivity extends BaseActivity{
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_id)
    TextView tvId;

    /**
     * Backing list given to the adapter at construction; the click handler reads entries from it
     * by row position.
     */
    ArrayList<ChecunReturnList.ReturnListEntity> datas;

    DataAdapter adapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_checun_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存退库列表");

        tvId.setVisibility(View.VISIBLE);

        initList();
    }

    String staffId;

    String time;

    int type;

    /**
     * Creates the empty backing list and adapter and attaches the click handler; rows only arrive
     * later, when getChecunList succeeds.
     */
    protected void initList() {
        datas = new ArrayList<>();

        adapter = new DataAdapter(context,datas);

        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChecunReturnList.ReturnListEntity sheqian = datas.get(position);

                Intent intent = new Intent(context, BossChecunReturnDetailActivity.class);

                intent.putExtra("id",sheqian.getReturn_id());

                intent.putExtra("stock",sheqian.getDepot_name());

                // Status codes "2", "3" and "4" become the labels for under approval, approved and
                // returned to stock. Any other code is passed on unchanged, so "1" reaches the
                // detail screen as "1".
                String s = sheqian.getReturn_status();

                if(s.equals("2")){
                    s="审批中";
                }else if(s.equals("3")){
                    s="审批通过";
                }else if(s.equals("4")){
                    s="已退库";
                }
                intent.putExtra("statu",s);

                startActivity(intent);
            }
        });

    }
    /**
     * Shows the progress bar before the request; onFinish hides it again.
     */
    private void getChecunList() {
        mProgressBar.setVisibility(View.VISIBLE);

        NetApi.getBossChecunReturnList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // responseInfo.result holds the raw JSON string. A null parse result returns
                // early, leaving the current rows on screen with no message.
                ChecunReturnList items = JsonUtil.fromJson(responseInfo.result, ChecunReturnList.class);

                if(items==null){
                    return;
                }

                // Rows are replaced only when success is 1 and the list has at least one entry. A
                // success of 0, a missing list or an empty list each clear the rows and show the
                // no-data toast.
                if(items.getSuccess()==1 && items.getReturn_list()!=null &&items.getReturn_list().size()>0){
                    adapter.changeData(items.getReturn_list());
                }else{
                    adapter.clear();
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure the exception's message is shown and the rows from the previous load
                // stay as they are.
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * The list is refetched each time the screen comes back to the foreground, including after
     * returning from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getChecunList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields through the generated injector once the base class has set
        // up the activity; mList and tvId stay null until this call.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen, and the item is still passed on to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN does a focused EditText lose focus and hide the keyboard when the
        // touch lands outside it; the event is then dispatched normally. Other actions go to the
        // window first and fall back to onTouchEvent when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText when the touch point lies outside its bounds, which
     * are computed from getLocationInWindow plus width and height; a point exactly on an edge
     * counts as outside. Example: left 10 and width 100 give right 110, so x 120 returns true,
     * while x 50 with y inside returns false. A null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);

        }
        return false;
    }


    /**
     * Parsed reply of the return-list request: a success flag plus the entries. As a Parcelable it
     * writes success first and then the list.
     */
    public static class ChecunReturnList implements Parcelable {

        private int success;

        private List<ReturnListEntity> return_list;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public List<ReturnListEntity> getReturn_list() {
            return return_list;
        }

        public void setReturn_list(List<ReturnListEntity> return_list) {
            this.return_list = return_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.success);
            // writeList writes each element of any type; ReturnListEntity is Serializable, so a
            // non-empty list can be parcelled.
            dest.writeList(this.return_list);
        }

        public ChecunReturnList() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. The list is created empty before
         * readList fills it, so return_list is never null after unparcelling.
         */
        protected ChecunReturnList(Parcel in) {
            this.success = in.readInt();
            this.return_list = new ArrayList<ReturnListEntity>();
            in.readList(this.return_list, ReturnListEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<ChecunReturnList> CREATOR = new Parcelable.Creator<ChecunReturnList>() {
            public ChecunReturnList createFromParcel(Parcel source) {
                return new ChecunReturnList(source);
            }

            public ChecunReturnList[] newArray(int size) {
                return new ChecunReturnList[size];
            }
        };

        /**
         * One return record as sent by the server; every field is a string, including the IDs, the
         * status code and the creation time.
         */
        public static class ReturnListEntity implements Serializable {
            private String return_id;
            private String return_code;
            private String return_status;
            private String return_remark;
            private String depot_id;
            private String staff_id;
            private String staff_name;
            private String create_time;
            private String depot_name;

            public String getReturn_id() {
                return return_id;
            }

            public void setReturn_id(String return_id) {
                this.return_id = return_id;
            }

            public String getReturn_code() {
                return return_code;
            }

            public void setReturn_code(String return_code) {
                this.return_code = return_code;
            }

            public String getReturn_status() {
                return return_status;
            }

            public void setReturn_status(String return_status) {
                this.return_status = return_status;
            }

            public String getReturn_remark() {
                return return_remark;
            }

            public void setReturn_remark(String return_remark) {
                this.return_remark = return_remark;
            }

            public String getDepot_id() {
                return depot_id;
            }

            public void setDepot_id(String depot_id) {
                this.depot_id = depot_id;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDepot_name() {
                return depot_name;
            }

            public void setDepot_name(String depot_name) {
                this.depot_name = depot_name;
            }
        }
    }

    /**
     * Being a static nested class, the adapter cannot reach the activity's fields; it works only
     * on the list passed to its constructor.
     */
    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {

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
            // Rows are recycled, so stock is made visible on every bind and shows the depot name
            // whatever state the reused view was in.
            holder.stock.setVisibility(View.VISIBLE);

            // This datas is the list inherited from BaseListAdapter, not the activity's field. The
            // cast is needed because the constructor accepts a raw List.
            ChecunReturnList.ReturnListEntity sheqian = (ChecunReturnList.ReturnListEntity) datas.get(position);

            // Backgrounds alternate, with color[0] for even positions and color[1] for odd ones,
            // so position 3 uses color[1]. SDApp.color therefore needs at least two entries.
            holder.child.setBackgroundColor(color[position % 2]);

            holder.code.setText(sheqian.getReturn_code());

            holder.staff.setText(sheqian.getStaff_name());
            holder.stock.setText(sheqian.getDepot_name());

            holder.time.setText(sheqian.getCreate_time());

        }

        /**
         * Holds the five views of one row; its fields are set by the generated ViewHolder injector
         * from the row view.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder{
            @InjectView(R.id.code)
            TextView code;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.stock)
            TextView stock;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
