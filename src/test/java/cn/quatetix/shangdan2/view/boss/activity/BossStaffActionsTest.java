/*
 * Robolectric test that follows the boss from the home grid's sixth entry to the per-salesman
 * visit list, then into one salesman's stops and on to a shop screen. Each screen is built from
 * the Intent the previous screen started, so extras reach it as they would in the app. The
 * expected counts are computed from the backend records for staff id 2 rather than written into
 * the test. Before each test the fixture resets app state and logs in.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Staff actions: the home menu's 行动管理 -> today's visits per salesman -> one salesman's stops. */
@RunWith(RobolectricTestRunner.class)
public class BossStaffActionsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void todaysVisitsPerSalesmanThenHisStops() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        // The grid and the local tables fill asynchronously. The wait needs at least six grid
        // entries so that index 5 exists, some staff rows, and shop 2, which the later screens
        // refer to.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 6
                && DBHelper.getStaffCount(SDApp.getCompanyId()) > 0 && DBHelper.getShopById("2") != null);
        BossScreens.tapRow(grid, 5);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossVistStaffInfoActionActivity.class.getName(), open.getComponent().getClassName());

        BossVistStaffInfoActionActivity visits = Robolectric.buildActivity(BossVistStaffInfoActionActivity.class, open).setup().get();
        ListView list = visits.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // 李明's row: his visits and orders today, from his first visit to his last
        int at = -1;
        // The loop has no break, so the last matching row wins. If no row matches, at stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (BossScreens.row(list, i).contains("李明")) {
                at = i;
            }
        }
        String today = backend.BossBook.today();
        // This counts staff 2's visits whose time falls within today, taken straight from the
        // records. The same number must later equal the size of the stop list.
        int visitCount = BossScreens.records().where("visits", v -> backend.Records.eq(v, "staffId", "2")
                && backend.BossBook.in(backend.Records.s(v, "time"), today, today)).size();
        int orders = 0;
        // The orders come from a BossBook scoped by "1" over the same one-day range and are
        // counted for staff 2 only.
        for (com.google.gson.JsonObject o : new backend.BossBook(BossScreens.records(), "1").orders(today, today)) {
            if ("2".equals(backend.Records.s(o, "staffId"))) {
                orders++;
            }
        }
        List<String> li = BossScreens.row(list, at);
        // The row's texts must contain the summary with both counts. Its second cell must start
        // with the first visit's time followed by " - ", which marks a span running to a later
        // visit.
        assertTrue(li.toString(), li.contains("拜访 " + visitCount + " 家, 成交 " + orders + " 单") && li.get(1).startsWith("09:05 - "));

        BossScreens.tapRow(list, at);
        Intent his = AppTestSupport.nextStartedActivity();
        assertEquals("2", his.getStringExtra("staffid"));
        BossStaffInfoActionActivity stops = Robolectric.buildActivity(BossStaffInfoActionActivity.class, his).setup().get();
        assertEquals("李明", ((TextView) stops.findViewById(R.id.staffView)).getText().toString());
        ListView points = stops.findViewById(R.id.list);
        // There is one stop per visit today, so the stop list settles at exactly visitCount rows.
        AppTestSupport.waitUntil(() -> points.getAdapter().getCount() == visitCount);
        List<String> first = BossScreens.row(points, 0);
        assertTrue(first.toString(), first.contains("好又多便利店") && first.contains("09:05"));
        // a stop opens its shop
        BossScreens.tapRow(points, 1);
        Intent shop = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), shop.getComponent().getClassName());
    }
}
