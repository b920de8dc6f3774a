/*
 * Seeds one sale order for shop "1" straight into the backend records, then checks that the boss's
 * two order screens for that shop show it. setUp starts the app and logs in as the boss before
 * inserting, and tearDown stops it again. Both screens are started with an Intent whose "shop"
 * extra is shop "1" read from the local DB by forShop. The current-orders test finds the order's
 * row by its code, clicks it and waits for the detail to mention the goods; the history test only
 * waits for the code and the amount.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * A shop's orders: this year's by kind, then one order's detail; and all of its orders (李明 sold a
 * box of 青岛纯生 at 好又多便利店 today).
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopOrdersJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
        // 李明's car sale at 好又多便利店 today, as the salesman's app sends it (with its code)
        com.google.gson.JsonArray goods = new com.google.gson.JsonArray();
        // One line of goods "2", unit "201", quantity 1 at 84, so the order total is 84.
        goods.add(backend.Json.obj("goodsId", "2", "unitId", "201", "num", 1, "price", 84, "cuxiao", "1"));
        com.google.gson.JsonObject o = backend.Json.obj("code", "DD-SHOP-1", "companyId", "1", "shopId", "1", "staffId", "2",
                "storeId", "2", "driverId", "", "status", 3, "time", backend.Records.now(), "kind", "sale", "type", "0",
                "order_type", "1", "total", 84, "real_money", 84);
        o.add("goods", goods);
        // Inserted after login, so the screens' queries find it.
        backend.BackendServer.records().insert("orders", o);
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    private static Intent forShop(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.application, screen);
        // The order screens take the shop from this extra.
        intent.putExtra("shop", DBHelper.getShopById("1"));
        return intent;
    }

    private static int rowShowing(ListView rows, String text) {
        // Starts after the header views, so the returned position is the one clickRow needs; -1
        // means no row shows the text.
        for (int k = rows.getHeaderViewsCount(); k < rows.getAdapter().getCount(); k++) {
            android.view.View v = rows.getAdapter().getView(k, null, rows);
            if (v != null && mentions(v, text)) {
                return k;
            }
        }
        return -1;
    }

    @Test
    public void aShopsOrdersThenOnesDetail() throws Exception {
        final BossOrderListActivity orders = start(BossOrderListActivity.class, forShop(BossOrderListActivity.class));
        final ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.orderListView)).getRefreshableView();
        // The adapter may still be null right after start, so it is checked before scanning.
        waitUntil("the shop's orders", () -> rows.getAdapter() != null && rowShowing(rows, "订单号: DD-SHOP-1") >= 0);
        // The position is searched again, since the list may have changed after the wait.
        clickRow(rows, rowShowing(rows, "订单号: DD-SHOP-1"));
        final SaleOrderDetailActivity detail = follow(orders, SaleOrderDetailActivity.class);
        waitUntil("the order's goods", () -> mentions(detail, "青岛纯生"));
    }

    @Test
    public void allOfAShopsOrders() throws Exception {
        final BossOrderListHistoryActivity orders = start(BossOrderListHistoryActivity.class, forShop(BossOrderListHistoryActivity.class));
        // The 84 total appears with two decimals in the history list.
        waitUntil("the shop's orders", () -> shows(orders, "订单号: DD-SHOP-1") && shows(orders, "订单金额: 84.00"));
    }
}
