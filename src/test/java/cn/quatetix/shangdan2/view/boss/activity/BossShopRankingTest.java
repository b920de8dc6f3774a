/*
 * Drives the boss's shop sales ranking from the main screen. The first test follows the ranking
 * into one shop's detail, checks the owed total against BossBook sums over the records, and opens
 * the shop's sales report. The second test stops the backend while a second page of the ranking is
 * being loaded. It then restarts the backend and checks that the next tap asks for that same page.
 * shopsSellingToday adds shops whose sales outrank every shop in the records, so the first page's
 * contents can be known ahead of time.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.BossBook;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Shops: 店铺情况 -> 客户销售排行 -> a shop's detail with its figures and reports. */
@RunWith(RobolectricTestRunner.class)
public class BossShopRankingTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void rankingThenAShopsDetail() {
        // the main screen keeps the company's shops for the lists
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The main screen loads shops asynchronously; waiting for shop "4" makes sure the lists
        // below can resolve shop names.
        AppTestSupport.waitUntil(() -> cn.quatetix.shangdan2.db.DBHelper.getShopById("4") != null);
        main.findViewById(R.id.shopInfoBtn).performClick();
        Intent info = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopInfoActivity.class.getName(), info.getComponent().getClassName());
        BossShopInfoActivity shops = Robolectric.buildActivity(BossShopInfoActivity.class, info).setup().get();
        shops.findViewById(R.id.shopsaleleve).performClick();
        Intent open = AppTestSupport.nextStartedActivity();

        BossShopSaleLevelActivity ranking = Robolectric.buildActivity(BossShopSaleLevelActivity.class, open).setup().get();
        ListView list = ranking.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // highest sales first; 销售额 ↓ switches to lowest first
        List<String> top = BossScreens.row(list, 0);
        // The book is built from the records before any screen changes them, and it supplies the
        // owed amounts expected further down.
        BossBook book = new BossBook(BossScreens.records(), "1");
        // The first column carries the rank prefix, and the second column is the sales figure,
        // parsed as a number.
        assertTrue(top.toString(), top.get(0).startsWith("1. "));
        double first = Double.parseDouble(top.get(1));
        double second = Double.parseDouble(BossScreens.row(list, 1).get(1));
        assertTrue(first >= second);
        ranking.findViewById(R.id.orderView).performClick();
        // After orderView is tapped, the top row should hold the smallest figure, so its value can
        // be no more than the one that was second in descending order.
        AppTestSupport.waitUntil(() -> Double.parseDouble(BossScreens.row(list, 0).get(1)) <= second);

        // 好又多便利店's detail: this month's sales and what it owes
        int row = -1;
        // The last row whose name column ends with the shop's name is the one chosen; if no row
        // matches, row stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (BossScreens.row(list, i).get(0).endsWith("好又多便利店")) {
                row = i;
            }
        }
        BossScreens.tapRow(list, row);
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        BossShopDetailActivity shop = Robolectric.buildActivity(BossShopDetailActivity.class, detail).setup().get();
        assertEquals("好又多便利店", ((TextView) shop.findViewById(R.id.shopName)).getText().toString());
        TextView owed = shop.findViewById(R.id.qiankuan);
        AppTestSupport.waitUntil(() -> owed.getText().length() > 0);
        double due = 0;
        // Expected arrears are the sum of BossBook.owed over every order of shop "1", formatted
        // with BossBook.money to match the qiankuan text.
        for (com.google.gson.JsonObject o : book.orders(null, null)) {
            if ("1".equals(backend.Records.s(o, "shopId"))) {
                due += book.owed(o);
            }
        }
        assertEquals(BossBook.money(due), owed.getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.lastVisit)).getText().toString().contains("李明"));
        // its sales report
        shop.findViewById(R.id.xlbgBtn).performClick();
        assertEquals(BossXLBGActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadMoreLostToTheNetworkIsAskedForAgainOnTheNextTap() throws Exception {
        shopsSellingToday(21);
        BossShopSaleLevelActivity ranking = Robolectric.buildActivity(BossShopSaleLevelActivity.class).setup().get();
        ListView list = ranking.findViewById(R.id.list);
        View more = ranking.findViewById(R.id.moreBtn);
        // With 21 shops, the first page holds 20 rows and shows the load-more button because more
        // rows remain.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 20 && more.getVisibility() == View.VISIBLE);
        // the network drops as 加载更多 asks for the second page
        int port = BackendServer.port();
        // The port is kept so the server can come back on the same address the app is already
        // using.
        BackendServer.stop();
        assertEquals("网络连接失败,请检查网络", AppTestSupport.toastAfter(more::performClick));
        // back again (the stand-in restarts from the seed, so the shops go in again): the next tap
        // brings the second page, not the third
        BackendServer.start(port);
        shopsSellingToday(21);
        more.performClick();
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 20);
        // Prices fall as i rises (999999 for shop 1 down to 999979 for shop 21), so shops 1 to 20
        // fill the first page and row 20 of the second load must be shop 21. Any other page would
        // put a different row there.
        assertEquals("21. 新店21", BossScreens.row(list, 20).get(0));
    }

    /** Shops 新店1..n, each with a sale today bigger than any in the seed, 新店1's the biggest. */
    private static void shopsSellingToday(int n) {
        for (int i = 1; i <= n; i++) {
            // Ids start at 901, and each shop gets one order timestamped now with a single line of
            // goods "1".
            String id = String.valueOf(900 + i);
            BossScreens.records().insert("shops", Json.obj("id", id, "companyId", "1", "name", "新店" + i));
            BossScreens.records().insert("orders", Json.obj("companyId", "1", "shopId", id, "staffId", "2", "status", 1,
                    "time", Records.now(), "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "num", 1, "price", 1000000 - i)})));
        }
    }
}
