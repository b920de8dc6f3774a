/*
 * Checks the two daily alarms and what happens when they fire. The first test reads the scheduled
 * alarms whose action starts with testalarm and checks their interval and time of day. The second
 * adds agreements ending today, in 3 days and in 30 days, fires the morning alarm twice, and then
 * opens the notification's dialog. The third logs in a salesman who has no agreements and fires
 * the evening alarm. Agreements the tests insert are recorded by id and deleted after each test,
 * so later tests see only the seeded data.
 */
package cn.quatetix.shangdan2.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.view.common.activity.ShowActivity;

/**
 * The daily alarms the app sets when it starts (09:00 and 17:00): when one goes off, the
 * salesman's reminders (display agreements about to end) come from the server as a notification,
 * which opens a dialog listing them.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAlarmTest {

    private Context app;
    /**
     * Holds the ids of the agreements this test inserted; tearDown deletes only these.
     */
    private final List<String> added = new ArrayList<>();

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        app = AppTestSupport.app();
    }

    @After
    public void tearDown() {
        // Deleting by id leaves the seeded shopDisplays records untouched.
        BackendServer.records().delete("shopDisplays", d -> added.contains(Records.s(d, "id")));
    }

    /**
     * Inserts an agreement for staff uid 2 and the given shop, ending the given number of days
     * from today by the local calendar; with days 0 the agreement ends today.
     */
    private void agreementEndingIn(int days, String shopId) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String end = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        added.add(Records.s(BackendServer.records().insert("shopDisplays", Json.obj("uid", "2", "shop_id", shopId,
                "org_parent_id", "1", "acti_id", "1", "disp_id", "1", "start_time", "2024-01-01", "end_time", end,
                "remark", "")), "id"));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theAppSetsAMorningAndAnEveningAlarmEveryDay() {
        // Other alarms may also be scheduled, so only actions starting with testalarm are checked.
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getAction() != null && intent.getAction().startsWith("testalarm")) {
                actions.add(intent.getAction());
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                // testalarm0 must fire at 09:00, and the other at 17:00, in both cases at minute
                // 0.
                assertEquals(intent.getAction().equals("testalarm0") ? 9 : 17, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, at.get(Calendar.MINUTE));
            }
        }
        assertTrue(actions.contains("testalarm0"));
        assertTrue(actions.contains("testalarm1"));
    }

    @Test
    public void morningAlarmBringsTheRemindersOnce() {
        CommonTestData.logIn("sale1", "sale2024");
        // Agreements ending in 3 days and today should both be reminded of; the one ending in 30
        // days should not.
        agreementEndingIn(3, "1");
        agreementEndingIn(0, "2");
        agreementEndingIn(30, "1");

        // setPackage keeps the broadcast within the app's own receivers.
        app.sendBroadcast(new Intent("testalarm0").setPackage(app.getPackageName()));
        AppTestSupport.waitUntil(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        String text = shadowOf(n).getContentText().toString();
        // Today's agreement for 老街饭店 opens the text, and the 3-day one for 好又多便利店 follows on a
        // later line.
        assertEquals("老街饭店的陈列协议今天到期（", text.substring(0, text.indexOf('（') + 1));
        assertTrue(text, text.contains("\n好又多便利店的陈列协议3天后到期"));
        assertTrue(!text.contains("30天"));

        // the same alarm again that day brings nothing new
        notifications().cancelAll();
        app.sendBroadcast(new Intent("testalarm0").setPackage(app.getPackageName()));
        AppTestSupport.waitUntil(() -> true);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // tapping the notification shows them all in a dialog
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ShowActivity.class.getName(), open.getComponent().getClassName());
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, open).setup().get();
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows exactly the notification's text.
        assertEquals(text, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the effects of the click run, so the finishing state can be
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(show.isFinishing());
    }

    @Test
    public void noRemindersNoNotification() {
        // This salesman has no agreements inserted, so the evening alarm should post nothing.
        CommonTestData.logIn("sale2", "123456");
        app.sendBroadcast(new Intent("testalarm1").setPackage(app.getPackageName()));
        AppTestSupport.waitUntil(() -> true);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNotNull(app);
    }
}
