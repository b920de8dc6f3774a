/*
 * Prints the stock slip in two ways: as the salesman with no extras, which gives the goods on his
 * car, and as the boss with a warehouse id and name. Each test waits for proInfo and bean,
 * connects, and checks that bottle counts are printed in larger units.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** The stock slip: the goods on the salesman's car, or in a warehouse the boss picked, in their units. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterStockInfoActivityTest {

    @Before
    public void setUp() {
        PrintTestSupport.freshBackend();
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    @Test
    public void printsTheGoodsOnTheCar() {
        // An intent with no extras is the salesman's case.
        PrinterStockInfoActivity printer = Robolectric.buildActivity(PrinterStockInfoActivity.class,
                new Intent(AppTestSupport.app(), PrinterStockInfoActivity.class)).setup().get();
        // proInfo and bean both load after setup; printing needs both.
        waitUntil(() -> printer.proInfo != null && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        // 李明车库: 120 bottles of 青岛啤酒经典 (12 a case), 240 of 崂山矿泉水 (24 a 件)
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("10箱"));
        // 240 bottles at 24 per 件 give 10件.
        assertTrue(slip, slip.contains("崂山矿泉水") && slip.contains("10件"));
        assertTrue(slip, slip.contains("李明"));
    }

    @Test
    public void printsAWarehousesGoodsForTheBoss() {
        // This login replaces setUp's salesman login, so the screen is opened as the boss.
        PrintTestSupport.logIn("boss", "boss2024");
        // as the boss's stock screen opens it for 总仓库
        Intent intent = new Intent(AppTestSupport.app(), PrinterStockInfoActivity.class)
                .putExtra("stock_id", "1").putExtra("stock_name", "总仓库");
        PrinterStockInfoActivity printer = Robolectric.buildActivity(PrinterStockInfoActivity.class, intent).setup().get();
        waitUntil(() -> printer.proInfo != null && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("总仓库"));
        // 2400 bottles of 青岛啤酒经典, 12 a case
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("200箱"));
        // 王建国 is expected on the slip for the boss login.
        assertTrue(slip, slip.contains("王建国"));
    }
}
