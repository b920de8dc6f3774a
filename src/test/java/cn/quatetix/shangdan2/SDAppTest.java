/*
 * Checks what SDApp does at start under Robolectric. It maps each action of every registered
 * receiver to the receiver's class name and compares three of them. It then walks every alarm
 * scheduled on AlarmManager, requires each to repeat daily, and maps each alarm's intent action to
 * its trigger time written as hour * 100 + minute.
 */
package cn.quatetix.shangdan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import cn.quatetix.shangdan2.reciver.GpsReceiver;
import cn.quatetix.shangdan2.reciver.LogAlarmReceiver;
import cn.quatetix.shangdan2.reciver.ProtectReceiver;

/** The app's start: SDApp registers its three receivers and sets the two daily alarms. */
@RunWith(RobolectricTestRunner.class)
public class SDAppTest {

    @Test
    public void startRegistersTheReceiversAndTheDailyAlarms() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SDApp);

        // A TreeMap keyed by action, so an action registered twice keeps the last receiver seen,
        // and only the three checked actions matter.
        Map<String, String> receivers = new TreeMap<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            for (int i = 0; i < w.getIntentFilter().countActions(); i++) {
                receivers.put(w.getIntentFilter().getAction(i), w.getBroadcastReceiver().getClass().getSimpleName());
            }
        }
        assertEquals(GpsReceiver.class.getSimpleName(), receivers.get("cn.quatetix.shangdan.action.SERVICE_GPS"));
        assertEquals(ProtectReceiver.class.getSimpleName(), receivers.get("cn.quatetix.shangdan.action.SERVICE_START"));
        assertEquals(LogAlarmReceiver.class.getSimpleName(), receivers.get("cn.quatetix.shangdan.action.LOG"));

        Map<String, Integer> alarms = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Any alarm with an interval other than one day fails the test here.
            assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());
            // The trigger time is read in the default time zone; for example, 17:00 becomes 1700.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.getTriggerAtMs());
            alarms.put(shadowOf(a.operation).getSavedIntent().getAction(), at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE));
        }
        // The sorted map's text must list exactly testalarm0 at 900 and testalarm1 at 1700, so an
        // extra or missing alarm also fails.
        assertEquals("{testalarm0=900, testalarm1=1700}", alarms.toString());
    }
}
