/*
 * Lists application records for a start-to-end date range and opens ApplyDetailActivity for a
 * tapped row. initView wires the adapter, refresh and click listeners, then init sets both ends of
 * the range to today and calls getList. getList refills datalist in place and notifies
 * ApplyAdapter; pull-to-refresh and the static isRef flag on resume run it again. The history menu
 * item chains a start-date picker into an end-date picker, then sets the title to the range and
 * reloads. start_time and end_time are the shared state that getList reads.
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
 * 车存申请
 */
public class ApplyListActivity extends BaseActivity {
    /**
     * Static flag; while it is true, every onResume puts the list into its refreshing state.
     */
    public static boolean isRef;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView list;
    private Calendar calendar;
    private String curTime;
    /**
     * start_* and end_* are the dates each picker opens at; months are zero-based, as in
     * Calendar.MONTH.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;
    private ApplyAdapter adapter;
    /**
     * Rows shown by the adapter; the adapter is built over this list, and getList refills it in
     * place rather than replacing it.
     */
    private ArrayList<DataEntity> datalist;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("车存申请历史");
        datalist = new ArrayList<>();
        adapter = new ApplyAdapter(context, datalist);
        // The adapter goes on the inner list view from getRefreshableView, not on the pull
        // wrapper.
        list.getRefreshableView().setAdapter(adapter);
        //设置上下拉刷新
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int refreshView) {
                // Code 1 reloads from the server; any other code only closes the indicator and
                // sends no request.
                if (refreshView == 1) {
                    getList();
                } else if (refreshView == 2) {
                    list.onRefreshComplete();
                }
                // For code 1, onFinish in getList closes the indicator when the request ends.
                if (refreshView != 1) {
                    list.onRefreshComplete();
                }
            }
        });
        list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as the index into datalist.
                DataEntity b = datalist.get(position);
                Intent it = new Intent(context, ApplyDetailActivity.class);
                it.putExtra("id", b.getApply_id());
                it.putExtra("code", b.getApply_code());
                it.putExtra("time", b.getCreate_time());
                // statu holds the label written during binding, so the detail screen gets the
                // status text the row showed.
                it.putExtra("statu", b.getStatu());
                startActivity(it);
            }
        });
        init();
    }

    private void init() {
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why the text below adds 1.
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);

        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // DecimalFormat("00") zero-pads month and day; for example, month index 0 and day 5 become
        // "01" and "05", which gives year-MM-dd text.
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "" + "-" + new DecimalFormat("00").format(start_day);
        // Both ends start at today, so the first load covers a single day.
        start_time = curTime;
        end_time = curTime;
        getList();
    }

    /**
     * Picker text with the hyphens removed, read as an int: a yyyy-MM-dd text becomes an
     * eight-digit number whose numeric order matches date order, so the end date can be checked
     * against the start with plain integer comparison.
     */
    int startlong, endlong;

    /**
     * start_time before the start picker overwrote it, restored when the end date is rejected.
     */
    private String prev_start_time;

    /**
     * The picker opens at the last chosen start date. Choosing a date does not reload yet: it
     * chains into showfinish, so the range only changes once an end date is accepted.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog =
                new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                        start_year = year;
                        start_month = monthOfYear;
                        start_day = dayOfMonth;
                        // The old start is saved before it is overwritten so that a rejected end
                        // date in showfinish can put it back.
                        prev_start_time = start_time;
                        start_time = timeFormat;
                        startlong = Integer.parseInt(start_time.replace("-", ""));
                        showfinish();
                    }
                }, start_year, start_month, start_day, true);
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();

    }

    /**
     * 显示结束时间
     */
    private void showfinish() {
        // Opens at the last accepted end date.
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // For example, if the end chosen is the day before the start, newEnd is smaller
                // than startlong and the branch below rejects it.
                int newEnd = Integer.parseInt(timeFormat.replace("-", ""));
                // Rejects an end date earlier than the start date; the range and title stay as
                // they were.
                if (newEnd < startlong) {
                    // startlong is recomputed from the restored text so the next comparison uses
                    // the old start.
                    start_time = prev_start_time;
                    startlong = Integer.parseInt(start_time.replace("-", ""));
                    showToast("结束时间不能大于开始时间");
                } else {
                    end_year = year;
                    end_month = monthOfYear;
                    end_day = dayOfMonth;
                    end_time = timeFormat;
                    endlong = newEnd;
                    // When both ends equal today's curTime text, the default title comes back; any
                    // other range puts its dates in the title.
                    if (start_time.equals(end_time) && end_time.endsWith(curTime)) {
                        getSupportActionBar().setTitle("车存申请历史");
                        getList();
                    } else {
                        // A single-day range shows that date; otherwise the title reads
                        // "start~end".
                        if (start_time.equals(end_time)) {
                            getSupportActionBar().setTitle(start_time);
                        } else {
                            getSupportActionBar().setTitle(start_time + "~" + end_time);
                        }
                        getList();
                    }
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    private void getList() {
        // Sends the current start_time and end_time; the callbacks below decide whether the rows
        // are replaced.
        NetApi.getApplyList(context, start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApplyOrderBean bean = JsonUtil.fromJson(responseInfo.result, ApplyOrderBean.class);
                if (bean != null) {
                    // "-1" is treated as success in this response; any other code goes to the
                    // message branch.
                    if (bean.getError().equals("-1")) {
                        ArrayList<DataEntity> tempList = (ArrayList<DataEntity>) bean.getData();
                        // A null data field leaves the previous rows on screen, while an empty
                        // list clears them.
                        if (tempList != null) {
                            datalist.clear();
                            datalist.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Failure codes show the server's msg and keep the old rows.
                        showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the pull indicator that onRefresh leaves open for code 1.
                list.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRef) {
            list.setRefreshing();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sale_today menu supplies the action_history item handled below.
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_history:
                // Opens the start-date picker, which leads on to the end-date picker.
                showTimeSelcet();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shape of the list response that JsonUtil parses: an error code string, a message and the row
     * data.
     */
    static class ApplyOrderBean {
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
     * One record row; statu is filled in by onBindViewHolder from apply_status rather than read
     * from the response.
     */
    public static class DataEntity {
        private String apply_id;
        private String apply_code;
        private String apply_status;
        private String create_time;

        private String statu;

        public String getStatu() {
            return statu;
        }

        public void setStatu(String statu) {
            this.statu = statu;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setApply_code(String apply_code) {
            this.apply_code = apply_code;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_code() {
            return apply_code;
        }

        public String getApply_status() {
            return apply_status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * Binds DataEntity rows into item_apply_order views through BaseListAdapter's holder pattern.
     */
    class ApplyAdapter extends BaseListAdapter<ApplyAdapter.ViewHolder> {

        public ApplyAdapter(Context context, List datas) {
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
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            // datas is a raw List, so each element is cast back to DataEntity.
            DataEntity b = (DataEntity) datas.get(position);
            holder.code.setText(b.getApply_code());
            holder.time.setText(b.getCreate_time());
            String statu = "";
            // Status codes "1", "2", "3" and "5" map to labels; "4" and any other code leave the
            // label empty.
            switch (b.getApply_status()) {
                case "1":
                    statu = "未提交";
                    break;
                case "2":
                    statu = "审批中";
                    break;
                case "3":
                    statu = "审批通过";
                    break;
                case "4":
                    statu = "";
                    break;
                case "5":
                    statu = "已出库";
                    break;
            }
            // The label is written back to the entity so the item click handler can forward it to
            // the detail screen.
            b.setStatu(statu);
            holder.statu.setText(statu);
        }

        /**
         * Its three TextViews are filled by the matching ViewInjector using the ids in the
         * annotations.
         */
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

    /**
     * The range text read by getList; init sets it, and the two pickers change it.
     */
    String start_time;
    String end_time;

}
