/*
 * Robolectric tests for the staff reports reached from the drawer and for a brand's profit detail.
 * Each test drives the real activities through their Intents, dialogs and menu items. It then
 * waits until the adapters show exactly the rows that helper methods compute from the backend
 * records through Records and BossBook. The helpers build rows as lists of strings in the screens'
 * own formats, so one equals check covers names, times, counts and money together. setUp logs in,
 * starts the main activity and waits for the local staff and shop tables before any test
 * navigates.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * From the drawer's 人员情况: the company's visits of a day, the day's salesmen ranked by visits and
 * by sales, a salesman's sales over a chosen time; and from the brands ranked by profit
 * (BossRankProActivity) one brand's goods with their profit.
 */
@RunWith(RobolectricTestRunner.class)
public class BossStaffInfoJobTest {

    /**
     * This field is created in setUp and used by fromStaffInfo as the starting point for drawer
     * navigation.
     */
    BossMainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The drawer screens read staff and shops from the local database, which fills
        // asynchronously after login, so navigation waits for both.
        AppTestSupport.waitUntil(() -> DBHelper.getStaffCount(SDApp.getCompanyId()) > 0 && DBHelper.getShopById("2") != null);
    }

    /** The drawer's 人员情况 (entry 1), then one of its rows (shown: SDApp.isShow is on). */
    private <T extends Activity> T fromStaffInfo(int row, Class<T> expected) {
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // The arguments are the view, the position and the id, all pointing at drawer entry 1.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        BossStaffInfoActivity info = open(BossStaffInfoActivity.class);
        View entry = info.findViewById(row);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        return open(expected);
    }

    /**
     * This consumes the next Intent the app started and checks which activity it targets. It then
     * builds that activity with the same Intent, so the extras arrive unchanged.
     */
    private static <T extends Activity> T open(Class<T> expected) {
        Intent intent = AppTestSupport.nextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Records records() {
        return BossScreens.records();
    }

    private static BossBook book() {
        // The "1" is the same value visitsOf matches as the shop's companyId, so book() and
        // visitsOf look at the same company.
        return new BossBook(records(), "1");
    }

    private static String title(Activity a) {
        // The cast throws ClassCastException for any activity that is not an AppCompatActivity.
        return ((android.support.v7.app.AppCompatActivity) a).getSupportActionBar().getTitle().toString();
    }

    /** The texts of the given views of a row, in that order. */
    private static List<String> cells(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * The day is in yyyy-MM-dd form and split at fixed offsets 0-4, 5-7 and 8-10. The month is
     * lowered by one because DatePicker months count from zero, so "05" becomes 4.
     */
    private static void pickDate(String day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8, 10)));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the confirm click posted, so the screen has taken
        // the new date before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the company's visits of a day ----

    /** The company's visits of a day by time: shop, in - out (HH:mm), salesman. */
    private static List<List<String>> visitsOf(String day) {
        // A visit counts when its time falls on the day and its shop belongs to company "1".
        List<JsonObject> visits = records().where("visits", v -> BossBook.in(Records.s(v, "time"), day, day)
                && Records.eq(records().byId("shops", Records.s(v, "shopId")), "companyId", "1"));
        // A plain string comparison orders the visits chronologically, because the timestamps
        // share a fixed-width year-first layout.
        visits.sort((a, b) -> Records.s(a, "time").compareTo(Records.s(b, "time")));
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject v : visits) {
            // Offsets 11-16 of a timestamp are HH:mm. When out_time is empty, the time cell shows
            // only the arrival time, with no " - " part.
            String in = Records.s(v, "time").substring(11, 16);
            String out = Records.s(v, "out_time");
            rows.add(Arrays.asList(Records.s(records().byId("shops", Records.s(v, "shopId")), "name"),
                    out.isEmpty() ? in : in + " - " + out.substring(11, 16),
                    Records.s(records().byId("users", Records.s(v, "staffId")), "name")));
        }
        return rows;
    }

    private static List<List<String>> shownVisits(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row afresh, so the check does not depend
            // on which rows are laid out on screen.
            rows.add(cells(list.getAdapter().getView(i, null, list), R.id.itemTitle, R.id.itemTime, R.id.itemContent));
        }
        return rows;
    }

    @Test
    public void visitsOfTheCompanyOnAChosenDay() {
        BossOnlineVisitActionActivity screen = fromStaffInfo(R.id.visitaction, BossOnlineVisitActionActivity.class);
        TextView time = screen.findViewById(R.id.timeView);
        ListView list = screen.findViewById(R.id.list);
        String today = BossBook.today();
        assertEquals(today, time.getText().toString());
        List<List<String>> todays = visitsOf(today);
        assertFalse(todays.isEmpty());
        // The list fills asynchronously, so the test polls until the whole shown list equals the
        // expected one.
        AppTestSupport.waitUntil(() -> todays.equals(shownVisits(list)));

        // a visit opens its shop
        BossScreens.tapRow(list, 0);
        Intent shop = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The first row is the earliest visit, so the opened shop must be that row's shop, which
        // is carried as a Parcelable extra.
        assertEquals(todays.get(0).get(0), ((Shop) shop.getParcelableExtra("shop")).getName());

        // another day: the oldest day with a visit
        String other = today;
        for (JsonObject v : records().all("visits")) {
            // The yyyy-MM-dd prefixes compare correctly as strings, so this keeps the smallest
            // visit day, starting from today.
            other = Records.s(v, "time").substring(0, 10).compareTo(other) < 0 ? Records.s(v, "time").substring(0, 10) : other;
        }
        List<List<String>> then = visitsOf(other);
        // The other day must have visits and differ from today, so the reload after picking it can
        // be observed.
        assertTrue(!then.isEmpty() && !then.equals(todays));
        time.performClick();
        pickDate(other);
        assertEquals(other, time.getText().toString());
        AppTestSupport.waitUntil(() -> then.equals(shownVisits(list)));
    }

    // ---- the day's rankings ----

    /** The salesmen of a day, most first (ties in staff order): name and visits, or name and sales. */
    private static List<List<String>> ranking(String day, boolean byVisits) {
        // Each row is a pair {name, value}, with the value held as a double for both modes so that
        // one comparator can sort them.
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject u : book().salesmen()) {
            String id = Records.s(u, "id");
            double sales = 0;
            for (JsonObject o : book().orders(day, day)) {
                // The sales are the summed BossBook.total of the day's orders by this salesman.
                // With no orders the value is 0.
                sales += Records.eq(o, "staffId", id) ? BossBook.total(o) : 0;
            }
            int visits = records().where("visits", v -> Records.eq(v, "staffId", id) && BossBook.in(Records.s(v, "time"), day, day)).size();
            rows.add(new Object[]{Records.s(u, "name"), byVisits ? (double) visits : sales});
        }
        // The sort is descending. List.sort is stable, so salesmen with equal values keep the
        // order salesmen() returned them in.
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        List<List<String>> out = new ArrayList<>();
        for (Object[] r : rows) {
            // Visit counts go back through int so that they print as "3" rather than "3.0". Sales
            // use the money format.
            out.add(Arrays.asList((String) r[0], byVisits ? String.valueOf((int) (double) r[1]) : BossBook.money((double) r[1])));
        }
        return out;
    }

    private static List<List<String>> shownRanking(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(cells(list.getAdapter().getView(i, null, list), R.id.name, R.id.num));
        }
        return rows;
    }

    @Test
    public void salesmenByTodaysVisits() {
        BossStaffInfoActionNewActivity screen = fromStaffInfo(R.id.actionvisitBtn, BossStaffInfoActionNewActivity.class);
        assertEquals("拜访排名", title(screen));
        assertEquals("拜访数量", ((TextView) screen.findViewById(R.id.value)).getText().toString());
        List<List<String>> expected = ranking(BossBook.today(), true);
        // A top visit count of zero would mean an empty day with nothing to rank, so the fixture
        // must contain visits today.
        assertTrue(expected.toString(), !"0".equals(expected.get(0).get(1)));
        ListView list = screen.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> expected.equals(shownRanking(list)));
    }

    @Test
    public void salesmenBySalesOfAChosenDay() {
        BossStaffInfoActionNewActivity screen = fromStaffInfo(R.id.actionsaleBtn, BossStaffInfoActionNewActivity.class);
        assertEquals("销售排名", title(screen));
        assertEquals("订单总金额", ((TextView) screen.findViewById(R.id.value)).getText().toString());
        ListView list = screen.findViewById(R.id.list);
        List<List<String>> today = ranking(BossBook.today(), false);
        AppTestSupport.waitUntil(() -> today.equals(shownRanking(list)));

        String yesterday = BossBook.daysFromToday(-1);
        List<List<String>> then = ranking(yesterday, false);
        // Yesterday's ranking must differ from today's, or the switch of day would not be visible.
        assertTrue(then.toString(), !then.equals(today));
        shadowOf(screen).clickMenuItem(R.id.action_history);
        pickDate(yesterday);
        AppTestSupport.waitUntil(() -> then.equals(shownRanking(list)));
    }

    // ---- goods by brand (BossProDataFragment's and BossLirunDetailFragment's lists) ----

    /**
     * What an expandable goods list shows: each brand's [name, total], the expanded brands' goods
     * [name, price, num, money, profit] after it.
     */
    private static List<List<String>> shownGoods(ExpandableListView list) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        List<List<String>> rows = new ArrayList<>();
        // A null adapter gives an empty result. The last argument to getChildView is true only for
        // a group's final child.
        for (int g = 0; a != null && g < a.getGroupCount(); g++) {
            rows.add(cells(a.getGroupView(g, list.isGroupExpanded(g), null, list), R.id.name, R.id.total));
            // Child rows are read only for expanded groups, which is how the screen would show
            // them.
            for (int c = 0; list.isGroupExpanded(g) && c < a.getChildrenCount(g); c++) {
                rows.add(cells(a.getChildView(g, c, c == a.getChildrenCount(g) - 1, null, list),
                        R.id.name, R.id.price, R.id.num, R.id.money, R.id.profit));
            }
        }
        return rows;
    }

    /** Per brand id, per unit id: {num, money charged (promotion lines free), cost at base price}. */
    private static Map<String, Map<String, double[]>> soldByBrand(List<JsonObject> orders) {
        // LinkedHashMap keeps brands and units in the order they first appear in the orders, and
        // the expected rows rely on that order.
        Map<String, Map<String, double[]>> brands = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                String brand = Records.s(records().byId("goods", Records.s(l, "goodsId")), "brandId");
                // Lines are keyed first by the goods' brandId and then by unitId. The three slots
                // start at zero for every new unit.
                double[] v = brands.computeIfAbsent(brand, k -> new LinkedHashMap<>()).computeIfAbsent(Records.s(l, "unitId"), k -> new double[3]);
                double num = Records.d(l, "num", 0);
                v[0] += num;
                v[1] += "0".equals(Records.s(l, "cuxiao")) ? 0 : num * Records.d(l, "price", 0);
                // The cost is the quantity times the unit's basePrice. A missing price or
                // basePrice counts as 0.
                v[2] += num * Records.d(book().unit(Records.s(l, "unitId")), "basePrice", 0);
            }
        }
        return brands;
    }

    /** One goods row: name, average price, quantity, money (as the float the screens draw), profit. */
    private static List<String> goodsRow(String unitId, double[] v) {
        // The average price is money divided by quantity, or 0 when the quantity is 0. The money
        // is parsed as a float and printed again, so a formatted "12.50" becomes "12.5", as the
        // screens draw it. The profit is money minus cost.
        return Arrays.asList(Records.s(book().goodsOfUnit(unitId), "name"), BossBook.money(v[0] == 0 ? 0 : v[1] / v[0]),
                BossBook.num(v[0]), String.valueOf(Float.parseFloat(BossBook.money(v[1]))), BossBook.money(v[1] - v[2]));
    }

    /** A salesman's sales of a day by brand, the first brand opened. */
    private static List<List<String>> salesOf(String staffId, String day) {
        List<JsonObject> his = new ArrayList<>();
        // Only this salesman's orders of the day are kept, and then grouped by brand.
        for (JsonObject o : book().orders(day, day)) {
            if (Records.eq(o, "staffId", staffId)) {
                his.add(o);
            }
        }
        List<List<String>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, double[]>> b : soldByBrand(his).entrySet()) {
            double total = 0;
            for (double[] v : b.getValue().values()) {
                // A brand's total adds only the charged money of its units, not their profit.
                total += v[1];
            }
            rows.add(Arrays.asList(Records.s(records().byId("brands", b.getKey()), "name"), "共计 " + BossBook.money(total) + "元"));
            // After the first brand's header, rows holds exactly one entry, so only that brand's
            // goods follow it. This matches a list with only its first group expanded.
            if (rows.size() == 1) {
                for (Map.Entry<String, double[]> u : b.getValue().entrySet()) {
                    rows.add(goodsRow(u.getKey(), u.getValue()));
                }
            }
        }
        return rows;
    }

    @Test
    public void salesOfAChosenSalesmanAndTime() {
        BossStaffInfoTodaySaleActivity screen = fromStaffInfo(R.id.saleInfoBtn, BossStaffInfoTodaySaleActivity.class);
        assertEquals("今日销售额", title(screen));
        ExpandableListView list = screen.findViewById(R.id.list);
        // first the first salesman, today, while the salesman picker is up
        Dialog who = ShadowDialog.getLatestDialog();
        Staff first = DBHelper.getStaffByCompanyId(SDApp.getCompanyId()).get(0);
        String today = BossBook.today();
        List<List<String>> firstToday = salesOf(first.getId(), today);
        assertFalse(firstToday.isEmpty());
        AppTestSupport.waitUntil(() -> firstToday.equals(shownGoods(list)));

        // 赵强, today
        ListView staff = who.findViewById(R.id.list);
        int at = 0;
        // The loop scans rows until one holds the name. Without a match it runs past the last row.
        while (!BossScreens.row(staff, at).contains("赵强")) {
            at++;
        }
        shadowOf(staff).performItemClick(at);
        // Picking a row only selects it. The confirm button is what reloads the list for the
        // chosen salesman.
        who.findViewById(R.id.sureBtn).performClick();
        List<List<String>> hisToday = salesOf("3", today);
        assertTrue(!hisToday.equals(firstToday));
        AppTestSupport.waitUntil(() -> hisToday.equals(shownGoods(list)));

        // 赵强, yesterday
        shadowOf(screen).clickMenuItem(R.id.time);
        Dialog times = ShadowDialog.getLatestDialog();
        // Item 1 of the time dialog's list is yesterday, as the title check after confirming
        // shows.
        shadowOf((ListView) times.findViewById(R.id.list)).performItemClick(1);
        times.findViewById(R.id.sureBtn).performClick();
        assertEquals("昨日销售额", title(screen));
        List<List<String>> hisYesterday = salesOf("3", BossBook.daysFromToday(-1));
        assertTrue(!hisYesterday.isEmpty() && !hisYesterday.equals(hisToday));
        AppTestSupport.waitUntil(() -> hisYesterday.equals(shownGoods(list)));
    }

    // ---- a brand's profit detail ----

    @Test
    public void aBrandsGoodsWithTheirProfit() {
        // the brands ranked by this month's profit (finance's 利润排名), its current month
        BossRankProActivity ranks = Robolectric.buildActivity(BossRankProActivity.class).setup().get();
        ViewPager pager = ranks.findViewById(R.id.viewPager);
        // The fragment shown at the pager's current page is the current month's ranking.
        Fragment month = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The fragment's view exists only after it is attached, so the test waits for it before
        // looking up its list.
        AppTestSupport.waitUntil(() -> month.getView() != null);
        ListView brands = month.getView().findViewById(R.id.Boss_pro_listview);
        AppTestSupport.waitUntil(() -> brands.getAdapter().getCount() > 0);
        // The profit cell of the top-ranked brand is kept to compare with the total computed
        // below.
        String rankedProfit = cells(brands.getAdapter().getView(0, null, brands), R.id.profit).get(0);

        BossScreens.tapRow(brands, 0);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossLirunDetailActivity.class.getName(), open.getComponent().getClassName());
        String brandId = open.getStringExtra("brand_id");
        String name = Records.s(records().byId("brands", brandId), "name");
        assertEquals(name, open.getStringExtra("name"));
        assertEquals(BossBook.monthStart(), open.getStringExtra("startTime"));
        BossLirunDetailActivity detail = Robolectric.buildActivity(BossLirunDetailActivity.class, open).setup().get();
        assertEquals(name, title(detail));

        // its goods sold this month: one row a goods and unit; the brand's total is their profit,
        // the figure its ranking row shows
        Map<String, double[]> sold = soldByBrand(book().orders(BossBook.monthStart(), open.getStringExtra("endTime"))).get(brandId);
        List<List<String>> expected = new ArrayList<>();
        double profit = 0;
        for (Map.Entry<String, double[]> u : sold.entrySet()) {
            expected.add(goodsRow(u.getKey(), u.getValue()));
            profit += u.getValue()[1] - u.getValue()[2];
        }
        // The ranking's profit figure must equal the sum over the brand's units of money minus
        // cost.
        assertEquals(rankedProfit, BossBook.money(profit));
        // The brand header goes first, followed by one row per unit, which means the detail list
        // shows its only group expanded.
        expected.add(0, Arrays.asList(name, "共计 " + BossBook.money(profit) + "元"));
        ExpandableListView list = detail.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> expected.equals(shownGoods(list)));
    }
}
