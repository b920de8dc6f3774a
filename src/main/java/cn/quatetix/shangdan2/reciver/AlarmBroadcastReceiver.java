/*
 * onReceive maps the alarm action to its preference key, builds today's date as a number and
 * returns if that period has already been handled today. Otherwise it stores the date, then, when
 * a user is logged in, calls GetData. GetData's callback parses the reply into ResultBean, joins
 * the reminder texts and passes them to notifyAlarm, which posts one notification that opens
 * ShowActivity.
 */
package cn.quatetix.shangdan2.reciver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.common.activity.ShowActivity;

import java.util.Calendar;
import java.util.List;

/**
 * 每日提醒: SDApp 定的每天 9 点 ("testalarm0") 和 17 点 ("testalarm1") 闹钟到点时取服务器的提醒
 * (NetApi.getAlarm), 有内容就发一条通知, 点开是 ShowActivity (再取一次, 用对话框显示全部)。
 * 每个时段每天最多提醒一次: 记在偏好 IConst.PRE.Alarm_Z (早) / Alarm_W (晚) 里的日期 (yyyyMMdd),
 * SDApp 每次启动把它们清零。业务员主页每天第一次打开时也直接调用 GetData。
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_MORNING = "testalarm0";
    public static final String ACTION_EVENING = "testalarm1";
    static final String CHANNEL_ID = "daily_alarm";
    /**
     * Used both as the notification id and as the PendingIntent request code, so a new reminder
     * replaces the previous notification and its intent instead of adding another.
     */
    private static final int NOTIFY_ID = 0x5d;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String key;
        if (ACTION_MORNING.equals(action)) {
            key = IConst.PRE.Alarm_Z;
        } else if (ACTION_EVENING.equals(action)) {
            key = IConst.PRE.Alarm_W;
        } else {
            return;
        }
        Calendar now = Calendar.getInstance();
        // Packs the date as year*10000 + month*100 + day; Calendar.MONTH counts from 0, hence the
        // +1, so month index 2 and day 5 give a number ending in 0305.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (PreferenceHelper.getInt(context, IConst.PRE.FILE, key) == today) {
            return;
        }
        // The date is stored before the user check and the network call, so a skipped or failed
        // fetch still uses up this period's reminder for the day.
        PreferenceHelper.put(context, IConst.PRE.FILE, key, today);
        if (SDApp.getUser_2() == null) {
            return;
        }
        // The application context is passed because the request finishes after onReceive returns,
        // and a receiver's own context is meant for use only inside onReceive.
        GetData(context.getApplicationContext());
    }

    /**
     * 取当前用户的提醒, 状态为 1 且有内容时发通知 (每条提醒一行)。失败时什么也不做。
     */
    public static void GetData(final Context context) {
        NetApi.getAlarm(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultBean bean = JsonUtil.fromJson(responseInfo.result, ResultBean.class);
                // A null parse result, a status other than 1, or missing or empty data all end
                // without a notification.
                if (bean == null || bean.getStatus() != 1 || bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // Reminders are joined one per line: entries "A" and "B" give "A\nB".
                for (DataEntity d : bean.getData()) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(d.getInfo());
                }
                notifyAlarm(context, sb.toString());
            }

            @Override
            public void onFailure(HttpException error) {
                L.e("取提醒失败 " + error.errorMsg);
            }
        });
    }

    private static void notifyAlarm(Context context, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from API 26; creating the channel again with the same
        // id on later reminders is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "每日提醒",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, ShowActivity.class);
        // NEW_TASK is needed because the activity is started from outside any activity's task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, open, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_small)
                .setContentTitle("提示")
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * NetApi.getAlarm 的返回: status 1 为成功, data 是提醒列表。
     */
    public static class ResultBean {
        /**
         * Filled from the JSON reply; a missing status stays 0, which counts as failure in
         * GetData.
         */
        private int status;
        private List<DataEntity> data;

        public int getStatus() {
            return status;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * 一条提醒, info 是显示的文字。
     */
    public static class DataEntity {
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
