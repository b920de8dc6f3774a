/*
 * Turns a shop-log reminder alarm into a high-priority notification keyed by the log id. The
 * notification opens the to-do list when tapped and cancels itself.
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
import android.text.TextUtils;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.common.activity.AlarmLogListActivity;

/**
 * 店铺日志提醒: ShopLogAddActivity 给带提醒时间的日志定的单次闹钟 (action
 * "cn.quatetix.shangdan.action.LOG", extras "shop" 店名、"content" 日志内容、"id" 日志 id) 到点时
 * 发一条通知, 点开是待办事项 (AlarmLogListActivity)。每条日志一条通知 (以日志 id 区分), 同一日志的
 * 新提醒替换旧的。由 SDApp 在运行时注册。
 */
public class LogAlarmReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.quatetix.shangdan.action.LOG";
    static final String CHANNEL_ID = "shop_log_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String shop = intent.getStringExtra("shop");
        String content = intent.getStringExtra("content");
        // A missing id falls back to 0, so all such reminders share one notification slot and one
        // PendingIntent.
        int id = intent.getIntExtra("id", 0);
        L.d("日志提醒 " + id + " " + shop + ": " + content);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // keeps the channel already there, so doing it on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "日志提醒",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, AlarmLogListActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the log id as the request code gives each log its own PendingIntent instead of all
        // reminders sharing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT);
        // Example: shop "A" gives the title "日志提醒 - A"; a null or empty shop gives the plain
        // "日志提醒".
        String title = TextUtils.isEmpty(shop) ? "日志提醒" : "日志提醒 - " + shop;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_small)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The tag plus the id identify the notification, so a second reminder for log 7 replaces
        // the first instead of stacking.
        manager.notify(CHANNEL_ID, id, builder.build());
    }
}
