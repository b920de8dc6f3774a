/*
 * Robolectric tests of the to-do screen built from the phone's stored shop logs. setUp logs in a
 * salesman, deletes every stored log and saves shop 1 so rows can show its name. at() gives a time
 * a number of days from now at a set hour and minute, and log() stores a log for shop 1 at such a
 * time. The first test stores four logs and expects two rows, the current user's from today on,
 * soonest first; a row tap opens ShopLogAddActivity. The others check the empty list's toast and
 * the notification a reminder broadcast posts.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zpframe.orm.db.assit.QueryBuilder;

import java.util.Calendar;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.reciver.LogAlarmReceiver;
import cn.quatetix.shangdan2.view.sale.activity.ShopLogAddActivity;

/**
 * The to-do list: shop logs with a reminder from today on, soonest first; a reminder going off
 * notifies and leads to this list; a row opens its log.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmLogListTest {

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("sale1", "sale2024");
        // the phone's database outlives the test (DBHelper keeps it in a static): drop the logs earlier
        // tests kept there (ShopLogActivityTest's reminder for sale1)
        for (ShopLog old : DBHelper.getShopLogByQuery(new QueryBuilder(ShopLog.class))) {
            // The query returns the whole list before the loop deletes anything.
            DBHelper.delShopLog(old);
        }
        Shop shop = new Shop();
        shop.setId("1");
        shop.setName("好又多便利店");
        // The rows show a log's shop name from this saved shop with id 1.
        DBHelper.saveShop(shop);
    }

    private static long at(int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // The day is shifted before the time is set, so the hour and minute land on the target
        // day; at(-1, 10, 0) is yesterday 10:00:00.000.
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds makes each reminder fall on an exact minute.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static void log(int id, String userId, long alarm, String content) {
        ShopLog log = new ShopLog();
        log.setLogId(id);
        log.setShopId("1");
        log.setUserId(userId);
        log.setContent(content);
        log.setAlarm(alarm);
        DBHelper.saveShopLog(log);
    }

    @Test
    public void remindersFromTodayOnAreListedSoonestFirst() {
        // The logged-in user's id, so logs 1 to 3 are this user's own.
        String me = SDApp.getUserId_2();
        log(1, me, at(1, 10, 0), "明天送货");
        log(2, me, at(0, 23, 59), "今天回访");
        // Log 3 is before today and log 4 belongs to user "3", so neither should be listed.
        log(3, me, at(-1, 10, 0), "昨天的");
        log(4, "3", at(0, 23, 59), "别人的");

        AlarmLogListActivity list = Robolectric.buildActivity(AlarmLogListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        // A count of 2 shows both filters applied: logs 2 and 1 remain.
        AppTestSupport.waitUntil(() -> listView.getAdapter().getCount() == 2);
        assertEquals("待办事项", list.getSupportActionBar().getTitle().toString());

        // getView with no recycled view builds the row directly from the adapter, so no layout
        // pass is needed.
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals("好又多便利店", ((TextView) first.findViewById(R.id.shopNameView)).getText().toString());
        assertEquals("今天回访", ((TextView) first.findViewById(R.id.contentView)).getText().toString());
        // Only the time part is checked; the date in front is not.
        assertTrue(((TextView) first.findViewById(R.id.timeView)).getText().toString().endsWith(" 23:59"));
        // The today mark shows only on today's reminder, not on tomorrow's.
        assertEquals(View.VISIBLE, first.findViewById(R.id.todayImg).getVisibility());
        View second = listView.getAdapter().getView(1, null, listView);
        assertEquals("明天送货", ((TextView) second.findViewById(R.id.contentView)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.todayImg).getVisibility());

        // Position 0 is log 2, the soonest reminder.
        shadowOf(listView).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopLogAddActivity.class.getName(), open.getComponent().getClassName());
        // type 2 and the two parcelables hold the log and its shop.
        assertEquals(2, open.getIntExtra("type", 0));
        assertEquals(2, ((ShopLog) open.getParcelableExtra("log")).getLogId());
        assertEquals("1", ((Shop) open.getParcelableExtra("shop")).getId());
    }

    @Test
    public void nothingToDoSaysSo() {
        // setUp deleted every log, so the screen has nothing to list; toastAfter returns the toast
        // text shown while the screen is set up.
        assertEquals("暂无待办事项", AppTestSupport.toastAfter(
                () -> Robolectric.buildActivity(AlarmLogListActivity.class).setup()));
    }

    @Test
    public void reminderGoingOffNotifiesAndLeadsToTheList() {
        Context app = AppTestSupport.app();
        // The broadcast carries the extras the receiver puts into the notification: shop, content
        // and id.
        app.sendBroadcast(new Intent(LogAlarmReceiver.ACTION).putExtra("shop", "好又多便利店")
                .putExtra("content", "今天回访").putExtra("id", 7));
        // The wait ends once any notification has been posted.
        AppTestSupport.waitUntil(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The title is "日志提醒 - " followed by the shop extra; the text is the content extra.
        assertEquals("日志提醒 - 好又多便利店", shadowOf(n).getContentTitle().toString());
        assertEquals("今天回访", shadowOf(n).getContentText().toString());
        // The shadow of the notification's PendingIntent gives back the intent it wraps.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertNotNull(open);
        assertEquals(AlarmLogListActivity.class.getName(), open.getComponent().getClassName());
    }
}
