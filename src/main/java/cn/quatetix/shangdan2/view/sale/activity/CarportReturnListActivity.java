/*
 * Lists return records for a date range and opens one record's details on tap. The range starts as
 * today, formatted yyyy-MM-dd in init, and getList sends start_time and end_time to
 * NetApi.getCarportReturnList, then refills datalist and notifies the adapter. A fetch runs on
 * every onResume and on a mode 1 pull. The menu's history item chains two date dialogs, start then
 * end; the end dialog checks the order, retitles the action bar and fetches again. The adapter
 * turns status codes into labels and stores them on each entry, and the tap handler forwards them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * [车存 退库 历史记录]
 */
public class CarportReturnListActivity extends BaseActivity {


    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView list;
    private CarportReturnAdapter adapter;
    /**
     * The adapter is built over datalist, and getList clears and refills this same object before
     * calling notifyDataSetChanged.
     */
    private ArrayList<DataEntity> datalist;

    /**
     * Static, so every instance shares it; when it is true, onResume also calls setRefreshing on
     * the list.
     */
    public static boolean isRef = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("车存退库历史");

        datalist=new ArrayList<>();
        adapter=new CarportReturnAdapter(context, datalist);
        list.getRefreshableView().setAdapter(adapter);
        // Mode 1 fetches and leaves the spinner running until getList's onFinish ends it; any
        // other mode ends the refresh at once without loading anything.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    getList();
                } else if (mode == 2) {

                    list.onRefreshComplete();
                }

                if (mode != 1) {
                    list.onRefreshComplete();
                }
            }
        });

        list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is used directly as an index into datalist. The status extra comes
                // from return_status_name, which only onBindViewHolder fills in, so it carries the
                // label computed when this row was drawn.
                DataEntity entry=datalist.get(position);
                Intent intent=new Intent(context,CarportReturnDetailActivity.class);
                intent.putExtra("id",entry.getReturn_id());
                intent.putExtra("code",entry.getReturn_code());
                intent.putExtra("time",entry.getCreate_time());
                intent.putExtra("statu",entry.getReturn_status_name());
                startActivity(intent);


            }
        });

        // Sets the range to today; until this runs, start_time and end_time are null.
        init();
    }

    private Calendar calendar;
    /**
     * These hold Calendar-style months, where 0 is January, and are passed back to the dialogs as
     * their initial selection.
     */
    private int start_year, start_month, start_day;// 开始时间
    private int end_year, end_month, end_day;// 结束时间
    String start_time, end_time;// 选择的开时间，完整
    /**
     * Dates as yyyyMMdd integers used for ordering; both stay 0 until a dialog sets them, and the
     * start dialog sets startlong before it opens the end dialog.
     */
    int startlong, endlong;
    int index;
    /**
     * Today's date as yyyy-MM-dd, used to recognise a range covering only today.
     */
    private String curTime;


    private void init() {
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DATE);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from zero, hence the +1; DecimalFormat "00" pads to two digits, so
        // month index 2 and day 7 give "03" and "07".
        curTime = start_year + "-"
                + new DecimalFormat("00").format((start_month + 1)) + "-"
                + new DecimalFormat("00").format((start_day));

        start_time = curTime;
        end_time = curTime;
    }



    private void getList() {

        NetApi.getCarportReturnList(context, start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CarportReturnBean bean = JsonUtil.fromJson(responseInfo.result, CarportReturnBean.class);
                if (bean != null) {
                    // An error of "-1" marks success: the returned data replaces the rows, but a
                    // null data list leaves the old rows in place. A null parse result changes
                    // nothing.
                    if (bean.getError().equals("-1")){

                        ArrayList<DataEntity> tempList= (ArrayList<DataEntity>) bean.getData();

                        if (tempList!=null){

                            datalist.clear();
                            datalist.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // Any other error code empties the list before msg is shown, so stale rows
                        // from an earlier range do not remain.
                        if (datalist != null && datalist.size() > 0) {
                            datalist.clear();
                            adapter.notifyDataSetChanged();
                        }


                        showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull spinner that a mode 1 refresh left running.
                list.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    // 2 显示收索框
    private void showfinish() {
        // Opens the end-date dialog preset to the last chosen end date; on confirm it stores the
        // date, checks it against the start and fetches.
        MyDatePickerDialog d = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {

                        end_year = year;
                        end_month =monthOfYear;
                        end_day =dayOfMonth;
                        end_time = timeFormat;
                        // Removing the dashes turns yyyy-MM-dd into yyyyMMdd, whose integer order
                        // matches date order as long as month and day are two digits, as in
                        // curTime.
                        endlong = Integer.parseInt(end_time.replace("-", ""));
                        // 判断开始结束时间
                        if (endlong < startlong) {
                            showToast("结束时间不能大于开始时间");
                        } else {
                            // A one-day range on today keeps the default title, any other one-day
                            // range shows that date, and a longer range shows "start~end".
                            if (start_time.equals(end_time)
                                    && end_time.endsWith(curTime)) {
                                getSupportActionBar().setTitle("车存退库历史");

                            } else {
                                if (start_time.equals(end_time)) {
                                    getSupportActionBar().setTitle(start_time);
                                } else {
                                    getSupportActionBar().setTitle(
                                            start_time + "~" + end_time);
                                }

                            }

                            // Only a range whose end is not before its start fetches; otherwise
                            // the list and title stay as they were.
                            getList();
                        }
                    }
                }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();


    }

    /**
     * Starts the date flow from the history menu item: choosing a start date stores it and its
     * yyyyMMdd value, then opens the end dialog, so nothing is fetched until an end date is
     * confirmed.
     */
    public void showTimeSelcet() {// 选择 时间


        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {

                        start_year = year;
                        start_month =monthOfYear;
                        start_day =dayOfMonth;
                        start_time = timeFormat;
                        startlong = Integer.parseInt(start_time.replace("-", ""));

                        showfinish();

                    }
                }, start_year, start_month, start_day, true);

        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, reusing the range still held in start_time and end_time.
        getList();
        if (isRef == true) {
            list.setRefreshing();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true: home closes the screen and action_history starts the
        // two-dialog date flow; all others go to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_history:
              showTimeSelcet();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * One return record from the response's data list; the four-argument constructor leaves
     * return_status_name null until the adapter binds the row.
     */
    public static class DataEntity {
        private String return_id;
        private String return_code;
        private String return_status;
        private String return_status_name;
        private String create_time;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReturn_status_name() {
            return return_status_name;
        }

        public void setReturn_status_name(String return_status_name) {
            this.return_status_name = return_status_name;
        }



        public DataEntity(){

        }
        public DataEntity(String return_id, String return_code, String return_status, String create_time) {
            this.return_id = return_id;
            this.return_code = return_code;
            this.return_status = return_status;
            this.create_time = create_time;
        }
    }

    /**
     * Response envelope: an error of "-1" means success and data holds the records; any other
     * value makes getList show msg.
     */
    static class CarportReturnBean {


        private String error;
        private String msg;
        private List<DataEntity> data;

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }


    }

    /**
     * Binds each DataEntity to an item_apply_order view through ViewHolder, whose TextView fields
     * its injector fills in.
     */
    class CarportReturnAdapter extends BaseListAdapter<CarportReturnAdapter.ViewHolder> {

        public CarportReturnAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_apply_order;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

            DataEntity item = (DataEntity) datas.get(position);
            holder.code.setText(item.getReturn_code());
            holder.time.setText(item.getCreate_time());
            String state_name = "";
            // Status codes "1" to "4" map to fixed labels; any other value leaves the label empty.
            switch (item.getReturn_status()) {
                case "1":
                    state_name = "未提交";
                    break;
                case "2":
                    state_name = "审批中";

                    break;
                case "3":
                    state_name = "审批通过";

                    break;
                case "4":
                    state_name = "已退库";

                    break;
            }

            // Writes the label back onto the entry so the tap handler can send it to the detail
            // screen.
            item.setReturn_status_name(state_name);

            holder.statu.setText(state_name);
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.code)
            TextView code;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.statu)
            TextView statu;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }
}
