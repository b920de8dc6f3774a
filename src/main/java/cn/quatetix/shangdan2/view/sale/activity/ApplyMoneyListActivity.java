/*
 * Lists expense applications for a date range fetched from the server, defaulting to today. init
 * fills the start and end date fields from the current date and calls getList, which replaces
 * datalist with the reply and redraws ApplyAdapter; pull-to-refresh and the date-range pickers
 * call getList again. The history menu item opens a start picker whose result opens an end picker,
 * and only a valid pair updates start_time, end_time, the action-bar title and the list. Tapping a
 * row opens a detail screen with that DataEntity as an extra, and the static isref flag, set by
 * ApplyMoneyDetailActivity after a submit, triggers a refresh on resume.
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApplyMoneyListActivity extends BaseActivity {
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView list;
  /**
   * Rows shown by adapter; getList clears and refills this list in place and never reassigns it.
   */
  private   ArrayList<DataEntity> datalist;
    private ApplyAdapter adapter;
    /**
     * Date parts of the current pick, with months 0-based as taken from Calendar; they seed the
     * two dialogs' initial dates.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;
    private String curTime;
    private Calendar calendar;
    /**
     * yyyy-MM-dd strings sent with the request; they change only when a valid start/end pair is
     * chosen.
     */
    String start_time;
    String end_time;
    /**
     * Start date picked in the first dialog, held until the end dialog confirms the range.
     */
    String pick_start_time;
    /**
     * Dates as integers with dashes removed, so a numeric comparison orders them like the
     * calendar.
     */
    int startlong;
    int endlong;
    int index;
    /**
     * Set by another screen to ask for a reload; onResume consumes and clears it.
     */
    public static boolean isref;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("费用列表");



            datalist = new ArrayList<DataEntity>();
            adapter = new ApplyAdapter(context,datalist);
            list.getRefreshableView().setAdapter(adapter);
            list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

                @Override
                public void onRefresh(int refreshType) {

                    // refreshType 1 reloads from the server; 2 just ends the refresh indicator
                    // without a request.
                    if (refreshType == 1) {

                        getList();

                    } else if (refreshType == 2) {

                        list.onRefreshComplete();
                    }
                    // For type 1, onFinish in getList ends the refresh when its request finishes.

                }
            });

            list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                   DataEntity d = datalist.get(position);

                    Intent intent = new Intent(context,MoneyApplyDetailActivity.class);
                    // DataEntity is Serializable, so it travels in the Intent under the key "d".
                    intent.putExtra("d",d);
                    startActivity(intent);

                }
            });




        init();

    }

    private void init() {
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is 0-based, so 1 is added, and both month and day are zero-padded. For
        // example, month index 0 and day 7 become "01" and "07", giving today as yyyy-MM-dd.
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        start_time = curTime;
        end_time = curTime;
        // The first load always covers today only.
        getList();
    }

    // 选择开始时间
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    public void onDateSet(boolean isShowDay, DatePicker view,
                                          String timeFormat, int year, int monthOfYear,
                                          int dayOfMonth) {
                        start_year = year;
                        start_month = monthOfYear;
                        start_day = dayOfMonth;
                        pick_start_time = timeFormat;
                        // timeFormat must contain only digits and dashes or parseInt throws; the
                        // digits-only value is compared with endlong in showfinish.
                        startlong = Integer.parseInt(pick_start_time.replace("-", ""));
                        // The end picker opens right after the start is chosen; start_time itself
                        // is not updated until the end is accepted.
                        showfinish();
                    }

                }, start_year, start_month, start_day, true);
        datePickerDialog.isuptitle = false;

        datePickerDialog.setTitle("请选择开始时间");

        datePickerDialog.show();

    }

    private void showfinish() {


        MyDatePickerDialog d = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    public void onDateSet(boolean isShowDay, DatePicker view,
                                          String timeFormat, int year, int monthOfYear,
                                          int dayOfMonth) {
                        end_year = year;
                        end_month = monthOfYear;
                        end_day = dayOfMonth;
                        endlong = Integer.parseInt(timeFormat.replace("-", ""));
                        // An end before the start is rejected with a toast and nothing is applied,
                        // so the previous range and title stay.
                        if (endlong < startlong) {
                            showToast("结束时间不能大于开始时间");
                            return;
                        }
                        start_time = pick_start_time;
                        end_time = timeFormat;

                        // A one-day range matching today restores the default title. Other one-day
                        // ranges show that date, and longer ranges show both dates without dashes,
                        // joined by ~. Every accepted range reloads the list.
                        if (start_time.equals(end_time) && end_time.endsWith(curTime)) {
                            getSupportActionBar().setTitle("费用列表");
                            getList();

                        } else {
                            if (start_time.equals(end_time)) {
                                getSupportActionBar().setTitle(start_time);

                            } else {
                                getSupportActionBar().setTitle(start_time.replace("-", "") + "~" + end_time.replace("-", ""));

                            }
                            getList();
                        }

                    }

                }, end_year, end_month, end_day, true);
        d.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }


    /**
     * Requests applications between start_time and end_time. On status 1 with data the list is
     * replaced, and any other status empties it and shows 暂无数据. A null parse result or null data
     * leaves the list as it was, and a failure only toasts.
     */
    private void getList() {

        NetApi.getApplyMoneyList(context, start_time, end_time, new RequestCallBack<String>() {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        MonwyBean bean = JsonUtil.fromJson(responseInfo.result, MonwyBean.class);

        if (bean != null) {
            if (bean.getStatus() == 1) {
                ArrayList<DataEntity> tempList = (ArrayList<DataEntity>) bean.getData();
                if (tempList != null) {
                    datalist.clear();
                    datalist.addAll(tempList);
                    adapter.notifyDataSetChanged();
                }

            } else {
                datalist.clear();
                adapter.notifyDataSetChanged();
                showToast("暂无数据");

            }
        }
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh indicator, including for loads started by init or the date
        // pickers rather than by a pull.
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
        if (isref) {
            // Clearing the flag right after the call makes one submit cause one refresh.
            list.setRefreshing();
            isref=false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sale_today_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // History opens the start/end date pickers, add opens the application form, and home
        // closes the screen; handled items return true.
        switch (id) {
            case R.id.action_history:
                showTimeSelcet();
                break;

            case R.id.action_add:
                Intent intent = new Intent(context, ApplyMoneyAddActivity.class);
                startActivity(intent);
                break;

            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);

        }

        return true;

    }

    class ApplyAdapter extends BaseListAdapter<ApplyAdapter.ViewHolder> {

        public ApplyAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_apply_money;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * Binds each DataEntity's name, amount, date and status strings into the row's four
         * TextViews.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

            DataEntity b = (DataEntity) datas.get(position);

            holder.name.setText(b.getSub_name());
            // The amount is set as the raw string from the reply, without formatting.
            holder.money.setText(b.getAppli_money());
            holder.time.setText(b.getAppli_date());
            holder.statu.setText(b.getAppli_status());

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.money)
            TextView money;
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
     * Reply shape for the list request: status 1 marks success and data holds the rows.
     */
    static class MonwyBean{


        private int status;
        private List<DataEntity> data;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }


    /**
     * One expense application as returned by the list request; it is Serializable so it can be
     * passed to the detail screen in an Intent.
     */
    public static class DataEntity implements Serializable{

        private String id;
        private String sub_id;
        private String sub_name;
        private String appli_money;
        private String appli_date;
        private String appli_status;

        private String appli_remark;

        public String getAppli_remark() {
            return appli_remark;
        }

        public void setAppli_remark(String appli_remark) {
            this.appli_remark = appli_remark;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public void setAppli_money(String appli_money) {
            this.appli_money = appli_money;
        }

        public void setAppli_date(String appli_date) {
            this.appli_date = appli_date;
        }

        public void setAppli_status(String appli_status) {
            this.appli_status = appli_status;
        }

        public String getId() {
            return id;
        }

        public String getSub_id() {
            return sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getAppli_money() {
            return appli_money;
        }

        public String getAppli_date() {
            return appli_date;
        }

        public String getAppli_status() {
            return appli_status;
        }
    }

}
