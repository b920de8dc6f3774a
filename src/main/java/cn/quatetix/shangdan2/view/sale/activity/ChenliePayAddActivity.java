/*
 * Lets the user create or edit a paid display entry for a shop: the "type" extra picks add mode
 * (1) or edit mode, and edit mode prefills dates, remark, entry id and type name from extras.
 * Startup fetches the activity list into nameSpinner; picking an activity shows its content and
 * fills typeSpinner from a per-activity cache or a network call. The chosen activity and type live
 * in act and type, and two Calendars track the date texts. Submit checks those, then sends an add
 * or edit request; add success offers to open ChenliePayPclActivity for photos.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ChenliePayAddActivity extends BaseActivity {
    @InjectView(R.id.nameSpinner)
    Spinner         nameSpinner;
    @InjectView(R.id.content)
    TextView        content;
    @InjectView(R.id.typeSpinner)
    Spinner         typeSpinner;
    String          shopid;
    Shop            shop;
    /**
     * Set only after a successful add, and handed to the photo dialog.
     */
    ChenLieActive   active;
    int             addtype;//1==新增，其他==修改
    @InjectView(R.id.startTime)
    TextView        startTime;
    @InjectView(R.id.startTimeBtn)
    LinearLayout    startTimeBtn;
    @InjectView(R.id.endTime)
    TextView        endTime;
    @InjectView(R.id.endTimeBtn)
    LinearLayout    endTimeBtn;
    @InjectView(R.id.remark)
    EditText        remark;
    @InjectView(R.id.submitBtn)
    Button          submitBtn;
    ProgressDialog  progressDialog;
    /**
     * Parsed activity list; nameSpinner positions index into it because the adapter strings are
     * built from it in the same order.
     */
    ArrayList<ChenlieBean>      actList;
    /**
     * Types for the activity now shown; replaced on each load, and typeSpinner positions index
     * into it.
     */
    ArrayList<ChenlieTypeBean>  typeList;
    ArrayAdapter<String>        actAdapter;
    /**
     * Backing list of actAdapter: ArrayAdapter keeps this list, and its clear and addAll edit it
     * in place; typeList_s plays the same role for typeAdapter.
     */
    ArrayList<String>           actList_s;
    ArrayAdapter<String>        typeAdapter;
    ArrayList<String>           typeList_s;
    //已加载过的各活动陈列类型缓存
    HashMap<ChenlieBean, ArrayList<ChenlieTypeBean>> allType;
    /**
     * Current selections; submit refuses to send while either is null.
     */
    ChenlieBean                 act;
    ChenlieTypeBean             type;
    /**
     * Both start at the current time, are overwritten from the date text in edit mode and by each
     * date picker; submit compares these, not the text.
     */
    Calendar                    startTimeCalendar;
    Calendar                    endTimeCalendar;
    /**
     * Edit-mode values: actid is sent as the entry to change, and typename preselects the matching
     * type; both are empty strings in add mode.
     */
    String                      actid;
    String                      typename;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getExtras must be non-null; a missing "type" key reads as 0, which takes the edit
        // branch.
        addtype = getIntent().getExtras().getInt("type");
        shopid = getIntent().getExtras().getString("shopid");
        if (addtype == 1){
            initActionBar("新增付费陈列");
            actid = "";
            typename = "";
        }else {
            initActionBar("修改付费陈列");
            actid = getIntent().getExtras().getString("aid");
            typename = getIntent().getExtras().getString("typename");
            // In edit mode the dates are shown from the extras, and both calendars below are
            // set from that text. The order check in clickSubmitBtn compares those calendars.
            startTime.setText(getIntent().getExtras().getString("starttime"));
            endTime.setText(getIntent().getExtras().getString("endtime"));
            remark.setText(getIntent().getExtras().getString("rmk"));
        }
        // In add mode the calendars keep the current time, so both pickers open on today.
        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();
        if (addtype != 1){
            setCalendarFromText(startTimeCalendar, startTime.getText().toString());
            setCalendarFromText(endTimeCalendar, endTime.getText().toString());
        }
        actList = new ArrayList<>();
        typeList = new ArrayList<>();
        actList_s = new ArrayList<>();
        typeList_s = new ArrayList<>();
        allType = new HashMap<>();
        // The adapters start over empty backing lists that the network callbacks fill later.
        actAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, actList_s);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(actAdapter);
        typeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, typeList_s);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // actList may be null or empty after a failed parse, so this guard avoids indexing
                // into it and leaves no activity selected.
                if (actList != null && actList.size() > 0){
                    content.setText(actList.get(position).getContent());
                    act = actList.get(position);
                    // Each selection change may start a network request. A reply for an
                    // activity that is no longer selected is ignored.
                    initTypeList(act);
                }else {
                    act = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // type is picked by position, which only matches when typeList holds the list the
                // adapter strings were built from.
                if (typeList != null && typeList.size() > 0){
                    type = typeList.get(position);
                }else {
                    type = null;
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
     * Sets calendar to the parsed yyyy-MM-dd day at midnight in the default zone; empty text or a
     * parse error leaves the calendar unchanged, the latter only logged.
     */
    private void setCalendarFromText(Calendar calendar, String text){
        if (TextUtils.isEmpty(text)){
            return;
        }
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text));
        } catch (ParseException e) {
            L.d("date parse failed: " + text);
        }
    }
    /**
     * Must run before showLoading or hideLoading, which use progressDialog without a null check;
     * initView calls it just before initActList.
     */
    protected void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Shows the dialog only while the activity is neither finishing nor destroyed, since showing a
     * dialog on a gone window fails.
     */
    public void showLoading() {
        if (this == null || isFinishing())
            return;
        // isDestroyed exists only from API 17, so older devices skip that check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            progressDialog.show();
        } else {
            if (isDestroyed()) {
                return;
            } else {
                progressDialog.show();
            }
        }
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }
    /**
     * Shows the loading dialog and fetches the activities. On a non-empty list this callback does
     * not dismiss the dialog; that is left to the onFinish of a type request.
     */
    private void initActList(){
        showLoading();
        NetApi.getDisplayAct(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The parsed list replaces actList and may be null.
                actList = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ChenlieBean>>(){});
                if (actList != null && actList.size() > 0){
                    ArrayList<String> ls = new ArrayList<>();
                    L.d("ls.size()==<"+ls.size());
                    for (ChenlieBean c : actList){
                        ls.add(c.getActi_name());
                    }
                    L.d("ls.size()==>"+ls.size());
                    // Clearing first keeps adapter positions equal to actList indexes; selecting 0
                    // makes the first activity current.
                    actAdapter.clear();
                    actAdapter.addAll(ls);
                    nameSpinner.setSelection(0);
                }else {
                    // No activities means nothing can be submitted, so act is cleared and the
                    // dialog hidden before showBackDialog.
                    act = null;
                    hideLoading();
                    showBackDialog("没有找到活动列表，请先去后台添加");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // On failure actList stays the empty list from initView, so no activity can be
                // chosen.
                hideLoading();
                showBackDialog(error.errorMsg);
            }
        });
    }
    /**
     * Fills typeSpinner for the given activity; the parameter shadows the field act, and the
     * network callbacks compare the two by reference.
     */
    private void initTypeList(ChenlieBean act){
        // The cache branch points typeList at the cached list and rebuilds the adapter strings, so
        // the type picked by position comes from the chosen activity.
        if (allType.containsKey(act) && allType.get(act) != null && allType.get(act).size() > 0){
            typeList = allType.get(act);
            // type is set directly because setSelection to an unchanged position may not fire the
            // listener, which would leave type pointing at the previous activity's list.
            type = typeList.get(0);
            typeAdapter.clear();
            ArrayList<String> ls = new ArrayList<>();
            for (ChenlieTypeBean c : allType.get(act)){
                ls.add(c.getDisp_type());
            }
            typeAdapter.addAll(ls);
            typeAdapter.notifyDataSetChanged();
            typeSpinner.setSelection(0);
        }else {
            NetApi.getDisplayType(context, act.getId(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (act != ChenliePayAddActivity.this.act){
                        return;
                    }
                    // typeList is replaced before the check, so after an empty or null result it
                    // no longer holds the previous list.
                    typeList = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ChenlieTypeBean>>(){});
                    if (typeList != null && typeList.size() > 0){
                        // Only non-empty lists are cached, so an activity with no types is fetched
                        // again each time it is picked.
                        allType.put(act, typeList);
                        typeAdapter.clear();
                        ArrayList<String> ls = new ArrayList<>();
                        for (ChenlieTypeBean c : typeList){
                            ls.add(c.getDisp_type());
                        }
                        typeAdapter.addAll(ls);
                        typeAdapter.notifyDataSetChanged();
                        // Add mode has typename "" and takes the else branch, selecting 0. In edit
                        // mode the loop selects the first type whose disp_type equals typename;
                        // with no match, or typename null, no selection is set here.
                        if (typename == null || !typename.equals("")){
                            for (int i = 0; i < typeList.size(); i++){
                                if (typename != null && typename.equals(typeList.get(i).getDisp_type())){
                                    typeSpinner.setSelection(i);
                                    break;
                                }
                            }
                        }else {
                            typeSpinner.setSelection(0);
                        }
                    }else {
                        // type null keeps submit blocked until an activity with types is chosen.
                        type = null;
                        showToast("本活动下暂无陈列类型!请选择其他活动");
                        typeAdapter.clear();
                        typeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    // Runs for stale replies too, since it has no act check, and is what closes
                    // the dialog opened by initActList.
                    hideLoading();
                }

                @Override
                public void onFailure(HttpException error) {
                    if (act != ChenliePayAddActivity.this.act){
                        return;
                    }
                    type = null;
                    // An empty typeList makes the type listener set type to null if it fires.
                    typeList = new ArrayList<>();
                    typeAdapter.clear();
                    typeAdapter.notifyDataSetChanged();
                    showToast(error.errorMsg);
                }
            });
        }

    }
    /**
     * The picker opens on startTimeCalendar's day; on set, the calendar takes the chosen fields
     * (month is zero-based on both sides) and the text is rebuilt from it, so text and calendar
     * agree.
     */
    @OnClick(R.id.startTimeBtn)
    public void clickStartTime(){
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                startTimeCalendar.set(Calendar.YEAR, year);
                startTimeCalendar.set(Calendar.MONTH, monthOfYear);
                startTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                startTime.setText(TimeUtils.getTime(startTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
        }, startTimeCalendar.get(Calendar.YEAR), startTimeCalendar.get(Calendar.MONTH), startTimeCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }
    /**
     * Same as clickStartTime, for the end date and endTimeCalendar.
     */
    @OnClick(R.id.endTimeBtn)
    public void clickEndTimeBtn(){
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endTimeCalendar.set(Calendar.YEAR, year);
                endTimeCalendar.set(Calendar.MONTH, monthOfYear);
                endTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endTime.setText(TimeUtils.getTime(endTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
        }, endTimeCalendar.get(Calendar.YEAR), endTimeCalendar.get(Calendar.MONTH), endTimeCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn(){
        // Checks run in order, both selections, start text, end text, then date order, each
        // stopping with its own toast.
        if (act == null || type == null){
            showToast("请选择活动及陈列类型");
            return;
        }
        if (TextUtils.isEmpty(startTime.getText().toString())){
            showToast("请选择开始时间");
            return;
        }else if (TextUtils.isEmpty(endTime.getText().toString())){
            showToast("请选择结束时间");
            return;
        }
        // Compares year, then month, then day, ignoring time of day, so equal days pass. Example:
        // same year, month 3 on both, start day 10 and end day 9 makes the third clause true and
        // the submit is rejected.
        if (startTimeCalendar.get(Calendar.YEAR) > endTimeCalendar.get(Calendar.YEAR)
                || (startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR) && startTimeCalendar.get(Calendar.MONTH) > endTimeCalendar.get(Calendar.MONTH))
                || (startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR) && startTimeCalendar.get(Calendar.MONTH) == endTimeCalendar.get(Calendar.MONTH) && startTimeCalendar.get(Calendar.DAY_OF_MONTH) > endTimeCalendar.get(Calendar.DAY_OF_MONTH))){
            showToast("开始时间不能大于结束时间");
            return;
        }
        // The button stays disabled until the request's onFinish restores it, which blocks repeat
        // submits.
        submitBtn.setText("提交中...");
        submitBtn.setEnabled(false);
        if (addtype == 1){
            NetApi.addChenlieActive(context, shopid, act.getId(), type.getId(), startTime.getText().toString(), endTime.getText().toString(), remark.getText().toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // AddActiveResp maps the JSON "state" into id; a nonzero state is taken as
                    // success.
                    AddActiveResp temp = JsonUtil.fromJson(responseInfo.result, AddActiveResp.class);
                    if (temp != null && temp.getId() != 0){
                        // The new entry is built from the returned id and the form text, not
                        // reread from the server.
                        active = new ChenLieActive();
                        active.setId(temp.getId());
                        active.setStartTime(startTime.getText().toString());
                        active.setEndTime(endTime.getText().toString());
                        active.setContent(content.getText().toString());
                        showIfAddPicDialog(active);
                    }else if (temp == null){
                        showToast("提交失败了，请重试!");
                    }else {
                        showToast(temp.getInfo());
                    }
                }

                @Override
                public void onFinish() {
                    submitBtn.setText("提交");
                    submitBtn.setEnabled(true);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }else {
            // Edit sends the same fields plus actid as the entry to change; only a nonzero state
            // counts as success, and any failure shows the generic toast.
            NetApi.editChenlieActive(context, shopid, act.getId(), type.getId(), startTime.getText().toString(), endTime.getText().toString(), actid, remark.getText().toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    AddActiveResp temp = JsonUtil.fromJson(responseInfo.result, AddActiveResp.class);
                    if (temp != null && temp.getId() != 0){
                        showToast("修改成功");
                        // Sets the static flag ChenliePayPclActivity.isinit, then closes this
                        // screen.
                        ChenliePayPclActivity.isinit = true;
                        finish();
                    }else {
                        showToast("提交失败了，请重试!");
                    }
                }

                @Override
                public void onFinish() {
                    submitBtn.setText("提交");
                    submitBtn.setEnabled(true);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }
    }
    /**
     * Asks whether to add photos to the entry: the positive button opens ChenliePayPclActivity
     * with the entry, shop id, id and type 1 and finishes; the negative button sets
     * ChenliePayPclActivity.isinit and finishes.
     */
    private void showIfAddPicDialog(ChenLieActive active){
        String msg = "";
        if (addtype == 1){
            msg = "活动提交成功，是否为活动添加照片?";
        }else {
            msg = "活动修改成功，是否为活动添加照片?";
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ChenliePayPclActivity.class);
                        intent.putExtra("shop", shop);
                        intent.putExtra("active", active);
                        intent.putExtra("shopid", shopid);
                        // The id goes out as a string, the same form as the "aid" extra this class
                        // reads in edit mode.
                        intent.putExtra("aid", active.getId()+"");
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChenliePayPclActivity.isinit = true;
                finish();
            }
        }).create().show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the item is still passed on to super.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * One display activity from the server list: acti_name labels nameSpinner, content fills the
     * content view, and id is sent in requests. It has no equals or hashCode, so allType matches
     * keys by object identity.
     */
    public static class ChenlieBean{
        private String id;
        private String acti_name;
        private String content;
        private String org_parent_id;
        private String createtime;
        private String operatetime;
        private String uid;
        private String is_close;
        private String is_use;

        public void setId(String id) {
            this.id = id;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public String getId() {
            return id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getContent() {
            return content;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public String getUid() {
            return uid;
        }

        public String getIs_close() {
            return is_close;
        }

        public String getIs_use() {
            return is_use;
        }
    }
    /**
     * One display type: disp_type is the spinner label and the value matched against typename, and
     * id is sent on submit.
     */
    public static class ChenlieTypeBean{
        private String id;
        private String disp_type;
        private String operatetime;
        private String createtime;

        public void setId(String id) {
            this.id = id;
        }

        public void setDisp_type(String disp_type) {
            this.disp_type = disp_type;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public String getDisp_type() {
            return disp_type;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
    /**
     * Reply to add and edit; the SerializedName annotations map JSON "state" to id and "info" to
     * info, and id 0 means failure.
     */
    static class AddActiveResp{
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
