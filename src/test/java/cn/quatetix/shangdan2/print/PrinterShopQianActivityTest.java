package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** A shop's receivables slip, as the salesman prints it from the shop's arrears screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterShopQianActivityTest {

    @Before
    public void setUp() {
        Records records = PrintTestSupport.freshBackend();
        // car sales at 好又多便利店 not paid in full: 30 owed on one, 12.50 on another, one paid off later
        owing(records, "2024-05-08 10:00:00", 100, 70, 0);
        owing(records, "2024-05-09 16:30:00", 50, 37.5, 0);
        owing(records, "2024-05-01 16:30:00", 99, 0, 99);
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    /** A car sale of total at 好又多便利店, real paid then, later paid afterwards, the rest owed. */
    private static void owing(Records records, String time, double total, double real, double later) {
        JsonObject order = records.insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2",
                "storeId", "2", "driverId", "", "status", 3, "kind", "sale", "type", "0", "time", time,
                "total", total, "real_money", real, "paid", later, "remark", ""));
        order.add("goods", new JsonArray());
        records.insert("arrears", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "orderId",
                Records.s(order, "id"), "kind", "1", "money", total - real, "time", time, "status", later > 0 ? 1 : 0));
    }

    @Test
    public void printsTheShopsOpenArrearsAndTheirTotal() {
        Intent intent = new Intent(AppTestSupport.app(), PrinterShopQianActivity.class)
                .putExtra("shopid", "1").putExtra("shopname", "好又多便利店").putExtra("isshow", false);
        PrinterShopQianActivity printer = Robolectric.buildActivity(PrinterShopQianActivity.class, intent).setup().get();
        waitUntil(() -> printer.temps != null && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("上淡示范商贸有限公司"));
        assertTrue(slip, slip.contains("好又多便利店"));
        assertTrue(slip, line(slip, "2024-05-08").endsWith(" 30.0") || line(slip, "2024-05-08").endsWith(" 30.00"));
        assertTrue(slip, line(slip, "2024-05-09").endsWith(" 12.5") || line(slip, "2024-05-09").endsWith(" 12.50"));
        assertTrue(slip, !slip.contains("2024-05-01"));
        // with the 56 the seed's sale of today still owes
        assertTrue(slip, slip.contains("98.50"));
        assertTrue(slip, slip.contains("李明(13800000002)"));
    }

    @Test
    public void saysSoWhenTheArrearsCannotBeLoaded() {
        BackendServer.stop(); // the network is down
        int before = ShadowToast.shownToastCount();
        Intent intent = new Intent(AppTestSupport.app(), PrinterShopQianActivity.class)
                .putExtra("shopid", "1").putExtra("shopname", "好又多便利店").putExtra("isshow", false);
        Robolectric.buildActivity(PrinterShopQianActivity.class, intent).setup();
        // one toast for the company's details, one for the shop's arrears
        waitUntil(() -> ShadowToast.shownToastCount() - before == 2);
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /** The slip's line that starts with the text ("" when none). */
    private static String line(String slip, String start) {
        for (String l : slip.split("\n")) {
            if (l.startsWith(start)) {
                return l.trim();
            }
        }
        return "";
    }
}
