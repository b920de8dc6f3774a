/*
 * Schedules, cancels and checks AlarmManager alarms that start an Activity, a Service or a
 * broadcast, chosen by the ACTIVITY, SERVICE or BROADCAST code. Each public method builds its
 * PendingIntent through the private getPendingIntent switch and hands it to AlarmManager.
 * Overloads without a requestCode pass 0. PendingIntents match by type, requestCode and an intent
 * equal by filter (extras are not compared), so a later cancel or check must reuse the values that
 * were used when setting. A private helper also tests whether the current time lies inside the
 * upload window held in the app's user config.
 */
package cn.quatetix.shangdan2.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.UserConfig;

import java.util.Calendar;

public class AlarmUtil {
    /**
     * Type codes that select the PendingIntent factory in getPendingIntent; any other value makes
     * that method return null.
     */
    public static final int ACTIVITY = 0x1;
    public static final int SERVICE = 0x2;
    public static final int BROADCAST = 0x3;

    /**
     * 设置循环定时
     * @param type
     * @param context
     * @param intent
     * @param firstStartSecond
     * @param intervalSecond
     */
    public static void setRepeatAlarm(int type, Context context, Intent intent,
                                        int firstStartSecond, int intervalSecond) {
        setRepeatAlarm(type, context, 0, intent, firstStartSecond, intervalSecond);
    }

    /**
     * 设置循环定时
     * @param type
     * @param context
     * @param requestCode
     * @param intent
     * @param firstStartSecond
     * @param intervalSecond
     */
    public static void setRepeatAlarm(int type, Context context, int requestCode, Intent intent,
                                           int firstStartSecond, int intervalSecond) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setFlags replaces every flag already on the caller's intent with NEW_TASK, which an
        // activity started from a non-activity context needs; the caller's Intent object is
        // changed in place.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Flag 0 returns an existing matching PendingIntent unchanged, keeping its old extras, or
        // creates a new one.
        PendingIntent pendingIntent = getPendingIntent(type, context, requestCode, intent, 0);
        // Clears any alarm already registered for this PendingIntent, so calling again reschedules
        // it instead of adding a second alarm.
        alarmManager.cancel(pendingIntent);
        // The repeat interval in milliseconds; e.g. intervalSecond 300 gives 300000. The multiply
        // is done in int, so values above about 2147483 seconds overflow before widening.
        long intervalMillis = intervalSecond * 1000;
        // The first trigger is an offset from now in wall-clock millis; for example,
        // firstStartSecond 60 fires one minute after the call, then every intervalMillis.
        long triggerAtMillis = System.currentTimeMillis() + firstStartSecond * 1000;
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
    }


    /**
     * 设置单次定时
     * @param type
     * @param context
     * @param intent
     * @param targetTime
     */
    public static void setOnceAlarm(int type, Context context, Intent intent, long targetTime) {
        setOnceAlarm(type, context, 0, intent, targetTime);
    }

    /**
     * 设置单次定时
     * @param type
     * @param context
     * @param requestCode
     * @param intent
     * @param targetTime
     */
    public static void setOnceAlarm(int type, Context context, int requestCode, Intent intent, long targetTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent(type, context, requestCode, intent, 0);
        // targetTime is an absolute epoch time in millis, not an offset as in setRepeatAlarm, and
        // the intent's flags are left as given; set replaces any earlier alarm with the same
        // PendingIntent.
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent);
    }

    /**
     * 取消定时
     * @param type
     * @param context
     * @param intent
     */
    public static void cannelAlarm(int type, Context context, Intent intent) {
        cannelAlarm(type, context, 0, intent);
    }

    /**
     * 取消定时
     * @param type
     * @param context
     * @param requestCode
     * @param intent
     */
    public static void cannelAlarm(int type, Context context, int requestCode, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Flag 0 creates the PendingIntent if none exists yet, so cancelling works even when no
        // alarm was ever set.
        PendingIntent pendingIntent = getPendingIntent(type, context, requestCode, intent, 0);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 判断所对应的定时器是否已经设置
     * @param type
     * @param context
     * @param intent
     * @return
     */
    public static boolean alarmIsSet(int type, Context context, Intent intent) {
        return alarmIsSet(type, context, 0, intent);
    }

    /**
     * 判断所对应的定时器是否已经设置
     * @param type
     * @param context
     * @param requestCode
     * @param intent
     * @return
     */
    public static boolean alarmIsSet(int type, Context context, int requestCode, Intent intent) {
        // FLAG_NO_CREATE makes the lookup return null instead of creating one, so the result is
        // true only when a matching PendingIntent already exists.
        PendingIntent pendingIntent = getPendingIntent(type, context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }
    /**
     * 获取PendingIntent
     */
    private static PendingIntent getPendingIntent(int type, Context cxt, Intent intent, int flag) {
        return getPendingIntent(type, cxt, 0, intent, flag);
    }

    private static PendingIntent getPendingIntent(int type, Context cxt, int requestCode, Intent intent,
                                                  int flag) {
        PendingIntent pendingIntent = null;
        switch (type) {
            case ACTIVITY:
                pendingIntent = PendingIntent.getActivity(cxt, requestCode, intent, flag);
                break;
            case SERVICE:
                pendingIntent = PendingIntent.getService(cxt, requestCode, intent, flag);
                break;
            case BROADCAST:
                pendingIntent = PendingIntent.getBroadcast(cxt, requestCode, intent, flag);
                break;
        }
        return pendingIntent;
    }
    /**
     * 判断当前时间是否处于设定任务上传的时间内
     * @return
     */
    private static boolean checkTime() {
        UserConfig userConfig = SDApp.getUserConfig();
        if(null == userConfig) return false;

        // An upload rate of "0" means no upload window, so the result is false; a non-numeric rate
        // makes parseInt throw NumberFormatException.
        int uploadRate = Integer.parseInt(userConfig.getUploadRate());
        if(uploadRate == 0) return false;

        String[] s1 = userConfig.getUploadStartTime().split(":");
        // A start time with no colon yields false; the end time is split without this check.
        if(s1.length == 1) return false;
        int startH = Integer.parseInt(userConfig.getUploadStartTime().split(":")[0]);
        int startM = Integer.parseInt(userConfig.getUploadStartTime().split(":")[1]);
        int endH = Integer.parseInt(userConfig.getUploadEndTime().split(":")[0]);
        int endM = Integer.parseInt(userConfig.getUploadEndTime().split(":")[1]);
        long now = System.currentTimeMillis();

        // Both bounds are built on today's date with seconds set to 0, keeping the current
        // millisecond value. A window such as 22:00 to 06:00 therefore ends before it starts and
        // gives false at any time.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(now);
        startCalendar.set(Calendar.HOUR_OF_DAY, startH);
        startCalendar.set(Calendar.MINUTE, startM);
        startCalendar.set(Calendar.SECOND, 0);
        long startTime = startCalendar.getTimeInMillis();

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(now);
        endCalendar.set(Calendar.HOUR_OF_DAY, endH);
        endCalendar.set(Calendar.MINUTE, endM);
        endCalendar.set(Calendar.SECOND, 0);
        long endTime = endCalendar.getTimeInMillis();

        // Both ends are inclusive; for example, with 08:30 to 18:00, a call at 12:00 returns true
        // and one at 18:01 returns false.
        return now >= startTime && now <= endTime;
    }
}
