/*
 * Shows a pull-to-refresh list of expense records for a boss account, filtered by one staff
 * member, one subject and one date. initView seeds each filter with a first entry whose id is "0"
 * and with today's date, then starts a refresh. Every refresh goes through refreshListData, which
 * sends the current staffData id, subData id and curTime to NetApi.getBossCostList. The parsed
 * CostList fills the adapter rows and, on the first successful reply, the staff and subject choice
 * lists. Picking a value in any of the three dialogs updates the shared selection field and its
 * label, then restarts the refresh.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.MoneyStaffChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossMoneyApplyListActivity extends BaseActivity {

    public static final int STORE = 1;
    public static final int STAFF = 2;

    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    @InjectView(R.id.money)
    TextView mtotal;
    @InjectView(R.id.tv_staff)
    TextView tvStaff;
    @InjectView(R.id.tv_sub)
    TextView tvSub;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * year, month and day hold the last chosen date, with month zero-based as Calendar returns it;
     * they seed the date dialog so it reopens on that date.
     */
    private Calendar calendar;
    private int year, month, day;

    BossStockInfoAdapter adapter;

    int type;
    /**
     * Set to 1 by the refresh listener's mode 1 and incremented by its mode 2.
     */
    int page;

    /**
     * The same list instance is handed to the adapter, whose rows are then changed only through
     * adapter.changeData and adapter.clear.
     */
    ArrayList<CostListEntity> mListDatas;

    ArrayList<Store> stores;

    ArrayList<String> stocks;
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_money_apply;
    }

    /**
     * staffDatas and subDatas back the choice dialogs and always start with an id "0" entry;
     * staffData and subData are the current selections, whose ids go into every request.
     */
    ArrayList<ChoseStaff> staffDatas;
    ArrayList<ChoseSub> subDatas;
    ChoseStaff staffData;
    ChoseSub subData;

    /**
     * Date filter in yyyy-MM-dd form, sent as-is to getBossCostList; the date dialog overwrites it
     * with its own formatted string.
     */
    private String curTime;
    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("费用管理");
        mSearchBar.setVisibility(View.GONE);

            calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
         // month+1 turns Calendar's zero-based month into a calendar month, and
         // DecimalFormat("00") pads to two digits, so month 2 and day 5 become "-03-05".
         curTime = year+"-"+new DecimalFormat("00").format(month+1)+"-"+new DecimalFormat("00").format(day);

        // Stores of the current company are read from the local database into stores.
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());

        stocks = new ArrayList<>();

        mListDatas = new ArrayList<>();

        adapter = new BossStockInfoAdapter(context, mListDatas);

        mListView.getRefreshableView().setAdapter(adapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {

                // Mode 1 restarts at page 1 and mode 2 advances page; both reload through
                // refreshListData.
                if (mode == 1) {

                    page = 1;
                    refreshListData();

                } else if (mode == 2) {
                    page++;
                    refreshListData();
                }
            }
        });

        staffDatas = new ArrayList<>();
        subDatas = new ArrayList<>();
        // Each list starts with one hand-made entry labelled as all staff or all subjects, with id
        // "0"; refreshListData treats a size of exactly 1 as "server list not merged yet".
        ChoseStaff s = new ChoseStaff();
        s.setStaff_id("0");
        s.setStaff_name("全部人员");
        staffDatas.add(s);
        ChoseSub b = new ChoseSub();
        b.setId("0");
        b.setName("全部科目");
        subDatas.add(b);
        staffData = staffDatas.get(0);
        subData = subDatas.get(0);

        tvStaff.setText(staffData.getStaff_name());
        tvSub.setText(subData.getName());
        tvTime.setText(""+curTime);

        // refreshListData runs only from the refresh listener, so this first load, like every
        // dialog choice, depends on setRefreshing reaching onRefresh.
        mListView.setRefreshing();
    }


    /**
     * The three click handlers are bound by id to the staff row, the subject row and the date row;
     * go by the dialog each one opens rather than by its name.
     */
    @OnClick(R.id.ll_staff)
    public void selectSock() {

        showSelectDialog();

    }
    @OnClick(R.id.ll_sub)
    public void selectStartTime() {

        showSubSelectDialog();
    }
    @OnClick(R.id.ll_time)
    public void selectEndTime() {
        showTimeDialog();
    }

    private void showSelectDialog() {
        // The dialog receives the full staffDatas and the current staffData as the preselected
        // item; a choice replaces staffData and reloads with its id.
        MoneyStaffChoiceDialog dialog = new MoneyStaffChoiceDialog(context, "请选择人员", staffDatas, staffData, new MoneyStaffChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(ChoseStaff data) {
                staffData = data;
                tvStaff.setText(staffData.getStaff_name());
                mListView.setRefreshing();
            }
        });
        dialog.show();
    }
    private void showSubSelectDialog() {
        SingleChoiceDialog dialog = new SingleChoiceDialog(context, "请选择科目", subDatas, subData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                // The cast holds because subDatas is only ever filled with ChoseSub entries, both
                // the hand-made first entry and the server sub_list.
                subData = (ChoseSub) data;
                tvSub.setText(subData.getName());
                mListView.setRefreshing();
            }
        });
        dialog.show();
    }

    private void showTimeDialog() {
        // The dialog opens on the stored year, month and day, and the callback stores the picked
        // values back so the next opening starts there.
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                BossMoneyApplyListActivity.this.year = year;
                BossMoneyApplyListActivity.this.month = monthOfYear;
                BossMoneyApplyListActivity.this.day = dayOfMonth;
                curTime = timeFormat;
                tvTime.setText(curTime);
                mListView.setRefreshing();
            }
        }, year, month, day, true);
        // isuptitle is a static field of MyDatePickerDialog, so this assignment applies to every
        // instance; it is set before show.
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick methods through
        // BossMoneyApplyListActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and action_tongji opens BossStockIntoTJActivity; both still fall
        // through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }else if(item.getItemId() == R.id.action_tongji){
            startActivity(new Intent(context, BossStockIntoTJActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null EditText, so v is non-null
                // here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {

            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside; with left
            // 100 and width 200, x 300 returns true and the keyboard is hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    /**
     * 刷新
     */
    private void refreshListData() {
        // Without a connection only a toast is shown and no request is made.
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossCostList(context, staffData.getStaff_id(), subData.getId(), curTime, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The body is parsed straight into CostList; code 200 is the only success
                    // value checked.
                    CostList baseResp = JsonUtil.fromJson(responseInfo.result, CostList.class);
                    if (baseResp.getCode() == 200) {
                        // The choice lists are filled only once: while a list still holds only its
                        // id "0" entry and the response carries a server list, it is rebuilt with
                        // that entry first and the server list after it, and the selection is
                        // reset to the first entry. With three staff returned, staffDatas becomes
                        // four entries; later replies leave it alone.
                        if(staffDatas.size()==1 && baseResp.getStaff_list()!=null){
                            staffDatas.clear();

                            ChoseStaff s = new ChoseStaff();
                            s.setStaff_id("0");
                            s.setStaff_name("全部人员");
                            staffDatas.add(s);
                             staffDatas.addAll(baseResp.getStaff_list());

                            staffData = staffDatas.get(0);
                        }
                        if(subDatas.size()==1 && baseResp.getSub_list()!=null){
                            subDatas.clear();
                            ChoseSub b = new ChoseSub();
                            b.setId("0");
                            b.setName("全部科目");
                            subDatas.add(b);

                            subDatas.addAll(baseResp.getSub_list());
                            subData = subDatas.get(0);
                        }
                        // Rows are replaced only when cost_list is present; a null list keeps the
                        // previous rows on screen.
                        if(baseResp.getCost_list()!=null)
                            adapter.changeData(baseResp.getCost_list());


                    } else {
                        // Any code other than 200 empties the list and shows the server's msg.
                        adapter.clear();

                        showToast(baseResp.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    // Ends the refresh indicator after a request completes.
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        } else {

            showToast("请保证网络畅通");
            mListView.onRefreshComplete();

        }
    }

    /**
     * SingleData subclass carrying an id and an int type alongside what SingleData holds.
     */
    static class StoreData extends SingleData {
        String id;
        int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Binds CostListEntity rows into boss_item_stock_money_apply_list; datas is the list passed
     * in, here the activity's mListDatas.
     */
    static class BossStockInfoAdapter extends BaseListAdapter<BossStockInfoAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public BossStockInfoAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_stock_money_apply_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final View convertview, final int position) {

            // The cast holds because the adapter is only ever given CostListEntity lists.
            CostListEntity info = (CostListEntity) datas.get(position);

            holder.staff.setText(info.getStaff_name());
            holder.sub.setText(info.getSub_name());
            holder.time.setText(info.getApp_time());
            holder.money.setText(info.getMoney());
            // "0" shows as unapproved and any other value as approved; a null is_shenpi throws
            // here.
            holder.status.setText(info.getIs_shenpi().equals("0")?"未审批":"已审批");
            // String concatenation turns a null remark into the text "null" after the prefix.
            holder.remark.setText("备注："+info.getRemark());

        }

        /**
         * Fields are filled by
         * BossMoneyApplyListActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector from the row
         * view.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.sub)
            TextView sub;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.status)
            TextView status;
            @InjectView(R.id.remark)
            TextView remark;
            @InjectView(R.id.child)
            LinearLayout child;



            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Staff choice: the id "0" entry is built by hand, and the others come from the server
     * staff_list; toString gives the name for text display.
     */
    public static class ChoseStaff extends SingleData {
        private String staff_id;
        private String staff_name;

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
        @Override
        public String toString() {
            return staff_name;
        }
    }
    /**
     * Subject choice; name and getName come from SingleData, and only id is declared here.
     */
    static class ChoseSub extends SingleData {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return  name ;
        }
    }


    static class BossStockInfo {
        @SerializedName("depot_name")
        String stock;
        @SerializedName("goods_name")
        String name;
        @SerializedName("num")
        String num;
        @SerializedName("total_money")
        String money;

        public BossStockInfo() {

        }

        public BossStockInfo(String stock, String name, String num, String money) {
            this.stock = stock;
            this.name = name;
            this.num = num;
            this.money = money;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }


    /**
     * Response whose list is read from the "data" key on top of the BaseResp fields.
     */
    static class BossStockInfoResp extends BaseResp {



        @SerializedName("data")
        ArrayList<BossStockInfo> info;

        public ArrayList<BossStockInfo> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<BossStockInfo> info) {
            this.info = info;
        }
    }


    /**
     * Whole getBossCostList reply as parsed in refreshListData: code and msg decide success,
     * staff_list and sub_list feed the choice dialogs, and cost_list feeds the rows.
     */
    static class CostList {

        private String msg;
        private int code;
        private List<ChoseStaff> staff_list;
        private List<ChoseSub> sub_list;
        private List<CostListEntity> cost_list;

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

        public List<ChoseStaff> getStaff_list() {
            return staff_list;
        }

        public void setStaff_list(List<ChoseStaff> staff_list) {
            this.staff_list = staff_list;
        }

        public List<ChoseSub> getSub_list() {
            return sub_list;
        }

        public void setSub_list(List<ChoseSub> sub_list) {
            this.sub_list = sub_list;
        }

        public List<CostListEntity> getCost_list() {
            return cost_list;
        }

        public void setCost_list(List<CostListEntity> cost_list) {
            this.cost_list = cost_list;
        }

    }

     /**
      * One expense row; every value, money included, stays a string and is shown as received.
      */
     public static class CostListEntity {

        private String staff_id;
        private String staff_name;
        private String sub_id;
        private String sub_name;
        private String app_time;
        private String money;
         private String is_shenpi;
         private String remark;

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getApp_time() {
            return app_time;
        }

        public void setApp_time(String app_time) {
            this.app_time = app_time;
        }

        public String getIs_shenpi() {
            return is_shenpi;
        }

        public void setIs_shenpi(String is_shenpi) {
            this.is_shenpi = is_shenpi;
        }


        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }
    }

    /**
     * Inbound-order row carrying code, warehouse, creator, date, quantity, price and amount, all
     * as strings.
     */
    public static class DepOrdersListEntity {

        private String depot_in_code;
        private String repertory_name;
        private String repertory_id;
        private String create_name;
        private String create_date;
        private String in_num;
        private String in_price;
        private String amounts;

        public void setDepot_in_code(String depot_in_code) {
            this.depot_in_code = depot_in_code;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setRepertory_id(String repertory_id) {
            this.repertory_id = repertory_id;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIn_num(String in_num) {
            this.in_num = in_num;
        }

        public void setIn_price(String in_price) {
            this.in_price = in_price;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public String getDepot_in_code() {
            return depot_in_code;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getRepertory_id() {
            return repertory_id;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getIn_num() {
            return in_num;
        }

        public String getIn_price() {
            return in_price;
        }

        public String getAmounts() {
            return amounts;
        }
    }

    /**
     * Reply with code and msg wrapping a DataEntity that holds rep_list and dep_orders_list.
     */
    static class StockIntoInfoBean {

        private int code;
        private String msg;
        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }

        public static class DataEntity {
            private List<RepListEntity> rep_list;
            private List<DepOrdersListEntity> dep_orders_list;

            public void setRep_list(List<RepListEntity> rep_list) {
                this.rep_list = rep_list;
            }

            public void setDep_orders_list(List<DepOrdersListEntity> dep_orders_list) {
                this.dep_orders_list = dep_orders_list;
            }

            public List<RepListEntity> getRep_list() {
                return rep_list;
            }

            public List<DepOrdersListEntity> getDep_orders_list() {
                return dep_orders_list;
            }

            public static class RepListEntity {

                private String repertory_id;
                private String repertory_code;
                private String repertory_name;

                public void setRepertory_id(String repertory_id) {
                    this.repertory_id = repertory_id;
                }

                public void setRepertory_code(String repertory_code) {
                    this.repertory_code = repertory_code;
                }

                public void setRepertory_name(String repertory_name) {
                    this.repertory_name = repertory_name;
                }

                public String getRepertory_id() {
                    return repertory_id;
                }

                public String getRepertory_code() {
                    return repertory_code;
                }

                public String getRepertory_name() {
                    return repertory_name;
                }
            }
        }
    }
}
