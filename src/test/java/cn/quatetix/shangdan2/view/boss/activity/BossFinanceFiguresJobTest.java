/*
 * Checks the boss finance screens against figures the test derives itself from the records,
 * through a BossBook for company "1". Static helpers open the screens as a user would: finance
 * goes through the main drawer, tapBar taps one of this month's bars and returns the intent it
 * starts, ranking opens the sales ranking, and pick answers the date dialog on top. goodsSold and
 * the loops inside the tests recompute sales, costs, owed credit and deposits. Each assertion then
 * compares screen text with those figures, formatted by the same BossBook helpers. Every screen
 * loads asynchronously, so each test polls with waitUntil before reading rows.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.bar.HorizontalValueBar;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * The figures the finance screen (drawer's 财务情况) opens: the goods sales ranking (商品销量排名), and
 * from this month's bars the display costs (陈列费用), the credit still owed (未收欠款) and the
 * pre-deposits (预存款); an order owed on shows its goods (赊欠详情): the finance screen's credit list
 * opens nothing, so the detail is reached from the home menu's 赊欠情况 lists, which open it.
 */
@RunWith(RobolectricTestRunner.class)
public class BossFinanceFiguresJobTest {

    /**
     * Rebuilt in setUp over the freshly reset records, which the app's screens also read, so the
     * expected figures come from the same data.
     */
    BossBook book;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        book = new BossBook(BossScreens.records(), "1");
    }

    /** The finance screen as the drawer's 财务情况 opens it. */
    static BossCWInfoActivity finance() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // Item 2 of the drawer list opens the finance screen. performItemClick is given the row's
        // view, so the list must already be laid out by setup().
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossCWInfoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BossCWInfoActivity.class, open).setup().get();
    }

    /** Taps this month's bar row once its figures are in; the screen it opens. */
    static Intent tapBar(BossCWInfoActivity cw, int row) {
        ViewPager pager = cw.findViewById(R.id.viewPager);
        // Page 12 of the pager is taken as this month's page, and its bar chart is searched for
        // inside that fragment's view.
        HorizontalValueBar bars = BossFinanceTest.find(((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(12).getView());
        final Intent[] started = new Intent[1];
        // The tap is repeated inside the wait because the bars have no rows until the figures
        // arrive, and a tap before then starts nothing. The loop ends at the first tap that starts
        // a screen.
        AppTestSupport.waitUntil(() -> {
            BossFinanceTest.tapRow(bars, row);
            started[0] = shadowOf(cw.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        // Each bar screen is opened for this month, so its startTime must be the month's first
        // day.
        assertEquals(BossBook.monthStart(), started[0].getStringExtra("startTime"));
        return started[0];
    }

    static String monthEnd() {
        Calendar c = Calendar.getInstance();
        // Keeps today's year-and-month prefix (its first eight characters, as yyyy-MM-) and
        // appends the month's last day, zero-padded. In a 28-day month the suffix is 28, in a
        // 31-day month 31.
        return BossBook.today().substring(0, 8) + String.format("%02d", c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The ranking screen as the finance screen's 商品销量排名 opens it. */
    static BossCWNumsActivity ranking() {
        finance().findViewById(R.id.saleNum).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossCWNumsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BossCWNumsActivity.class, open).setup().get();
    }

    /** The page of a ranking tab (0 brands, 1 goods). */
    static View tab(BossCWNumsActivity nums, int k) {
        ViewPager pager = nums.findViewById(R.id.viewPager);
        // The page's view is read from the fragment the adapter returns for k, and is the root the
        // row and total lookups search.
        return ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(k).getView();
    }

    static ListView list(View page) {
        // The ranking lists sit inside a pull-to-refresh wrapper, and the adapter and rows belong
        // to the inner ListView.
        return ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
    }

    /** Sales and cost per goods of the orders in [from, to], highest sales first. */
    Map<String, double[]> goodsSold(String from, String to) {
        Map<String, double[]> goods = new LinkedHashMap<>();
        for (JsonObject o : book.orders(from, to)) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                // Each goods id gets a two-slot array: [0] sums sales as num × price, and [1] sums
                // cost as num × the unit's basePrice. For example, 3 at price 5 with basePrice 4
                // adds 15 to sales and 12 to cost.
                double[] v = goods.computeIfAbsent(Records.s(g, "goodsId"), k -> new double[2]);
                v[0] += Records.d(g, "num", 0) * Records.d(g, "price", 0);
                v[1] += Records.d(g, "num", 0) * Records.d(book.unit(Records.s(g, "unitId")), "basePrice", 0);
            }
        }
        List<String> ids = new ArrayList<>(goods.keySet());
        // Comparing q before p sorts by sales, highest first. List.sort is stable, so goods with
        // equal sales keep the order they were first met.
        ids.sort((p, q) -> Double.compare(goods.get(q)[0], goods.get(p)[0]));
        // Rebuilt into a LinkedHashMap so callers can take the top goods as the first key.
        Map<String, double[]> sorted = new LinkedHashMap<>();
        for (String id : ids) {
            sorted.put(id, goods.get(id));
        }
        return sorted;
    }

    @Test
    public void goodsRankedBySalesThisMonth() {
        BossCWNumsActivity nums = ranking();
        // The ranking opens on tab 1, the goods tab, not on brands.
        assertEquals(1, ((ViewPager) nums.findViewById(R.id.viewPager)).getCurrentItem());
        View page = tab(nums, 1);
        ListView list = list(page);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // the month's goods by sales: the top one's sales, cost, profit and share of the profit
        Map<String, double[]> goods = goodsSold(BossBook.monthStart(), monthEnd());
        // Profit is summed over all goods. The top row's share is its profit × 100 / this total: a
        // profit of 30 out of 120 shows 25, formatted by SDApp.df, followed by %.
        double profit = 0;
        for (double[] v : goods.values()) {
            profit += v[0] - v[1];
        }
        // One row for each goods sold this month.
        assertEquals(goods.size(), list.getAdapter().getCount());
        String top = goods.keySet().iterator().next();
        double[] v = goods.get(top);
        assertEquals(Arrays.asList(book.goodsName(top), BossBook.money(v[0]), BossBook.money(v[1]),
                BossBook.money(v[0] - v[1]), SDApp.df.format((v[0] - v[1]) * 100 / profit) + "%"), BossScreens.row(list, 0));
        // tv_out_all must show the profit summed over every goods, not just the top row's.
        assertEquals(BossBook.money(profit), ((TextView) page.findViewById(R.id.tv_out_all)).getText().toString());
    }

    /** Picks a day in the date dialog on top and confirms it. */
    static void pick(String day) {
        // Takes the newest dialog, so a date dialog must already be open. The first confirm itself
        // opens the end-date dialog, so two picks in a row need only one menu click.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence the minus one. The day string must be in yyyy-MM-dd
        // form for these substrings to work.
        d.getDatePicker().updateDate(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8, 10)));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirm posted, such as opening the next dialog or
        // starting the reload.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rankingForAPickedPeriodWhichMustNotEndBeforeItStarts() {
        BossCWNumsActivity nums = ranking();
        ListView goods = list(tab(nums, 1));
        ListView brands = list(tab(nums, 0));
        AppTestSupport.waitUntil(() -> goods.getAdapter().getCount() > 0 && brands.getAdapter().getCount() > 0);
        // Yesterday through today. The expected ranking is recomputed over the same period, so the
        // first row can be matched by its goods name.
        String from = BossBook.daysFromToday(-1);
        String to = BossBook.today();
        Map<String, double[]> sold = goodsSold(from, to);
        String top = sold.keySet().iterator().next();

        shadowOf(nums).clickMenuItem(R.id.action_history);
        // The first pick sets the start and the second sets the end.
        pick(from);
        pick(to);
        AppTestSupport.waitUntil(() -> goods.getAdapter().getCount() == sold.size()
                && BossScreens.row(goods, 0).get(0).equals(book.goodsName(top)));
        assertEquals(BossBook.money(sold.get(top)[0]), BossScreens.row(goods, 0).get(1));

        // an end before the start is refused and the figures stay
        shadowOf(nums).clickMenuItem(R.id.action_history);
        // Reopened with the dates swapped: the later day is picked as the start and the earlier
        // one as the end. The refusal arrives as the toast text, and the rows from before stay.
        pick(to);
        assertEquals("结束时间不能大于开始时间", AppTestSupport.toastAfter(() -> pick(from)));
        assertEquals(BossBook.money(sold.get(top)[0]), BossScreens.row(goods, 0).get(1));
    }

    @Test
    public void aPeriodWithoutSalesEmptiesTheRanking() {
        BossCWNumsActivity nums = ranking();
        View goodsPage = tab(nums, 1);
        View brandsPage = tab(nums, 0);
        ListView goods = list(goodsPage);
        ListView brands = list(brandsPage);
        AppTestSupport.waitUntil(() -> goods.getAdapter().getCount() > 0 && brands.getAdapter().getCount() > 0);

        // nothing was sold then: the rows and totals of the month go
        shadowOf(nums).clickMenuItem(R.id.action_history);
        // An early period in which the records hold no orders, so both tabs must empty.
        pick("2001-01-01");
        pick("2001-01-02");
        AppTestSupport.waitUntil(() -> goods.getAdapter().getCount() == 0 && brands.getAdapter().getCount() == 0);
        // With no rows, ll_zongji is hidden on both pages.
        assertEquals(View.GONE, goodsPage.findViewById(R.id.ll_zongji).getVisibility());
        assertEquals(View.GONE, brandsPage.findViewById(R.id.ll_zongji).getVisibility());
    }

    @Test
    public void displayCostsOfTheMonth() {
        // Bar row 2 opens the month's display-cost screen.
        Intent open = tapBar(finance(), 2);
        assertEquals(BossMonthCLFYActivity.class.getName(), open.getComponent().getClassName());
        BossMonthCLFYActivity clfy = Robolectric.buildActivity(BossMonthCLFYActivity.class, open).setup().get();
        ListView list = clfy.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);

        // the displays running this month: what was agreed, what was paid, the goods given for them
        double agreed = 0;
        double paid = 0;
        Map<String, double[]> given = new LinkedHashMap<>();
        for (JsonObject dsp : book.displays()) {
            // A display counts when its start–end span overlaps this month, so one that began in
            // an earlier month still counts.
            if (BossBook.overlaps(Records.s(dsp, "start"), Records.s(dsp, "end"), BossBook.monthStart(), monthEnd())) {
                agreed += Records.d(dsp, "money", 0);
                paid += Records.d(dsp, "paid", 0);
                for (JsonElement c : Records.arr(dsp, "cash")) {
                    for (JsonElement e : Records.arr(c.getAsJsonObject(), "goods")) {
                        JsonObject g = e.getAsJsonObject();
                        // Goods given out are valued at the unit's price, not at the basePrice
                        // used for sales cost. Per goods, [0] is the count given and [1] its
                        // value: 2 of a unit priced 6 adds 2 and 12.
                        JsonObject unit = book.unit(Records.s(g, "cv_id"));
                        double[] v = given.computeIfAbsent(Records.s(g, "goods_id"), k -> new double[2]);
                        v[0] += Records.d(g, "num", 0);
                        v[1] += Records.d(g, "num", 0) * Records.d(unit, "price", 0);
                    }
                }
            }
        }
        // Each label and its amount share one TextView, split by a newline, so the whole text is
        // compared.
        assertEquals("本月兑付总额\n" + BossBook.money(agreed) + "元", ((TextView) clfy.findViewById(R.id.totalValue)).getText().toString());
        assertEquals("本月兑付现金\n" + BossBook.money(paid) + "元", ((TextView) clfy.findViewById(R.id.totalMoney)).getText().toString());
        // One row for each goods given. The first one met while walking the displays must be the
        // screen's row 0.
        assertEquals(given.size(), list.getAdapter().getCount());
        String first = given.keySet().iterator().next();
        assertEquals(Arrays.asList(book.goodsName(first), BossBook.num(given.get(first)[0]), BossBook.money(given.get(first)[1])),
                BossScreens.row(list, 0));
    }

    @Test
    public void creditStillOwedOnTheMonthsOrders() {
        // Bar row 4 opens the credit screen.
        Intent open = tapBar(finance(), 4);
        assertEquals(BossSheqianActivity.class.getName(), open.getComponent().getClassName());
        BossSheqianActivity sq = Robolectric.buildActivity(BossSheqianActivity.class, open).setup().get();
        ListView list = sq.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // one row an order of the month still owed on, oldest first: its shop and what it owes
        List<JsonObject> owing = new ArrayList<>();
        for (JsonObject o : book.orders(BossBook.monthStart(), monthEnd())) {
            // Only orders with something still owed get a row; orders that are fully paid are left
            // out.
            if (book.owed(o) > 0) {
                owing.add(o);
            }
        }
        // Oldest first, by comparing the time strings, which orders correctly only while all of
        // them share one zero-padded format.
        owing.sort((x, y) -> Records.s(x, "time").compareTo(Records.s(y, "time")));
        assertEquals(owing.size(), list.getAdapter().getCount());
        for (int k = 0; k < owing.size(); k++) {
            List<String> row = BossScreens.row(list, k);
            // Each row must contain its shop's name and the amount owed; their positions in the
            // row are not checked.
            assertTrue(row.toString(), row.contains(book.shopName(Records.s(owing.get(k), "shopId")))
                    && row.contains(BossBook.money(book.owed(owing.get(k)))));
        }
    }

    @Test
    public void preDepositsPerSalesmanThisMonth() {
        // the seed deposit with 200 of it still to collect: what was collected counts
        BossScreens.records().byId("deposits", "1").addProperty("owing", 200);
        Intent open = tapBar(finance(), 5);
        assertEquals(BossMonthYckActivity.class.getName(), open.getComponent().getClassName());
        BossMonthYckActivity yck = Robolectric.buildActivity(BossMonthYckActivity.class, open).setup().get();
        ListView list = yck.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);

        Map<String, Double> byStaff = new LinkedHashMap<>();
        for (JsonObject y : book.yucun(BossBook.monthStart(), monthEnd())) {
            // merge adds up the deposits that share a staffId. The LinkedHashMap keeps the first
            // staff met as the one checked against row 0.
            byStaff.merge(Records.s(y, "staffId"), Records.d(y, "hdMoney", 0) - Records.d(y, "owing", 0), Double::sum);
        }
        assertEquals(byStaff.size(), list.getAdapter().getCount());
        String staff = byStaff.keySet().iterator().next();
        assertEquals(Arrays.asList(book.staffName(staff), BossBook.money(byStaff.get(staff))), BossScreens.row(list, 0));
    }

    @Test
    public void owedOrderShowsItsMoneyAndGoods() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 5);
        // Cell 4 leads to the credit lists, first by staff and then by order, and the order rows
        // open the detail screen.
        BossScreens.tapRow(grid, 4);
        BossTodaySheqianActivity today = Robolectric.buildActivity(BossTodaySheqianActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView staff = today.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> staff.getAdapter() != null && staff.getAdapter().getCount() > 0);
        BossScreens.tapRow(staff, 0);
        BossTodaySheqianListActivity orders = Robolectric.buildActivity(BossTodaySheqianListActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView list = orders.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        BossScreens.tapRow(list, 0);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossSheqianDetailActivity.class.getName(), open.getComponent().getClassName());

        BossSheqianDetailActivity detail = Robolectric.buildActivity(BossSheqianDetailActivity.class, open).setup().get();
        LinearLayout root = detail.findViewById(R.id.rootView);
        AppTestSupport.waitUntil(() -> root.getChildCount() > 0);
        // The order is looked up by the id extra the list put in the intent, so the expectations
        // follow whichever order was in the first row.
        JsonObject order = BossScreens.records().byId("orders", open.getStringExtra("id"));
        assertEquals("店铺名称：" + book.shopName(Records.s(order, "shopId")), text(detail, R.id.shopName));
        assertEquals(BossBook.money(BossBook.total(order)) + "元", text(detail, R.id.shouldMoney));
        // Paid is the total less what is still owed: a total of 100 with 30 owed shows 70元.
        assertEquals(BossBook.money(BossBook.total(order) - book.owed(order)) + "元", text(detail, R.id.actualMoney));
        assertEquals(BossBook.money(book.owed(order)) + "元", text(detail, R.id.qiankuanMoney));
        // the goods sold, then under 促销品信息 those given free
        List<String> sold = new ArrayList<>();
        List<String> free = new ArrayList<>();
        // Goods whose cuxiao is "0" count as free and all others as sold; both lists keep the
        // order of the record.
        for (JsonElement e : Records.arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            ("0".equals(Records.s(g, "cuxiao")) ? free : sold).add(book.goodsName(Records.s(g, "goodsId")));
        }
        // The goods list sits in the first child of rootView, which only has children once the
        // detail has loaded.
        ListView goods = root.getChildAt(0).findViewById(R.id.list);
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < goods.getAdapter().getCount(); k++) {
            shown.add(BossScreens.row(goods, k).get(0));
        }
        List<String> expected = new ArrayList<>(sold);
        // The 促销品信息 heading row is expected only when at least one free goods exists.
        if (!free.isEmpty()) {
            expected.add("促销品信息");
            expected.addAll(free);
        }
        assertEquals(expected, shown);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
