/*
 * Robolectric tests of the boss's staff screens: a salesman's day on the map, the month's online
 * statistics, performance figures, and a route screen's date checks. The tests reach each screen
 * through the Intents the app starts and compare what is shown with figures computed from the
 * backend records. The map's private marker list is read by reflection. The map test also checks
 * the result Intent the map hands back when the user leaves it. setUp logs in and waits for the
 * local staff and shop tables, which the drawer screens and pickers read.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * The boss's staff jobs: a salesman's route on the map (home menu 行动管理 -> his stops -> map), and
 * from the drawer's 人员情况 the month's online statistics and a salesman's performance.
 */
@RunWith(RobolectricTestRunner.class)
public class BossStaffJobsTest {

    BossMainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> DBHelper.getStaffCount(SDApp.getCompanyId()) > 0 && DBHelper.getShopById("2") != null);
    }

    /** The drawer's 人员情况 (entry 1): the staff reports' menu. */
    private BossStaffInfoActivity staffReports() {
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // The arguments are the view, the position and the id, all pointing at drawer entry 1,
        // which opens the staff reports menu.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        return open(BossStaffInfoActivity.class);
    }

    private static <T extends Activity> T open(Class<T> expected) {
        Intent intent = AppTestSupport.nextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static List<JsonObject> visits(String staffId, String from, String to) {
        // This returns the visits of one salesman whose time falls within the inclusive day range
        // from..to, as BossBook.in decides it.
        return BossScreens.records().where("visits", v -> Records.eq(v, "staffId", staffId) && BossBook.in(Records.s(v, "time"), from, to));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found. The cast to T is unchecked.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void routeOfASalesmansDayOnTheMap() throws Exception {
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 6);
        // Grid index 5 is the sixth entry, which opens the per-salesman visit list.
        BossScreens.tapRow(grid, 5);
        BossVistStaffInfoActionActivity visitsScreen = open(BossVistStaffInfoActionActivity.class);
        ListView list = visitsScreen.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        int at = 0;
        // The loop scans rows until one holds the salesman's name, and fails past the end if none
        // does.
        while (!BossScreens.row(list, at).contains("李明")) {
            at++;
        }
        BossScreens.tapRow(list, at);
        BossStaffInfoActionActivity stops = open(BossStaffInfoActionActivity.class);
        shadowOf(stops).clickMenuItem(R.id.action_map);
        BossStaffInfoActionMapActivity map = open(BossStaffInfoActionMapActivity.class);
        assertEquals("李明", ((TextView) map.findViewById(R.id.staffView)).getText().toString());
        String today = BossBook.today();
        assertEquals(today, ((TextView) map.findViewById(R.id.timeView)).getText().toString());

        // one marker a visit of the day, at the shop visited, in the order he went
        List<JsonObject> day = visits("2", today, today);
        day.sort((a, b) -> Records.s(a, "time").compareTo(Records.s(b, "time")));
        // The test holds the activity's own list, so the polling below sees markers as the map
        // adds them.
        List<Marker> markers = field(map, "shopListMarkers");
        // The wait also requires at least one visit, so the marker loop checks something. The
        // marker read at index 1 further down needs two visits.
        AppTestSupport.waitUntil(() -> markers.size() == day.size() && day.size() > 0);
        for (int i = 0; i < day.size(); i++) {
            JsonObject shop = BossScreens.records().byId("shops", Records.s(day.get(i), "shopId"));
            // The position must match the visited shop's stored coordinates within 1e-6 degrees. A
            // missing coordinate reads as 0.
            assertEquals(Records.d(shop, "latitude", 0), markers.get(i).getPosition().latitude, 1e-6);
            assertEquals(Records.d(shop, "longitude", 0), markers.get(i).getPosition().longitude, 1e-6);
        }
        // a tapped marker shows when he was there
        assertTrue(map.onMarkerClick(markers.get(1)));
        assertEquals(Records.s(day.get(1), "time"), map.shopInfoHolder.time.getText().toString());

        // going back hands his stops the same salesman and day
        map.onBackPressed();
        // The result carries the salesman as a Parcelable and the day as epoch milliseconds. The
        // milliseconds are formatted back to yyyy-MM-dd to compare with today.
        Intent back = shadowOf(map).getResultIntent();
        assertEquals("李明", ((Staff) back.getParcelableExtra("staff")).getName());
        assertEquals(today, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(back.getLongExtra("time", 0))));
    }

    @Test
    public void onlineStatisticsOfTheMonth() {
        BossStaffInfoActivity reports = staffReports();
        reports.findViewById(R.id.onlinestatistics).performClick();
        BossOnlineStatisticsActivity stats = open(BossOnlineStatisticsActivity.class);
        ViewPager pager = stats.findViewById(R.id.viewPager);
        // Page 12 is the current page and the current month.
        assertEquals(12, pager.getCurrentItem());
        String today = BossBook.today();
        // Parsing the year and month drops leading zeros, so month "05" gives "5月".
        assertEquals(Integer.parseInt(today.substring(0, 4)) + "年" + Integer.parseInt(today.substring(5, 7)) + "月",
                pager.getAdapter().getPageTitle(12).toString());
        ListView rows = stats.fragments.get(12).mList;
        List<JsonObject> salesmen = new BossBook(BossScreens.records(), "1").salesmen();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == salesmen.size());
        // This is the day of the month, i.e. how many days of the month have passed, today
        // included.
        int days = Integer.parseInt(today.substring(8));
        for (int i = 0; i < salesmen.size(); i++) {
            List<JsonObject> month = visits(Records.s(salesmen.get(i), "id"), BossBook.monthStart(), today);
            Set<String> worked = new HashSet<>();
            for (JsonObject v : month) {
                // Several visits on one day count as one day on.
                worked.add(Records.s(v, "time").substring(0, 10));
            }
            // name, days off, days on, visits
            assertEquals(BossScreens.row(rows, i).toString(), Arrays.asList(Records.s(salesmen.get(i), "name"),
                    String.valueOf(days - worked.size()), String.valueOf(worked.size()), String.valueOf(month.size())),
                    BossScreens.row(rows, i));
        }
    }

    /** What the performance screen shows for a salesman over a time, reckoned from the records. */
    private static List<String> performance(String staffId, String from, String to) {
        List<JsonObject> visits = visits(staffId, from, to);
        Set<String> shopsVisited = new HashSet<>();
        for (JsonObject v : visits) {
            shopsVisited.add(Records.s(v, "shopId"));
        }
        // The denominator is the number of shops assigned to the salesman, whether or not he
        // visited them in the range.
        int hisShops = BossScreens.records().where("shops", s -> Records.eq(s, "staffId", staffId)).size();
        int orders = 0;
        for (JsonObject o : new BossBook(BossScreens.records(), "1").orders(from, to)) {
            if (Records.eq(o, "staffId", staffId)) {
                orders++;
            }
        }
        int displays = BossScreens.records().where("displays", d -> Records.eq(d, "staffId", staffId)
                && BossBook.in(Records.s(d, "start"), from, to)).size();
        // Coverage is distinct shops visited ×100 over his shops, in money format. For example, 3
        // of 4 shops gives 75 through BossBook.money.
        return Arrays.asList(visits.size() + " 家", BossBook.money(shopsVisited.size() * 100.0 / hisShops),
                displays + " 次", orders + " 单");
    }

    private static List<String> shown(BossStaffPerformanceActivity perf) {
        // The four texts are in the same order as performance() returns its values, so the two
        // lists compare directly.
        return Arrays.asList(perf.visitValue.getText().toString(), perf.successValue.getText().toString(),
                perf.pclNumValue.getText().toString(), perf.orderNumValue.getText().toString());
    }

    @Test
    public void performanceOfAChosenSalesmanAndTime() {
        BossStaffInfoActivity reports = staffReports();
        reports.findViewById(R.id.jixiaoBtn).performClick();
        BossStaffPerformanceActivity perf = open(BossStaffPerformanceActivity.class);
        // first the first salesman, today
        Staff first = DBHelper.getStaffByCompanyId(SDApp.getCompanyId()).get(0);
        // The screen opens on the first staff member from the local database and on today.
        assertEquals("当前选择人员-" + first.getName(), perf.staffBtn.getText().toString());
        assertEquals("绩效考评-今日", perf.getSupportActionBar().getTitle().toString());
        String today = BossBook.today();
        List<String> firstToday = performance(first.getId(), today, today);
        showsAfterAWhile(firstToday, perf);
        // his share of the profit of the day's orders (a return of his today does not push it past 100%)
        BossBook book = new BossBook(BossScreens.records(), "1");
        double dayProfit = 0;
        double hisProfit = 0;
        for (JsonObject o : book.orders(today, today)) {
            // The day's profit sums book.profit over all of the company's orders that day. The
            // salesman's share is taken over those same orders.
            dayProfit += book.profit(o);
            hisProfit += Records.eq(o, "staffId", first.getId()) ? book.profit(o) : 0;
        }
        // The data must contain a return today, so the check shows that returns are left out of
        // the share.
        assertTrue(hisProfit > 0 && !book.returns(today, today).isEmpty());
        assertEquals(BossBook.money(hisProfit * 100 / dayProfit), perf.maolilvNum.getText().toString());

        // yesterday, 赵强
        shadowOf(perf).clickMenuItem(R.id.screen);
        Dialog times = ShadowDialog.getLatestDialog();
        // Item 1 of the time dialog's list selects yesterday, which the title check confirms.
        shadowOf((ListView) times.findViewById(R.id.list)).performItemClick(1);
        times.findViewById(R.id.sureBtn).performClick();
        assertEquals("绩效考评-昨日", perf.getSupportActionBar().getTitle().toString());
        String yesterday = BossBook.daysFromToday(-1);
        List<String> firstYesterday = performance(first.getId(), yesterday, yesterday);
        assertTrue(firstYesterday.toString(), !firstYesterday.equals(firstToday));
        showsAfterAWhile(firstYesterday, perf);
        // This menu item opens the staff picker, and the new salesman then applies to yesterday,
        // the time already chosen.
        shadowOf(perf).clickMenuItem(R.id.pp);
        Dialog who = ShadowDialog.getLatestDialog();
        ListView staff = who.findViewById(R.id.list);
        int at = 0;
        while (!BossScreens.row(staff, at).contains("赵强")) {
            at++;
        }
        shadowOf(staff).performItemClick(at);
        who.findViewById(R.id.sureBtn).performClick();
        assertEquals("当前选择人员-赵强", perf.staffBtn.getText().toString());
        List<String> his = performance("3", yesterday, yesterday);
        assertTrue(his.toString(), !his.equals(firstYesterday));
        showsAfterAWhile(his, perf);
    }

    private static void showsAfterAWhile(List<String> expected, BossStaffPerformanceActivity perf) {
        try {
            // A timeout of the poll surfaces as an AssertionError. The assertEquals after it then
            // fails with the expected and shown lists side by side.
            AppTestSupport.waitUntil(() -> expected.equals(shown(perf)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown(perf));
        }
    }

    @Test
    public void visitingRouteAsksForASalesmanAndAnEndNotBeforeTheStart() {
        // no screen opens it (its row in 人员情况 is always hidden); its lists are not filled from
        // the server's answer
        Robolectric.buildActivity(BossOnlineVisitingRouteActivity.class).setup();
        // Setting up the screen leaves the staff picker as the second-to-last dialog shown and the
        // start-date picker as the last.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ListView staff = shown.get(shown.size() - 2).findViewById(R.id.list);
        assertEquals(new BossBook(BossScreens.records(), "1").salesmen().size(), staff.getAdapter().getCount());
        DatePickerDialog start = (DatePickerDialog) shown.get(shown.size() - 1);
        // Month index 4 is the fifth month, because the picker counts months from zero.
        start.updateDate(2024, 4, 10);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the start date opens a new picker for the end date, so the test waits until
        // the latest dialog changes.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != start);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end day 9 is one day before the start day 10 in the same month, so confirming it
        // must bring up the toast.
        end.updateDate(2024, 4, 9);
        assertEquals("结束时间不能小于开始时间",
                AppTestSupport.toastAfter(() -> end.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
    }
}
