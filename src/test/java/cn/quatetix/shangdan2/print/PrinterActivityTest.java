/*
 * Prints an order slip from PrinterActivity against the local backend. setUp seeds fresh records,
 * sets payStyle 3 on order 1, pairs the printer, logs in and loads the user configuration that the
 * slip reads. The test opens the screen with the extras the detail screen passes, waits for the
 * screen's data, connects through the device picker and checks the text captured from Pos.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.print.PrinterApplyOrderActivityTest.product;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** An order's slip, as the salesman prints it from the order's detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterActivityTest {

    @Before
    public void setUp() {
        Records records = PrintTestSupport.freshBackend();
        // The payment style is set only on the server record and not in the intent, so the slip's
        // payment text must come from data the screen fetches.
        records.byId("orders", "1").addProperty("payStyle", "3");
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
        PrintTestSupport.loadUserConfig();
    }

    @Test
    public void printsTheOrderWithItsPaymentStyle() {
        ArrayList<Product> sold = new ArrayList<>();
        sold.add(product("1", "青岛啤酒经典", "6901035600101", 5, "箱", 60));
        // as the order's detail screen opens it (order 1 of the seed, no payment style given)
        Intent intent = new Intent(AppTestSupport.app(), PrinterActivity.class)
                .putExtra("orderId", "DD202405060001").putExtra("order_id", "1").putExtra("shopid", "1")
                .putExtra("shopname", "好又多便利店").putExtra("money", "300.00").putExtra("addtype", 1)
                .putExtra("total_zhe", 300.0).putExtra("remark", "下午送").putExtra("time", "2024-05-06 09:40:00")
                .putParcelableArrayListExtra("modes", sold);
        PrinterActivity printer = Robolectric.buildActivity(PrinterActivity.class, intent).setup().get();
        // isGetPayType is private and is read by reflection. The wait makes sure the pay type and
        // the bean have both arrived before the printer is connected.
        waitUntil(() -> (boolean) ReflectionHelpers.getField(printer, "isGetPayType") && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("上淡示范商贸有限公司"));
        assertTrue(slip, slip.contains("DD202405060001") && slip.contains("好又多便利店") && slip.contains("2024-05-06 09:40"));
        // The quantity and unit name are expected together on the slip, as 5箱.
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("5箱") && slip.contains("300.00"));
        assertTrue(slip, slip.contains("下午送"));
        // payStyle 3 from setUp is expected to print as 支付宝.
        assertTrue(slip, slip.contains("支付宝"));
        assertTrue(slip, slip.contains("李明"));
    }
}
