/*
 * Lets the user write a new log for a shop or change an existing one, with an optional reminder
 * time. The launching intent gives the mode, the shop and, when editing, the existing log, and
 * initView fills the text box and reminder label from them. The reminder button opens a wheel
 * date-time dialog whose confirmed value goes into alarmTime. The toolbar's save item sends the
 * log through NetApi. On a success reply the activity schedules or cancels a one-shot alarm,
 * mirrors the reminder in the local database, returns RESULT_OK and closes.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopLogEditResp;
import cn.quatetix.shangdan2.util.AlarmUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.widget.wheel.WheelMain;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 填写门店日志或修改日志
 * 1. actionbar 添加save按钮，和一个输入框， 一个添加闹钟按钮
 * 2. 点击闹钟按钮弹出选择框， 显示日期和时间。
 */
public class ShopLogAddActivity extends BaseActivity {


    /**
     * Filled by the generated view injector; its text is sent to the server and copied into alarm
     * extras and local rows.
     */
    @InjectView(R.id.logView)
    EditText mLogView;
    @InjectView(R.id.addAlarmBtn)
    Button mAddAlermBtn;
    /**
     * Read from the "shop" extra; its id goes to the server and its name into the alarm intent.
     */
    Shop mShop;
    /**
     * Read from the intent only in edit mode, and used only on paths where type is LOG_EDIT.
     */
    ShopLog mShopLog;

    /**
     * Reminder moment in epoch milliseconds, where 0 means no reminder. It is set from an
     * unexpired existing alarm or by the picker's confirm button, and it is sent with both add and
     * edit requests.
     */
    long alarmTime;
    /**
     * A new instance is built each time the dialog opens, and the confirm listener reads from the
     * latest one.
     */
    WheelMain wheelMain;


    /**
     * Non-null while an add request is pending, so repeated taps on save don't send the same log
     * twice. onFinish clears it.
     */
    RequestTask addTask;

    /**
     * Defaults to LOG_ADD when the intent has no "type" extra. Any other value gets the edit title
     * and the edit save path.
     */
    int type; //1 添加日志  2 修改日志

    public static final int LOG_ADD = 1;
    public static final int LOG_EDIT = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_log_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // Must run first because it reads type from the intent, and the edit branch below depends
        // on it.
        initActionBar();

        mShop = getIntent().getParcelableExtra("shop");

