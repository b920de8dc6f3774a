/*
 * Shows the sheqiandingdan count of each salesman for one day, with a summed order count and the
 * server's sheqian_total above the list. initView wires the list and computes today's date as a
 * year-month-day string into curTime and time. It then calls getStaffShop, which asks NetApi for
 * that day's data and rewrites both summary TextViews and the adapter from the parsed ListBean.
 * Choosing a date through the history menu action changes time and fetches again. Tapping a row
 * with a nonzero count opens BossTodaySheqianListActivity for that staff id and the selected day.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossTodaySheqianActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.totaltv)
    TextView totaltv;
    @InjectView(R.id.sheqiantv)
    TextView sheqiantv;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_sheqian;
    }

    /**
     * Created in initView over the deals field; getStaffShop replaces the rows it shows through
     * changeData.
     */
    StaffShopAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar is shown only here, before the first request, and is hidden in the
        // request's onFinish.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("赊欠情况");
        // Zeroed summaries are shown until the first reply arrives.
        totaltv.setText("共计：\n0单");
        sheqiantv.setText("赊欠总额：\n0元");
        deals = new ArrayList<>();
        adapter = new StaffShopAdapter(context, deals);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty count, or one that parses to 0, leaves nothing to list, so only
                // a toast is shown. Otherwise the child screen gets the staff id, the currently
                // selected time and type 1.
                StaffDeal deal = deals.get(position);
                if (TextUtils.isEmpty(deal.getSheqiandingdan()) || Integer.parseInt(deal.getSheqiandingdan()) == 0) {
                    showToast("该业务员暂无欠款单");
                } else {
                    Intent intent = new Intent(context, BossTodaySheqianListActivity.class);
                    intent.putExtra("staffId", deal.getStaff_id());
                    intent.putExtra("time", time);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        // Calendar.MONTH is zero-based, hence month + 1. The 00 pattern pads to two digits, so
        // month index 0 and day 9 end the string in -01-09. year, month and day also set the date
        // the picker opens at.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        curTime = year + "-" + new DecimalFormat("00").format((month + 1)) + "-" + new DecimalFormat("00").format(day);
        time = curTime;
        getStaffShop();
    }

    /**
     * Fixed at initView. Picked date strings are compared with it to choose the action bar title.
     */
    private String curTime;

    ArrayList<StaffDeal> deals;

    /**
     * Requests data for the current time value. A reply with a null salesmanList returns early, so
     * the summaries and rows shown before it stay on screen.
     */
    private void getStaffShop() {
        NetApi.getBossTodaySheqianList(context, time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ListBean listBean = JsonUtil.fromJson(responseInfo.result, ListBean.class);
                // A body that does not parse, or a success other than 1, counts as no data. Zeroed
                // summaries and an empty list then replace whatever an earlier date showed.
                if (listBean == null || listBean.getSuccess() != 1) {
                    showToast("暂无赊欠");
                    totaltv.setText("共计：\n0单");
                    sheqiantv.setText("赊欠总额：\n0元");
                    ArrayList<StaffDeal> ll = new ArrayList<>();
                    adapter.changeData(ll);
                    return;
                }
                ArrayList<StaffDeal> deals = (ArrayList<StaffDeal>) listBean.getSalesmanList();
                if (deals == null) {
                    return;
                }
                if (deals.size() > 0) {
                    // true once any salesman has a credit order count
                    Boolean isok = false;
                    for (StaffDeal s : deals) {
                        if (!TextUtils.isEmpty(s.getSheqiandingdan())) {
                            isok = true;
                            break;
                        }
                    }
                    // Adds every non-empty count, so counts of 3, empty, 0 and 2 sum to 5. The
                    // order total is computed here, while the money total is shown as
                    // sheqian_total arrives.
                    int sum = 0;
                    for (StaffDeal s : deals) {
                        if (!TextUtils.isEmpty(s.getSheqiandingdan()) && Integer.parseInt(s.getSheqiandingdan()) != 0) {
                            sum += Integer.parseInt(s.getSheqiandingdan());
                        } else {
                            sum += 0;
                        }
                    }
                    totaltv.setText("共计：\n" + sum + "单");
                    sheqiantv.setText("赊欠总额：\n" + listBean.getSheqian_total() + "元");
                    // isok only checks that some count is non-empty, so a reply whose counts are
                    // all 0 still sets isok and shows no toast.
                    if (!isok) {
                        showToast("暂无赊欠");
                    }
                    adapter.changeData(deals);
                } else {
                    showToast("暂无赊欠");
                    totaltv.setText("共计：\n0单");
                    sheqiantv.setText("赊欠总额：\n0元");
                    ArrayList<StaffDeal> ll = new ArrayList<>();
                    adapter.changeData(ll);
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Only the error message is shown; the summaries and rows keep their earlier
                // contents.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Parsed from the response body by JsonUtil.fromJson. A success of 1 marks data to show,
     * salesmanList holds one StaffDeal per salesman, and sheqian_total is displayed as given.
     */
    static class ListBean {
        private String sheqian_total;
        private List<StaffDeal> salesmanList;
        private int success;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setSheqian_total(String sheqian_total) {
            this.sheqian_total = sheqian_total;
        }

        public void setSalesmanList(List<StaffDeal> salesmanList) {
            this.salesmanList = salesmanList;
        }

        public int getSuccess() {
            return success;
        }

        public String getSheqian_total() {
            return sheqian_total;
        }

        public List<StaffDeal> getSalesmanList() {
            return salesmanList;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /**
     * The date last chosen in the picker, with the month zero-based like Calendar, so the dialog
     * reopens at it. time holds that date's string and is sent with every request and passed to
     * the detail screen.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private String time;

    /**
     * Stores the picked date and its formatted string in the shared fields, then fetches again.
     * The title uses the today label when the string equals curTime and shows the date string
     * otherwise.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                time = timeFormat;
                BossTodaySheqianActivity.this.year = year;
                BossTodaySheqianActivity.this.month = monthOfYear;
                BossTodaySheqianActivity.this.day = dayOfMonth;
                if (time.equals(curTime)) {
                    getSupportActionBar().setTitle("今日赊欠");
                    getStaffShop();
                } else {
                    getSupportActionBar().setTitle(time);
                    getStaffShop();
                }
            }
        }, year, month, day, true);
        datePickerDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Home finishes the screen and still falls through to super. action_history opens the date
     * picker and consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each row comes from the inherited datas list and shows staff_name and the sheqiandingdan
     * count of one StaffDeal.
     */
    static class StaffShopAdapter extends BaseListAdapter<StaffShopAdapter.ViewHolder> {

        public StaffShopAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_today_sheqian;
        }


        @Override
        public StaffShopAdapter.ViewHolder onCreatViewHolder(View view) {
            return new StaffShopAdapter.ViewHolder(view);
        }

        /**
         * A null or empty count is shown as 0; any other value is shown as sent, including 0.
         */
        @Override
        public void onBindViewHolder(StaffShopAdapter.ViewHolder holder, View convertview, int position) {
            holder.name.setText(((StaffDeal) datas.get(position)).getStaff_name());

            if (TextUtils.isEmpty(((StaffDeal) datas.get(position)).getSheqiandingdan())) {
                holder.countView.setText("0 单");
            } else {
                holder.countView.setText(((StaffDeal) datas.get(position)).getSheqiandingdan() + " 单");
            }
        }

        /**
         * Its two fields are set by the ViewInjector class written for this holder.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.countView)
            TextView countView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One salesman's entry from the reply. staff_id is passed to the detail screen, and
     * sheqiandingdan is a count string that the row click and the summing loop parse with
     * Integer.parseInt.
     */
    public static class StaffDeal {
        private String staff_id;
        private String staff_name;
        private String org_parent_id;
        private String sheqiandingdan;

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setSheqiandingdan(String sheqiandingdan) {
            this.sheqiandingdan = sheqiandingdan;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public String getSheqiandingdan() {
            return sheqiandingdan;
        }
    }
}
