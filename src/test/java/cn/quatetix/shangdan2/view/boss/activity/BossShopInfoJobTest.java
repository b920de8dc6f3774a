/*
 * Drives the boss's 店铺情况 screens in Robolectric and checks each list against figures recomputed
 * from the backend records through a BossBook. Each test starts from a fresh, logged-in state and
 * clicks the real buttons. It then takes the Intent the click started and builds the next activity
 * from it by hand. Before reading rows it waits for that screen's list to fill. Expected values
 * are kept in sorted maps and sets, so row order only matters where a test taps a particular row.
 * The helpers shopInfo and shopDetail share the path main screen → 店铺情况 → sales ranking, so every
 * test that starts from a shop's detail repeats that navigation.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

/**
 * One shop as the boss sees it, from 店铺情况: the goods by the shops that bought them and one goods'
 * shops; a shop's display payments and its month's figures; the sales ranking narrowed by the filter
 * screen; the competitor news list (its row on 店铺情况 is hidden, so it is started directly).
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopInfoJobTest {

    /**
     * Recomputes what each screen should show from the records; it is rebuilt in setUp, after the
     * reset and the login.
     */
    private BossBook book;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        // Built after freshStart, so its queries read this test's records.
        book = new BossBook(BossScreens.records(), "1");
    }

    @Test
    public void goodsByTheirShopsThenTheShopsOfOneGoods() {
        // Under Robolectric the click only records a started Intent; the next activity is built
        // from that Intent with setup(), which runs it through create, start and resume.
        shopInfo().findViewById(R.id.produce).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopProduceActivity.class.getName(), open.getComponent().getClassName());
        BossShopProduceActivity produce = Robolectric.buildActivity(BossShopProduceActivity.class, open).setup().get();
        // the single-goods 查看 belongs to the hidden single-goods panel: nothing to open before a search
        assertFalse(produce.mLook.isShown());

        // today's goods, each with the number of shops that bought it
        Map<String, Set<String>> shopsOf = new HashMap<>();
        // Groups today's order lines by goods and keeps the distinct shop ids. For example, goods
        // bought in three orders from shops 1, 1 and 2 gives the set {1, 2}, which the row should
        // show as 2.
        for (JsonObject o : book.orders(BossBook.today(), BossBook.today())) {
            for (JsonElement e : Records.arr(o, "goods")) {
                shopsOf.computeIfAbsent(Records.s(e.getAsJsonObject(), "goodsId"), k -> new HashSet<>())
                        .add(Records.s(o, "shopId"));
            }
        }
        // Keyed by goods name in a TreeMap so the comparison ignores row order; two goods sharing
        // a name would collapse into one entry.
        Map<String, String> want = new TreeMap<>();
        for (Map.Entry<String, Set<String>> e : shopsOf.entrySet()) {
            want.put(book.goodsName(e.getKey()), String.valueOf(e.getValue().size()));
        }
        ViewPager pager = produce.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // The all-goods list is the pager adapter's second page view, read straight from its
        // viewLists.
        ListView all = (ListView) ((BossShopProduceActivity.ListPageAdapter) pager.getAdapter()).viewLists.get(1);
        // The list is filled asynchronously, so nothing is read until it has one row per expected
        // goods.
        AppTestSupport.waitUntil(() -> all.getAdapter().getCount() == want.size());
        Map<String, String> shown = new TreeMap<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so rows are read without the
            // list laying them out.
            View row = all.getAdapter().getView(i, null, all);
            shown.put(text(row, R.id.item_shopproduce_name), text(row, R.id.item_shopproduce_num));
        }
        assertEquals(want, shown);

        // the first (most shops) opens the shops that bought it
        View first = all.getAdapter().getView(0, null, all);
        // Whatever goods the first row holds, the checks below follow that goods' own id, so they
        // hold even if the order of the rows changes.
        String goods = text(first, R.id.item_shopproduce_name);
        first.findViewById(R.id.item_shopproduce_look).performClick();
        Intent outletsIntent = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopOutletsActivity.class.getName(), outletsIntent.getComponent().getClassName());
        BossShopOutletsActivity outlets = Robolectric.buildActivity(BossShopOutletsActivity.class, outletsIntent).setup().get();
        // The expected buyers are looked up by the id in the "goodid" extra, not by the displayed
        // name.
        String goodsId = outletsIntent.getStringExtra("goodid");
        assertEquals(goods, book.goodsName(goodsId));
        Set<String> buyers = shopsOf.get(goodsId);
        // The title carries the number of distinct buying shops.
        assertEquals("铺市网点(" + buyers.size() + ")", outlets.getSupportActionBar().getTitle().toString());
        ListView list = outlets.findViewById(R.id.shopoutlets_list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == buyers.size());
        // Names are compared as sorted sets, so two buyers with the same shop name count once.
        Set<String> names = new TreeSet<>();
        for (String id : buyers) {
            names.add(book.shopName(id));
        }
        Set<String> rows = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.shopoutlets_name));
        }
        assertEquals(names, rows);
        BossScreens.tapRow(list, 0);
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row is rebuilt with getView and compared with the name in the "shop"
        // Parcelable that the detail screen receives.
        assertEquals(text(list.getAdapter().getView(0, null, list), R.id.shopoutlets_name),
                ((Shop) detail.getParcelableExtra("shop")).getName());
    }

    @Test
    public void aShopsDisplayPayments() {
        BossShopDetailActivity shop = shopDetail("好又多便利店");
        // The shop's id comes from the Parcelable the ranking passed, and is used to filter the
        // display records.
        String shopId = ((Shop) shop.getIntent().getParcelableExtra("shop")).getId();
        shop.findViewById(R.id.cldfBtn).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossCLDFActivity.class.getName(), open.getComponent().getClassName());
        BossCLDFActivity cldf = Robolectric.buildActivity(BossCLDFActivity.class, open).setup().get();

        // the shop's display and the one payment on it so far, as one row
        List<JsonObject> displays = BossScreens.records().where("displays", d -> Records.eq(d, "shopId", shopId));
        // The seed records hold exactly one display for this shop; the payment read next is the
        // first log of its first cash entry.
        assertEquals(1, displays.size());
        JsonObject display = displays.get(0);
        JsonObject paid = display.getAsJsonArray("cash").get(0).getAsJsonObject().getAsJsonArray("logs").get(0).getAsJsonObject();
        ListView list = cldf.findViewById(R.id.listView);
        // A single row is expected: the one payment.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(book.staffName(Records.s(display, "staffId")), text(row, R.id.staff));
        assertEquals(Records.s(paid, "time"), text(row, R.id.time));
        BossScreens.tapRow(list, 0);
        Intent order = AppTestSupport.nextStartedActivity();
        assertEquals(SaleOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The row's order id and the payment's total, formatted by BossBook.money, travel to the
        // order detail as the "orderId" and "total" extras.
        assertEquals(text(row, R.id.orderId), order.getStringExtra("orderId"));
        assertEquals(BossBook.money(Records.d(paid, "total", 0)), order.getStringExtra("total"));

        // the payment's detail: the shop, when and how it was paid, and what
        SaleOrderDetailActivity detail = Robolectric.buildActivity(SaleOrderDetailActivity.class, order).setup().get();
        // The detail header loads later; the shop name line signals that it has come, and the
        // other fields are then read without waiting.
        AppTestSupport.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.shopName).equals("店铺名称 : 好又多便利店"));
        assertEquals("订单时间 : " + Records.s(paid, "time"), text(detail.getWindow().getDecorView(), R.id.time));
        assertEquals("备注信息 : " + Records.s(paid, "remark"), text(detail.getWindow().getDecorView(), R.id.remark));
        // The total here is the number as Java string concatenation prints it, followed by 元, not
        // the BossBook.money format.
        assertEquals(Records.d(paid, "total", 0) + "元", text(detail.getWindow().getDecorView(), R.id.total));
    }

    @Test
    public void aShopsMonthPerSalesmanAndGoods() {
        BossShopDetailActivity shop = shopDetail("好又多便利店");
        String shopId = ((Shop) shop.getIntent().getParcelableExtra("shop")).getId();
        shop.findViewById(R.id.monthBtn).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopMonthActivity.class.getName(), open.getComponent().getClassName());
        BossShopMonthActivity month = Robolectric.buildActivity(BossShopMonthActivity.class, open).setup().get();

        // First pass over this month's orders (monthStart to today) for this shop. It sums the
        // totals, counts orders per salesman name, and collects goods names.
        double total = 0;
        Map<String, Integer> orders = new TreeMap<>();
        Set<String> goods = new TreeSet<>();
        for (JsonObject o : book.orders(BossBook.monthStart(), BossBook.today())) {
            if (Records.eq(o, "shopId", shopId)) {
                total += BossBook.total(o);
                orders.merge(book.staffName(Records.s(o, "staffId")), 1, Integer::sum);
                for (JsonElement e : Records.arr(o, "goods")) {
                    // Lines whose cuxiao is "0" are left out of the goods page's expected names.
                    if (!"0".equals(Records.s(e.getAsJsonObject(), "cuxiao"))) {
                        goods.add(book.goodsName(Records.s(e.getAsJsonObject(), "goodsId")));
                    }
                }
            }
        }
        // Guards against a vacuous pass on a shop with no sales this month. The expected text
        // below takes new BigDecimal(total), which is the double's exact binary value, truncated
        // to one decimal. So 123.46 gives 123.4, and a sum stored just under 84.3 gives 84.2.
        assertTrue(total > 0);
        // The month screen's pager holds three fragments: salesmen (0), goods (1) and promotion
        // goods (2); each is read through its view.
        BaseFragmentPagerAdapter pages = (BaseFragmentPagerAdapter) ((ViewPager) month.findViewById(R.id.viewpager)).getAdapter();
        View staffPage = pages.getItem(0).getView();
        ListView staff = staffPage.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> staff.getAdapter().getCount() == orders.size());
        Map<String, Integer> shown = new TreeMap<>();
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            View row = staff.getAdapter().getView(i, null, staff);
            // The orderNum text must parse as an int; anything else makes the test fail with
            // NumberFormatException.
            shown.put(text(row, R.id.staff), Integer.parseInt(text(row, R.id.orderNum)));
        }
        assertEquals(orders, shown);
        // the total cut to one decimal
        assertEquals("本月销售总额\n" + new BigDecimal(total).setScale(1, RoundingMode.DOWN),
                text(staffPage, R.id.totalValue));

        ListView goodsList = pages.getItem(1).getView().findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> goodsList.getAdapter().getCount() > 0);
        Set<String> goodsShown = new TreeSet<>();
        for (int i = 0; i < goodsList.getAdapter().getCount(); i++) {
            String name = text(goodsList.getAdapter().getView(i, null, goodsList), R.id.name);
            // Each row shows the goods name followed by a parenthesised part, and only the text
            // before the first '(' is compared. A row without '(' makes substring throw.
            goodsShown.add(name.substring(0, name.indexOf('(')));
        }
        assertEquals(goods, goodsShown);

        // the promotion goods given, valued at cost, cut to one decimal
        double given = 0;
        // Second pass over the same orders, summing book.promotion for each of this shop's orders.
        for (JsonObject o : book.orders(BossBook.monthStart(), BossBook.today())) {
            if (Records.eq(o, "shopId", shopId)) {
                given += book.promotion(o);
            }
        }
        // Guards against a vacuous pass when no promotion goods were given this month.
        assertTrue(given > 0);
        View cxpPage = pages.getItem(2).getView();
        ListView cxpList = cxpPage.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> cxpList.getAdapter().getCount() > 0);
        // Same one-decimal truncation as the sales total.
        assertEquals("本月促销品总额\n" + new BigDecimal(given).setScale(1, RoundingMode.DOWN), text(cxpPage, R.id.totalValue));
    }

    @Test
    public void theRankingNarrowedToOneAreaByTheFilterScreen() {
        shopInfo().findViewById(R.id.shopsaleleve).performClick();
        BossShopSaleLevelActivity ranking = Robolectric.buildActivity(BossShopSaleLevelActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView list = ranking.findViewById(R.id.list);
        // Waits for the unfiltered ranking first, so the filter result below lands on a loaded
        // list.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);

        // The filter screen is opened from the options menu item R.id.screen.
        shadowOf(ranking).clickMenuItem(R.id.screen);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopSaleScreenActivity.class.getName(), open.getComponent().getClassName());
        BossShopSaleScreenActivity screen = Robolectric.buildActivity(BossShopSaleScreenActivity.class, open).setup().get();
        // the options from the local records are read
        AppTestSupport.waitUntil(() -> screen.curProduct != null);
        // the grid sizes itself from the items its last layout counted (none on the first pass), so
        // it shows them from the next layout on, as a window's later passes give it
        RecyclerView cells = screen.findViewById(R.id.rcv);
        cells.requestLayout();
        AppTestSupport.waitUntil(() -> cells.getChildCount() > 0);
        // Adapter position 1 must be the 区域 cell. findViewHolderForAdapterPosition gives null
        // before layout, which is why the test waits for children above.
        View area = cells.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("区域", ((TextView) area.findViewById(R.id.tv_name)).getText().toString());
        area.performClick();
        // The tap on the area cell opens the dialog of districts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView areas = dialog.findViewById(R.id.list);
        // The district record supplies the id that the expected shops are matched on.
        JsonObject district = BossScreens.records().where("districts", d -> Records.eq(d, "name", "市北区")).get(0);
        // Every row containing the district name is tapped, so more than one such row would all be
        // toggled.
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (BossScreens.row(areas, i).contains("市北区")) {
                BossScreens.tapRow(areas, i);
            }
        }
        // The dialog's confirm comes before the screen's save; the save must finish the screen
        // with RESULT_OK.
        dialog.findViewById(R.id.sureBtn).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Robolectric does not carry the result back by itself, so the screen's result Intent is
        // handed to the ranking as the answer to the `open` request.
        shadowOf(ranking).receiveResult(open, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Set<String> want = new TreeSet<>();
        // Expected names are the shops of this month's orders whose disId is the district's id; a
        // TreeSet counts a shop with several orders once.
        for (JsonObject o : book.orders(BossBook.monthStart(), BossBook.today())) {
            JsonObject s = BossScreens.records().byId("shops", Records.s(o, "shopId"));
            if (Records.eq(s, "disId", Records.s(district, "id"))) {
                want.add(Records.s(s, "name"));
            }
        }
        // Ensures the filter has something to show and the comparison is not vacuous.
        assertTrue(want.size() > 0);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == want.size());
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A ranking row's first text is a rank, ". ", then the shop name; only the part after
            // ". " is compared.
            String title = BossScreens.row(list, i).get(0);
            shown.add(title.substring(title.indexOf(". ") + 2));
        }
        assertEquals(want, shown);
    }

    @Test
    public void competitorNewsRowsOpenTheirDetail() {
        // hidden on 店铺情况
        assertEquals(View.GONE, shopInfo().findViewById(R.id.action).getVisibility());
        // Started without an Intent, because its entry row on 店铺情况 is GONE.
        BossShopActionActivity news = Robolectric.buildActivity(BossShopActionActivity.class).setup().get();
        ListView list = news.findViewById(R.id.shopoutlets_list);
        // The seed records give three news rows; the last one is tapped.
        assertEquals(3, list.getAdapter().getCount());
        BossScreens.tapRow(list, 2);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopActionInfoActivity.class.getName(), open.getComponent().getClassName());
        BossShopActionInfoActivity info = Robolectric.buildActivity(BossShopActionInfoActivity.class, open).setup().get();
        assertEquals("竞品动态", info.getSupportActionBar().getTitle().toString());
    }

    /** 店铺情况 from the boss's main screen, once the shops and the user's settings are kept. */
    private BossShopInfoActivity shopInfo() {
        // The main screen must exist first, because it is what fills the local shop list and the
        // user config.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The expected count is taken from the records, for companyId "1".
        int shops = BossScreens.records().where("shops", s -> Records.eq(s, "companyId", "1")).size();
        // Waits until the local DB holds every one of those shops for SDApp's company and the user
        // config is loaded, before opening 店铺情况.
        AppTestSupport.waitUntil(() -> DBHelper.getShopList(SDApp.getCompanyId()).size() == shops
                && SDApp.getUserConfig() != null);
        main.findViewById(R.id.shopInfoBtn).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopInfoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BossShopInfoActivity.class, open).setup().get();
    }

    /** A shop's detail through 店铺情况's sales ranking. */
    private BossShopDetailActivity shopDetail(String name) {
        shopInfo().findViewById(R.id.shopsaleleve).performClick();
        BossShopSaleLevelActivity ranking = Robolectric.buildActivity(BossShopSaleLevelActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView list = ranking.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // The row's first text ends with the shop name after its rank prefix, so matching uses
        // endsWith.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (BossScreens.row(list, i).get(0).endsWith(name)) {
                BossScreens.tapRow(list, i);
            }
        }
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BossShopDetailActivity.class, open).setup().get();
    }

    /**
     * Fails with a ClassCastException or a NullPointerException if the id is missing or is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