        if (type == LOG_EDIT) {
            mShopLog = getIntent().getParcelableExtra("log");
            //填写原有日志内容
            mLogView.setText(mShopLog.getContent());
            //显示原有闹钟
            if (mShopLog.getAlarm() != 0) {

                // An alarm already in the past leaves alarmTime at 0, so saving without picking a
                // new time sends no reminder.
                if (mShopLog.getAlarm() < System.currentTimeMillis()) {
                    mAddAlermBtn.setText("提醒已过期");

                } else {
                    alarmTime = mShopLog.getAlarm();
                    mAddAlermBtn.setText("已设置提醒 " + TimeUtils.getTime(mShopLog.getAlarm(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                }
            }

        }
    }

    private void initActionBar() {
        type = getIntent().getIntExtra("type", LOG_ADD);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(type == LOG_ADD ? "添加日志" : "修改日志");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @OnClick(R.id.addAlarmBtn)
    public void clickAddAlarm(View view) {
        showDatapicke();
    }

    private void showDatapicke() {
        View timepickerview = getLayoutInflater().inflate(R.layout.timepicker, null);
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = SizeUtil.getSceenHeight(context);


        // Sets the picker's start. In add mode, or when editing a log whose alarm is unset or
        // already passed, it is tomorrow at 08:00: at 21:30, adding 86,400,000 ms gives 21:30 the
        // next day, then hour and minute are forced to 8 and 0. Otherwise it opens on the existing
        // alarm.
        Calendar calendar = Calendar.getInstance();

        //设置默认时间
        if (type == LOG_ADD) {
            //默认是明天早上8点
            calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
        } else if (type == LOG_EDIT) {
            if (mShopLog.getAlarm() == 0 || mShopLog.getAlarm() <= System.currentTimeMillis()) {
                calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                calendar.set(Calendar.HOUR_OF_DAY, 8);
                calendar.set(Calendar.MINUTE, 0);
            } else {
                calendar.setTimeInMillis(mShopLog.getAlarm());
            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based (January is 0), and the value goes to the picker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, hour, minute);


        // Cancel leaves alarmTime as it was, so a previously chosen or loaded reminder stays.
        new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Overwrites any earlier reminder, including one loaded from the existing
                        // log.
                        alarmTime = wheelMain.getLongTime();
                        mAddAlermBtn.setText("已设置提醒 " + TimeUtils.getTime(alarmTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));


                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_log_add, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes without saving and without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_add) {

            // This branch does not return early, so after the request starts the item still goes
            // to the superclass handler.
            if (type == LOG_ADD)
                addLog();
            else
                editLog();

        }
        return super.onOptionsItemSelected(item);
    }

    private void addLog() {
        // A new request starts only when none is pending; a cancelled task also allows one.
        if (addTask == null || addTask.isCancelled()) {

            addTask = NetApi.addShopLog(context, SDApp.getUserId_2(), mShop.getId(), mLogView.getText().toString(), alarmTime, new RequestCallBack<String>() {
                @Override
                public void onFinish() {
                    addTask = null;
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The reply is parsed twice: first as BaseResp to check the error code, where
                    // -1 counts as success, then as ShopLogEditResp to get the server's log id.
                    BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);

                    if (baseResp.getError() == -1) {
                        ShopLogEditResp resp = JsonUtil.fromJson(responseInfo.result, ShopLogEditResp.class);
                        // Without a reminder nothing is scheduled or stored locally, and the log
                        // exists only on the server.
                        if (alarmTime != 0) {
                            Intent intent = new Intent("cn.quatetix.shangdan.action.LOG");
                            intent.putExtra("content", mLogView.getText().toString());
                            intent.putExtra("shop", mShop.getName());
                            intent.putExtra("id", resp.getLogId());

                            // The alarm is keyed by the server log id and this action, so editLog
                            // can later find and cancel it with the same values.
                            AlarmUtil.setOnceAlarm(3, context, resp.getLogId(), intent, alarmTime);

                            //本地保存
                            ShopLog shopLog = new ShopLog();
                            shopLog.setLogId(resp.getLogId());
                            shopLog.setUserId(SDApp.getUserId_2());
                            shopLog.setShopId(mShop.getId());
                            shopLog.setAlarm(alarmTime);
                            shopLog.setContent(mLogView.getText().toString());

                            DBHelper.saveShopLog(shopLog);
                        }
                        // RESULT_OK tells the caller that a log was saved.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(context, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(HttpException error) {
                    // On a network failure the screen stays open with the text kept, so saving can
                    // be tried again.
                    Toast.makeText(context, error.errorMsg, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    private void editLog() {
        NetApi.editShopLog(context, SDApp.getUserId_2(), mShop.getId(), mShopLog.getLogId(), mLogView.getText().toString(), alarmTime, new RequestCallBack<String>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);

                if (baseResp.getError() == -1) {
                    ShopLogEditResp resp = JsonUtil.fromJson(responseInfo.result, ShopLogEditResp.class);

                    //1.删除原有的通知
                    //原有的闹钟如果存在，并且不等于新的时间，则取消闹钟并删除本地的
                    if (mShopLog.getAlarm() != 0 && mShopLog.getAlarm() != alarmTime) {
                        //取消闹钟
                        Intent intent1 = new Intent("cn.quatetix.shangdan.action.LOG");
                        intent1.putExtra("content", mShopLog.getContent());
                        intent1.putExtra("shop", mShop.getName());
                        intent1.putExtra("id", resp.getLogId());

                        // Cancels only while the alarm is still registered, matching it by the
                        // same code, id and action that the add path uses.
                        if (AlarmUtil.alarmIsSet(3, context, resp.getLogId(), intent1))
                            AlarmUtil.cannelAlarm(3, context, resp.getLogId(), intent1);

                        //将原有的删除
                        ShopLog shopLog = DBHelper.getShopLogById(resp.getLogId());
                        if (shopLog != null) {
                            DBHelper.delShopLog(shopLog);
                        }
                    }

                    //设置新的闹钟
                    if (alarmTime != 0 && alarmTime > System.currentTimeMillis()) {
                        Intent intent = new Intent("cn.quatetix.shangdan.action.LOG");
                        intent.putExtra("shop", mShop.getName());
                        intent.putExtra("content", mLogView.getText().toString());
                        intent.putExtra("id", resp.getLogId());
                        AlarmUtil.setOnceAlarm(3, context, resp.getLogId(), intent, alarmTime);

                        ShopLog shopLog = new ShopLog();
                        shopLog.setLogId(resp.getLogId());
                        shopLog.setShopId(mShop.getId());
                        shopLog.setAlarm(alarmTime);
                        shopLog.setUserId(SDApp.getUserId_2());
                        shopLog.setContent(mLogView.getText().toString());
                        DBHelper.saveShopLog(shopLog);
                    }

                    // Reached on any success reply, whether or not a reminder changed.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    Toast.makeText(context, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                Toast.makeText(context, error.errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

}
