/*
 * Screen for adding a promotion entry to one shop. On start it fetches the list of activities from
 * the server and shows them in a spinner. Picking one shows its content and stores its date window
 * as yyyyMMdd integers. Two date pickers set the start and end dates, each checked against that
 * window. Submit checks the order of the dates, posts the shop id, the activity id and both dates,
 * and closes the screen once the server reports a nonzero state.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.bean.ChenlieDisplay.DisplayAct;
import cn.quatetix.shangdan2.bean.ChenlieDisplay.DisplayType;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class LJCXAddActivity extends BaseActivity {

    @InjectView(R.id.nameSpinner)
    Spinner nameSpinner;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.startTime)
    TextView startTime;
    @InjectView(R.id.startTimeBtn)
    LinearLayout startTimeBtn;
    @InjectView(R.id.endTime)
    TextView endTime;
    @InjectView(R.id.endTimeBtn)
    LinearLayout endTimeBtn;
    @InjectView(R.id.remark)
    EditText remark;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Arrives as the "shop" parcelable extra, and its id is sent with each submission.
     */
    Shop shop;
    /**
     * Both calendars start at the current time and keep the last picked date, so each picker
     * reopens on it and submit compares them field by field.
     */
    Calendar startTimeCalendar;
    Calendar endTimeCalendar;
    ProgressDialog progressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ljcx_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("新增累计促销");
        // Read before any request is made, because clickSubmitBtn calls shop.getId() without a
        // null check.
        shop = getIntent().getParcelableExtra("shop");

        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();

        // The adapters below are built over these same list objects, so actAdapter.clear/addAll
        // change actList too, and the selection listener can index actList by spinner position.
        actList = new ArrayList<>();
        typeList = new ArrayList<>();
        allType = new HashMap<>();

        actAdapter = new ArrayAdapter<DisplayAct>(context, R.layout.spinner_item_shop_new, actList);
        typeAdapter = new ArrayAdapter<DisplayType>(context, R.layout.spinner_item_shop_new, typeList);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(actAdapter);
        // When an activity is chosen, already-picked dates that fall outside its window are
        // cleared. The integer fields stay as they were, but submit refuses while either text
        // field is empty.
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                content.setText(actList.get(position).getContent());

                // Dates arrive as yyyy-MM-dd text, and stripping the dashes gives a fixed-width
                // yyyyMMdd number. Integer order then matches calendar order, so plain < and >
                // compare dates. Parsing fails with NumberFormatException if the text holds
                // anything else.
                start_time_act = Integer.parseInt(actList.get(position).getStart_time().replace("-", ""));
                end_time_act = Integer.parseInt(actList.get(position).getEnd_time().replace("-", ""));
                if (start_time < start_time_act) {
                    startTime.setText("");
                }
                if (end_time > end_time_act) {
                    endTime.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        initProgress();
        initActList();
    }

    /**
     * Must run before showLoading or hideLoading, which both use progressDialog without a null
     * check. The dialog ignores taps outside it, so the user cannot dismiss it while the request
     * is running.
     */
    protected void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        // Showing a dialog on a finishing or destroyed activity fails, so both states are checked
        // first.
        if (this != null && !this.isFinishing()) {
            // Activity.isDestroyed exists only from API 17, so older devices check only
            // isFinishing.
            if (Build.VERSION.SDK_INT < 17) {
                progressDialog.show();
            } else if (!this.isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }

    ArrayList<DisplayAct> actList;
    ArrayAdapter<DisplayAct> actAdapter;
    ArrayList<DisplayType> typeList;
    ArrayAdapter<DisplayType> typeAdapter;
    /**
     * Maps each activity to its own list of types. It is filled with an empty map in initView.
     */
    HashMap<DisplayAct, ArrayList<DisplayType>> allType;

    /**
     * Shows the progress dialog, requests all activities, and fills the spinner. An empty or
     * unparsable reply leads to a dialog offering to leave the screen, since nothing could be
     * submitted without an activity.
     */
    private void initActList() {
        showLoading();
        NetApi.getAllLjActs(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<DisplayAct> list = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<DisplayAct>>() {
                });
                if (list != null && list.size() > 0) {
                    actAdapter.clear();
                    actAdapter.addAll(list);
                    actAdapter.notifyDataSetChanged();
                    // Moves the spinner to the first activity so a valid item is selected as soon
                    // as the data arrives.
                    nameSpinner.setSelection(0);
                } else {
                    hideLoading();
                    showBackDialog("没有找到活动列表，请先去后台添加");
                }
            }

            @Override
            public void onFinish() {
                // Hides the dialog on the success path that fills the list; the other paths also
                // hide it themselves.
                hideLoading();
            }

            @Override
            public void onFailure(HttpException error) {
                hideLoading();
                showBackDialog(error.errorMsg);
            }
        });
    }

    private void initTypeList(DisplayAct act) {

    }

    /**
     * The user's picked dates and the selected activity's window, all in yyyyMMdd form. They stay
     * 0 until a date is picked or an activity is selected.
     */
    int start_time;
    int end_time;
    int start_time_act;
    int end_time_act;

    /**
     * Opens a date picker on the last chosen start date. A date before the activity's start is
     * rejected and clears the field. For example, if the window starts on day 10 of a month and
     * day 9 is picked, the number is 1 smaller, the check fails, and a toast appears.
     */
    @OnClick(R.id.startTimeBtn)
    public void clickStartTime() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                startTimeCalendar.set(Calendar.YEAR, year);
                startTimeCalendar.set(Calendar.MONTH, monthOfYear);
                startTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The text is both shown in the field and sent to the server as is, so it keeps
                // the dashed yyyy-MM-dd format. The integer copy is used only for comparison.
                String t = TimeUtils.getTime(startTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
                start_time = Integer.parseInt(t.replace("-", ""));
                L.d("start_time==" + start_time);
                if (start_time >= start_time_act) {
                    startTime.setText(t);
                } else {
                    startTime.setText("");
                    showToast("开始时间不能小于活动开始时间");
                }
            }
        }, startTimeCalendar.get(Calendar.YEAR), startTimeCalendar.get(Calendar.MONTH), startTimeCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.endTimeBtn)
    public void clickEndTimeBtn() {
        // Mirrors clickStartTime for the end date, rejecting any date after the activity's end.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endTimeCalendar.set(Calendar.YEAR, year);
                endTimeCalendar.set(Calendar.MONTH, monthOfYear);
                endTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String t = TimeUtils.getTime(endTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
                end_time = Integer.parseInt(t.replace("-", ""));
                L.d("end_time==" + end_time);
                // The end date may equal the activity's last day, because the comparison is <=.
                if (end_time <= end_time_act) {
                    endTime.setText(t);
                } else {
                    endTime.setText("");
                    showToast("结束时间不能大于活动结束时间");
                }
            }
        }, endTimeCalendar.get(Calendar.YEAR), endTimeCalendar.get(Calendar.MONTH), endTimeCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Checks that an activity is selected and both dates are filled, then checks that start is not
     * after end before sending. Only one request can be in flight, because the button stays
     * disabled until onFinish.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        DisplayAct act = (DisplayAct) nameSpinner.getSelectedItem();
        if (act == null) {
            showToast("请选择活动");
            return;
        }
        if (TextUtils.isEmpty(startTime.getText().toString())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime.getText().toString())) {
            showToast("请选择结束时间");
            return;
        }
        // Compares year, then month, then day. For example, same year with start month 5 and end
        // month 3 fails at the month test. Same month with start day 20 and end day 20 passes, so
        // a one-day range is allowed.
        if (startTimeCalendar.get(Calendar.YEAR) <= endTimeCalendar.get(Calendar.YEAR)) {
            if (startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR)) {
                if (startTimeCalendar.get(Calendar.MONTH) <= endTimeCalendar.get(Calendar.MONTH)) {
                    if (startTimeCalendar.get(Calendar.MONTH) == endTimeCalendar.get(Calendar.MONTH)) {
                        if (startTimeCalendar.get(Calendar.DAY_OF_MONTH) <= endTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
                        } else {
                            showToast("开始时间不能大于结束时间");
                            return;
                        }
                    }
                } else {
                    showToast("开始时间不能大于结束时间");
                    return;
                }
            }
        } else {
            showToast("开始时间不能大于结束时间");
            return;
        }
        submitBtn.setEnabled(false);
        submitBtn.setText("提交中...");
        // Passes empty strings for the fourth argument and the last three text arguments. Only the
        // shop id, the activity id and the two dates carry user data.
        NetApi.addLjcx(context, shop.getId(), act.getId(), "", startTime.getText().toString(), endTime.getText().toString(),"","","", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddActiveResp resp = JsonUtil.fromJson(responseInfo.result, AddActiveResp.class);
                // A missing or unparsable body, or a state of 0, counts as failure, and the user
                // stays on the screen to retry.
                if (resp != null && resp.getId() != 0) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败了，请重试!");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button whatever the outcome, so after a failure the user can
                // submit again.
                submitBtn.setEnabled(true);
                submitBtn.setText("提交");
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Asks whether to add photos. Yes opens ChenliePayPclActivity with the shop and the given
     * active, and either button closes this screen.
     */
    private void showIfAddPicDialog(ChenLieActive active) {
        new AlertDialog.Builder(context).setMessage("活动提交成功，是否为活动添加照片?")
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ChenliePayPclActivity.class);
                        intent.putExtra("shop", shop);
                        intent.putExtra("active", active);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen; the call still falls through to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * JSON reply of the add request. The "state" key is read into id, and a nonzero value means
     * the entry was stored. info holds the server's accompanying text.
     */
    static class AddActiveResp {
        @SerializedName("state")
        int id;
        @SerializedName("info")
        String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
