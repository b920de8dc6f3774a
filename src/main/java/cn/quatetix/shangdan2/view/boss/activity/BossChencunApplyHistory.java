/*
 * Shows a company's vehicle-stock history, either applications or returns, chosen once from the
 * intent extra flag: 1 selects applications and any other value selects returns. initView builds
 * the staff filter from the database with a leading entry of id "0", sets both ends of the date
 * range to today and fetches. The staff dialog and the two-step date picker change the filter and
 * fetch again. Each response replaces the adapter's rows, and tapping a row opens the matching
 * detail screen with the status code turned into a label. flag is set only in initView, so the
 * fetch, the row click and the row binder agree on which bean type the list holds.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossChencunApplyHistory extends BaseActivity {


    @InjectView(R.id.carport_apply_history_staff)
    TextView staffName;

    @InjectView(R.id.carport_apply_history_time)
    TextView time;

    @InjectView(R.id.apply_list)
    ListView mList;

    private DataAdapter adapter;
    /**
     * Raw list holding ApplyBean.ApplyListBean items when flag is 1 and returnBean.ReturnListBean
     * items otherwise; the row click casts by the same rule.
     */
    private List datas;
    /**
     * Current staff filter; its id is sent with each request, and the leading entry sends "0".
     */
    private Staff curStaff;
    private Calendar calendar;

    private ArrayList<Staff> staffs;

    /**
     * Range ends as numbers used to seed the pickers; months are zero-based, as Calendar.MONTH
     * returns them.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;

    /**
     * Today's date as year-month-day with a two-digit month and day, used only to seed start_time
     * and end_time.
     */
    private String curTime;

    /**
     * Range ends as strings, passed to both requests and shown joined by "~" in the time label.
     */
    String start_time;
    String end_time;

    /**
     * The range ends as numbers made by stripping the dashes from the strings; they are set only
     * when a range is accepted.
     */
    int startlong;
    int endlong;

    /**
     * Holds the start pick while the end dialog is open.
     */
    private int pick_start_year;
    private int pick_start_month;
    private int pick_start_day;
    private String pick_start_time;
    private int pick_startlong;
    /**
     * 1 means applications; any other value, including the default 0 when the extra is absent,
     * means returns.
     */
    private int flag = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_carport_apply_history;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            initActionBar("车存申请历史");
        } else {
            initActionBar("车存退库历史");
        }

        // The staff list is loaded for the current company, and the synthetic entry is inserted at
        // index 0 so it becomes the default selection.
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        Staff staff = new Staff();
        staff.setName("全部");
        staff.setId("0");
        staffs.add(0, staff);
        curStaff = staffs.get(0);
        staffName.setText(curStaff.getName());

        // Start and end are read from the same Calendar, so the first request covers today only.
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // The month is incremented because Calendar months start at 0, and DecimalFormat("00")
        // pads to two digits, so month 2 and day 5 become "03" and "05".
        curTime = start_year + "-"
                + new DecimalFormat("00").format(start_month + 1) + "-"
                + new DecimalFormat("00").format(start_day);

        start_time = curTime;
        end_time = curTime;

        time.setText(start_time + "~" + end_time);

        // The list and adapter exist before the first fetch, so a response that arrives later
        // finds the adapter ready.
        datas = new ArrayList();

        adapter = new DataAdapter(this, datas);
        mList.setAdapter(adapter);
        if (flag == 1) {
            getData();
        } else {
            getReturnHistory();
        }

        // The tapped item is taken from datas by position and cast to the bean type that flag
        // selects.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag == 1) {
                    ApplyBean.ApplyListBean sheqian = (ApplyBean.ApplyListBean) datas.get(position);
                    // Application rows send the id, the depot name, the depot id and flag 1 to the
                    // detail screen.
                    Intent intent = new Intent(context, BossChecunDetailActivity.class);
                    intent.putExtra("id", sheqian.getApply_id());
                    intent.putExtra("stock", sheqian.getDepot_name());
                    intent.putExtra("stock_id", sheqian.getDepot_id());
                    intent.putExtra("flag", 1);
                    // Status codes 2, 3, 5 and 6 become labels; any other code is passed through
                    // unchanged, so "4" arrives as "4".
                    String s = sheqian.getApply_status();
                    if (s.equals("2")) {
                        s = "审批中";
                    } else if (s.equals("3")) {
                        s = "审批通过";
                    } else if (s.equals("5")) {
                        s = "已收货";
                    } else if (s.equals("6")) {
                        s = "已取消";
                    }
                    intent.putExtra("statu", s);
                    startActivity(intent);
                } else {
                    returnBean.ReturnListBean bean  = (returnBean.ReturnListBean) datas.get(position);
                    // Return rows send no depot id, unlike application rows.
                    Intent intent = new Intent(context, BossChecunReturnDetailActivity.class);
                    intent.putExtra("id",bean.getReturn_id());
                    intent.putExtra("stock",bean.getDepot_name());
                    intent.putExtra("flag" , 1);
                    // Return statuses 2, 3 and 4 map to labels; other codes pass through as they
                    // are.
                    String s = bean.getReturn_status();
                    if (s.equals("2")) {
                        s = "审批中";
                    } else if (s.equals("3")) {
                        s = "审批通过";
                    } else if (s.equals("4")) {
                        s = "已退库";
                    }
                    intent.putExtra("statu", s);
                    startActivity(intent);
                }


            }
        });

    }


    /**
     * Sets the title, a back arrow taken from the app's drawable, and an empty ColorDrawable as
     * the icon, which draws nothing because its color defaults to transparent.
     */
    @Override
    protected void initActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(1f);
    }


    /**
     * Called by the click listener on the staff label; opens the staff picker.
     */
    @OnClick(R.id.carport_apply_history_staff)
    public void clickStaff() {
        showStaffChoice();
    }

    /**
     * Called by the listener on the range label; starts the two-step date selection.
     */
    @OnClick(R.id.carport_apply_history_time)
    public void clickTime() {
        showTimeSelcet();
    }


    /**
     * The dialog gets the whole list and the current choice. Picking a staff member stores it,
     * updates the label and fetches again with the range unchanged; cancelling leaves the filter
     * and the list as they were.
     */
    protected void showStaffChoice() {
        StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff,
                new StaffChoiceDialog.OnChoiceStaffListener() {
                    @Override
                    public void OnChoiceStaff(Staff staff) {
                        curStaff = staff;
                        staffName.setText(staff.getName());

                        if (flag == 1) {
                            getData();
                        } else {
                            getReturnHistory();
                        }
                    }
                }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
            @Override
            public void OnChoiceStaffCancle() {

            }
        }
        );
        dialog.show();
    }

    /**
     * Picking a range takes two dialogs: the start date is held first, then the end picker
     * opens, and both are stored only once a valid end date is picked.
     */
    public void showTimeSelcet() {
        // The start picker opens on the last accepted start date.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view,
                                          String timeFormat, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the scratch fields change here; the range used by requests stays
                        // the same until an end date is accepted.
                        pick_start_year = year;
                        pick_start_month = monthOfYear;
                        pick_start_day = dayOfMonth;
                        pick_start_time = timeFormat;
                        // Dashes are stripped and the rest is parsed as an int, so timeFormat must
                        // hold only digits and dashes or parseInt throws NumberFormatException.
                        pick_startlong = Integer.parseInt(pick_start_time.replace("-", ""));
                        // The end picker opens from inside the start listener, so it is shown only
                        // after a start has been chosen.
                        showfinish();
                    }
                }, start_year, start_month, start_day, true);
        // isuptitle is a static field shared by every MyDatePickerDialog, so it is set again
        // before each dialog is shown.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    private void showfinish() {
        // The end picker is seeded with the last accepted end date.
        MyDatePickerDialog d = new MyDatePickerDialog(context,
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean isShowDay, DatePicker view,
                                          String timeFormat, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The end is parsed the same way as the start; the two numbers follow date
                        // order only when timeFormat writes year, month and day in that order with
                        // fixed widths.
                        int pick_endlong = Integer.parseInt(timeFormat.replace("-", ""));
                        // A rejected end date is not stored; the fields, the label and the list
                        // keep the old range until a valid range is picked.
                        if (pick_endlong < pick_startlong) {
                            showToast("结束时间不能小于开始时间");
                            return;
                        }
                        // All ten range fields are written together, so the label, the pickers and
                        // the requests see one consistent range.
                        start_year = pick_start_year;
                        start_month = pick_start_month;
                        start_day = pick_start_day;
                        start_time = pick_start_time;
                        startlong = pick_startlong;
                        end_year = year;
                        end_month = monthOfYear;
                        end_day = dayOfMonth;
                        end_time = timeFormat;
                        endlong = pick_endlong;
                        time.setText(start_time + "~" + end_time);


                        // Fetches again with the new range and the current staff filter.
                        if (flag == 1) {
                            getData();
                        } else {
                            getReturnHistory();
                        }
                    }
                }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }


    /**
     * Requests application history for the company, the current range and the selected staff id.
     */
    private void getData() {

        NetApi.getCarportApplyHistory(this, SDApp.getCompanyId(), start_time, end_time, curStaff.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {

                // The whole response body is logged at error level under the tag "666".
                Log.e("666", "onSuccess: " + responseInfo.result);

                // The body is parsed into ApplyBean and only apply_list is read; success is not
                // checked.
                ApplyBean applyBean = JsonUtil.fromJson(responseInfo.result, ApplyBean.class);

                // An empty result shows a toast and clears the adapter, so rows from the previous
                // filter do not remain.
                if (applyBean.getApply_list().size() == 0) {
                    showToast("暂无数据");
                    adapter.clear();
                } else {
                    // A non-empty result replaces the rows through changeData.
                    adapter.changeData(applyBean.getApply_list());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // On failure only a toast is shown, and the rows from the last successful load
                // stay on screen.
                showToast(error.errorMsg);
            }
        });
    }


    private void getReturnHistory() {

        // Follows the same flow as getData, using the return-history request and returnBean.
        NetApi.getCarportReturnHistory(this, SDApp.getCompanyId(), start_time, end_time, curStaff.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {

                Log.e("666", "onSuccess: " + responseInfo.result);

                returnBean applyBean = JsonUtil.fromJson(responseInfo.result, returnBean.class);

                // An empty result clears the list, as in getData.
                if (applyBean.getReturn_list().size() == 0) {
                    showToast("暂无数据");
                    adapter.clear();
                } else {
                    adapter.changeData(applyBean.getReturn_list());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds rows from the data list to the boss_item_checun_list layout; the bean type of each row
     * follows flag.
     */
    class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate between color[0] and color[1] through position % 2, so
         * SDApp.color needs at least two entries.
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
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {

            // stock is set visible on every bind, whatever state a reused row view was left in.
            holder.stock.setVisibility(View.VISIBLE);
            if (flag == 1) {
                ApplyBean.ApplyListBean sheqian = (ApplyBean.ApplyListBean) datas.get(position);

                holder.child.setBackgroundColor(color[position % 2]);

                holder.staff.setText(sheqian.getStaff_name());
                holder.stock.setText(sheqian.getDepot_name());

                // Unknown codes leave the label empty here, while the row click passes such codes
                // through unchanged.
                String status = "";
                String s = sheqian.getApply_status();
                if (s.equals("2")) {
                    status = "审批中";
                } else if (s.equals("3")) {
                    status = "审批通过";
                } else if (s.equals("5")) {
                    status = "已收货";
                } else if (s.equals("6")) {
                    status = "已取消";
                }


                // The status label goes into the view with id time.
                holder.time.setText(status);

                // create_time is treated as epoch seconds: appending "000" turns it into
                // milliseconds, so "123" becomes 123000 before TimeUtils formats it into the code
                // view.
                holder.code.setText(TimeUtils.getTime(Long.parseLong(sheqian.getCreate_time() + "000"), TimeUtils.DEFAULT_DATE_FORMAT));


            } else {
                // Return rows are bound the same way, with statuses 2, 3 and 4 mapped.
                returnBean.ReturnListBean returnBean = (returnBean.ReturnListBean) datas.get(position);
                holder.child.setBackgroundColor(color[position % 2]);

                holder.staff.setText(returnBean.getStaff_name());

                holder.stock.setText(returnBean.getDepot_name());

                String status = "";
                String s = returnBean.getReturn_status();
                if (s.equals("2")) {
                    status = "审批中";
                } else if (s.equals("3")) {
                    status = "审批通过";
                } else if (s.equals("4")) {
                    status = "已退库";
                }

                holder.time.setText(status);
                // Same seconds-to-milliseconds step as for application rows.
                holder.code.setText(TimeUtils.getTime(Long.parseLong(returnBean.getCreate_time() + "000"), TimeUtils.DEFAULT_DATE_FORMAT));


            }

        }


        /**
         * Holds one row's views, bound by id from boss_item_checun_list.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {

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

    /**
     * Response model for application history; getData reads only apply_list.
     */
    public static class ApplyBean {

        private int success;
        private List<ApplyListBean> apply_list;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public List<ApplyListBean> getApply_list() {
            return apply_list;
        }

        public void setApply_list(List<ApplyListBean> apply_list) {
            this.apply_list = apply_list;
        }

        /**
         * One application record; apply_status carries the codes mapped by the row binder and the
         * row click, and create_time is read as epoch seconds in a string.
         */
        public static class ApplyListBean {

            private String apply_id;
            private String apply_code;
            private String depot_id;
            private String apply_status;
            private String staff_name;
            private String create_time;
            private String staff_id;
            private String depot_name;

            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public String getApply_code() {
                return apply_code;
            }

            public void setApply_code(String apply_code) {
                this.apply_code = apply_code;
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

            public String getApply_status() {
                return apply_status;
            }

            public void setApply_status(String apply_status) {
                this.apply_status = apply_status;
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
     * Response model for return history; getReturnHistory reads only return_list.
     */
    public static class returnBean {

        private int success;
        private List<ReturnListBean> return_list;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public List<ReturnListBean> getReturn_list() {
            return return_list;
        }

        public void setReturn_list(List<ReturnListBean> return_list) {
            this.return_list = return_list;
        }

        /**
         * One return record; return_status codes 2, 3 and 4 have labels, and create_time is read
         * as epoch seconds in a string.
         */
        public static class ReturnListBean {

            private String return_id;
            private String return_code;
            private String depot_id;
            private String return_status;
            private String staff_name;
            private String create_time;
            private String staff_id;
            private String return_remark;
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
}
