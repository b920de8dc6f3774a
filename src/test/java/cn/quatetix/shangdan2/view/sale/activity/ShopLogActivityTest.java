/*
 * Tests a shop's log screen reached from the shop's page, with the server's log rows for the shop
 * cut back to one seeded entry so list sizes are known. The text test adds an entry through the
 * add menu's popup and the add screen and accepts the reminder dialog's default time. It then
 * checks that time in three places: the server row, an alarm scheduled with the system, and the
 * entry kept in the phone's database. The voice test drives the record button with raw touch
 * events and the main looper's clock, and writes the audio file itself because the test recorder
 * writes none. In both tests the list refreshes to two entries with the new one first.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.db.DBHelper;

/**
 * A shop's log (from the shop's page): its entries, newest first; adding a text entry with a
 * reminder stores it on the server and sets the phone's alarm for it; a voice entry is recorded by
 * holding the button (a tap is too short) and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopLogActivityTest {

    /**
     * Collects only the adapter's ShopLog items, in adapter order, so any other rows the list
     * holds are not counted.
     */
    static List<ShopLog> shownLogs(ListView list) {
        List<ShopLog> logs = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (list.getAdapter().getItem(k) instanceof ShopLog) {
                logs.add((ShopLog) list.getAdapter().getItem(k));
            }
        }
        return logs;
    }

    @Test
    public void listsTheLogAndAddsAnEntryWithAReminder() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Removes every log of shop 1 except the seeded one with id 1, so the screen starts with
        // exactly one entry.
        BackendServer.records().delete("shopLogs", l -> "1".equals(Records.s(l, "shopId")) && !"1".equals(Records.s(l, "id")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.logBtn));
        ShopLogActivity log = follow(ShopLogActivity.class);
        ListView list = log.mLogList.getRefreshableView();
        waitUntil(() -> shownLogs(list).size() == 1);
        assertEquals("老板说下周要进一批纯生", shownLogs(list).get(0).getContent());
        assertEquals("李明", shownLogs(list).get(0).getUserName());

        // add a text entry
        shadowOf(log).clickMenuItem(R.id.action_add);
        // The add menu opens a popup rather than a screen, and its text choice leads to the add
        // form.
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(choices.getContentView().findViewById(R.id.addTextLog));
        ShopLogAddActivity add = follow(ShopLogAddActivity.class);
        add.mLogView.setText("约好周五送十箱经典");
        click(add.mAddAlermBtn);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the picker without changing it keeps its default time.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // the reminder defaults to tomorrow at 8
        Calendar tomorrow8 = Calendar.getInstance();
        tomorrow8.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow8.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow8.set(Calendar.MINUTE, 0);
        tomorrow8.set(Calendar.SECOND, 0);
        tomorrow8.set(Calendar.MILLISECOND, 0);
        // Only the prefix is compared, since the rest is the formatted time.
        assertTrue(add.mAddAlermBtn.getText().toString().startsWith("已设置提醒 "));

        // On the add screen, the same menu id saves the entry.
        shadowOf(add).clickMenuItem(R.id.action_add);
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        List<JsonObject> saved = rows("shopLogs", "content", "约好周五送十箱经典");
        assertEquals(1, saved.size());
        assertEquals("1", Records.s(saved.get(0), "shopId"));
        // The server's alarm is read back as a double; cast to long, it must equal the expected
        // milliseconds.
        assertEquals(tomorrow8.getTimeInMillis(), (long) Records.d(saved.get(0), "alarm", 0));

        // the phone will remind the salesman then
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // At least one alarm must be pending, and one of all the pending alarms, not necessarily
        // the next, must fire at the reminder time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        boolean found = false;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            found |= a.triggerAtTime == tomorrow8.getTimeInMillis();
        }
        assertTrue(found);
        // The phone's copy is found by the id the server gave.
        ShopLog kept = DBHelper.getShopLogById(Records.i(saved.get(0), "id", 0));
        assertEquals(tomorrow8.getTimeInMillis(), kept.getAlarm());

        // back on the log, the new entry is on top
        shadowOf(log).receiveResult(new Intent(log, ShopLogAddActivity.class), Activity.RESULT_OK, null);
        // The list is refilled after the result, and the wait covers that.
        waitUntil(() -> shownLogs(list).size() == 2);
        assertEquals("约好周五送十箱经典", shownLogs(list).get(0).getContent());
    }

    /** Presses (down) or lets go of (up) the view, as a finger does. */
    static void touch(android.view.View v, int action) {
        // Down time and event time are both now, at point (10, 10) with no meta keys. The event is
        // recycled once it is dispatched.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(),
                android.os.SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void recordsAVoiceEntry() throws Exception {
        // External storage is mounted, and the recording and storage permissions are granted,
        // before the screens open.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        BackendServer.records().delete("shopLogs", l -> "1".equals(Records.s(l, "shopId")) && !"1".equals(Records.s(l, "id")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.logBtn));
        ShopLogActivity log = follow(ShopLogActivity.class);
        ListView list = log.mLogList.getRefreshableView();
        waitUntil(() -> shownLogs(list).size() == 1);

        shadowOf(log).clickMenuItem(R.id.action_add);
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(choices.getContentView().findViewById(R.id.addRecordLog));
        AlertDialog recorder = ShadowAlertDialog.getLatestAlertDialog();
        android.view.View hold = recorder.findViewById(R.id.recordBtn);

        // a tap is too short to keep
        touch(hold, android.view.MotionEvent.ACTION_DOWN);
        // Down then up with no time between gives too short a recording, hence the toast.
        // Confirming afterwards keeps the dialog open.
        touch(hold, android.view.MotionEvent.ACTION_UP);
        assertEquals("录音时间过短！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(recorder.findViewById(R.id.sureBtn));
        assertTrue(recorder.isShowing());

        // held for three seconds
        touch(hold, android.view.MotionEvent.ACTION_DOWN);
        // Advancing the main looper's clock by three seconds runs the recorder's timed updates, so
        // the state text reads 3 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("长度 : 3秒", ((android.widget.TextView) recorder.findViewById(R.id.state)).getText().toString());
        touch(hold, android.view.MotionEvent.ACTION_UP);
        // This is the path built for this user's recordings. The test writes bytes there itself so
        // the confirm step has a file to upload.
        String path = cn.quatetix.shangdan2.record.RecordManager.getInstance().getRecordFilePath(
                cn.quatetix.shangdan2.IConst.Cache.RECORD, cn.quatetix.shangdan2.SDApp.getUserId_2());
        // what the microphone wrote (the test's recorder writes nothing)
        java.io.File voice = new java.io.File(path);
        voice.getParentFile().mkdirs();
        java.nio.file.Files.write(voice.toPath(), "#!AMR\n voice".getBytes("UTF-8"));
        click(recorder.findViewById(R.id.sureBtn));
        assertTrue(!recorder.isShowing());

        // uploaded: a voice entry on top of the log
        waitUntil(() -> shownLogs(list).size() == 2);
        // Type 1 marks a voice entry, which is now the newest, at the top.
        ShopLog entry = shownLogs(list).get(0);
        assertEquals(1, entry.getType());
        List<JsonObject> saved = rows("shopLogs", "shopId", "1");
        JsonObject kept = null;
        for (JsonObject l : saved) {
            if (Records.i(l, "type", 0) == 1) {
                kept = l;
            }
        }
        assertNotNull(kept);
        // The server row keeps the local file's name.
        assertEquals(voice.getName(), Records.s(kept, "fileName"));
    }
}
