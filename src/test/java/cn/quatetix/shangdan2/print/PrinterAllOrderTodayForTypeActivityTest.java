/*
 * Prints one salesman's takings over a range of days in each layout of the day print screen,
 * against a seeded backend, and checks the text each layout prints. setUp adds a return order next
 * to the seed's sale, then pairs a printer and logs in. printType builds a fresh screen for one
 * layout, waits for its data, connects only when no connection is open yet, and returns the
 * printed text. The second test switches to narrow paper and prints the every-order layout under
 * two device brands, checking the printed text for one brand and the raw printer commands for the
 * other.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import backend.BackendServer;
import backend.Records;
import btmanager.Pos;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * The salesman's takings over some days, printed in the four layouts the day screen offers: 0 by
 * goods, 1 by shop, 2 money, 3 every order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterAllOrderTodayForTypeActivityTest {

    @Before
    public void setUp() {
        // freshBackend comes first because it hands back the records the return goes into, and the
        // insert happens before any screen is built, so every layout loads the sale and the return
        // together.
        Records records = PrintTestSupport.freshBackend();
        // besides the seed's sale order 1 (5 cases of 青岛啤酒经典 to 好又多便利店): 6 bottles of water taken back
        records.insert("orders", new JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"1\",\"staffId\":\"2\","
                + "\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"kind\":\"return\",\"time\":\"2024-05-06 11:00:00\","
                + "\"goods\":[{\"goodsId\":\"3\",\"unitId\":\"303\",\"num\":6,\"price\":1.5}]}").getAsJsonObject());
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    /**
     * Each call builds a new activity for the given layout type, so the only thing the calls in
     * one test share is the printer connection.
     */
    private String printType(int type) {
        Intent intent = new Intent(AppTestSupport.app(), PrinterAllOrderTodayForTypeActivity.class)
                .putExtra("starttime", "2024-05-01").putExtra("endtime", "2024-05-31").putExtra("type", type);
        PrinterAllOrderTodayForTypeActivity printer = Robolectric.buildActivity(PrinterAllOrderTodayForTypeActivity.class, intent)
                .setup().get();
        // Loading and bean both arrive asynchronously after setup, so the test waits for islodiong
        // to clear and bean to be set before touching the printer.
        waitUntil(() -> !printer.islodiong && printer.bean != null);
        // the printer connected for the first layout stays connected for the next screens
        if (!Pos.POS_isConnected()) {
            PrintTestSupport.connect(printer);
        }
        return PrintTestSupport.print(printer);
    }

    @Test
    public void printsEachLayoutFromTheSalesmansOrders() {
        // The goods layout lists the sale as 5 cases worth 300.00.
        String byGoods = printType(0);
        assertTrue(byGoods, byGoods.contains("青岛啤酒经典") && byGoods.contains("5箱") && byGoods.contains("300.00"));
        // The goods layout also lists the return: 6 bottles at 1.5 give 9.00.
        assertTrue(byGoods, byGoods.contains("崂山矿泉水") && byGoods.contains("6瓶") && byGoods.contains("9.00"));

        String byShop = printType(1);
        assertTrue(byShop, byShop.contains("好又多便利店") && byShop.contains("300.00"));

        String money = printType(2);
        assertTrue(money, money.contains("300.00"));

        // The every-order layout names the shop and both goods, so both orders appear in it.
        String orders = printType(3);
        assertTrue(orders, orders.contains("好又多便利店") && orders.contains("青岛啤酒经典") && orders.contains("崂山矿泉水"));
        // sold 300 less 9 taken back
        assertTrue(orders, orders.contains("291.00"));
    }

    @Test
    public void everyOrderOnNarrowPaperPrintsALongQuantityFromTheLeftEdge() {
        // 12 bottles of water: "12瓶" is wider than the narrow paper's quantity column
        BackendServer.records().insert("orders", new JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"1\",\"staffId\":\"2\","
                + "\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"kind\":\"sale\",\"time\":\"2024-05-08 10:00:00\","
                + "\"goods\":[{\"goodsId\":\"3\",\"unitId\":\"303\",\"num\":12,\"price\":1.5}]}").getAsJsonObject());
        // The printer type preference is set to 1 before either screen is built, so both prints
        // below read it; this test treats that value as narrow paper.
        PreferenceHelper.put(AppTestSupport.app(), "shangdan.pre", "sd_printer_type", 1);

        // With the SUNMI brand the printed text is checked: the quantity begins its own line,
        // followed by a space, so it starts at the left edge.
        ShadowBuild.setBrand("SUNMI");
        String sunmi = printType(3);
        assertTrue(sunmi, sunmi.contains("\n12瓶 "));

        // With any other brand the raw commands are checked instead: none may carry an x position
        // that is negative.
        ShadowBuild.setBrand("generic");
        printType(3);
        assertFalse(Pos.getCommands().toString(), Pos.getCommands().toString().contains("x=-"));
    }
}
