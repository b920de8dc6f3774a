/*
 * Prints an exchange's slip for an order seeded with kind change, holding one line the shop gives
 * back (in 1) and one it gets (in 0). openConnected passes the order id, the time and the type. It
 * then waits for the order data, the payment style lookup and bean, and connects the printer. One
 * test checks both sides of the exchange, the difference and the payment name. The other expects
 * an empty print and a toast while the seal is still downloading.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** An exchange's slip: the goods the shop gives back, the goods it gets, the difference and how it was paid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterRrPOrderActivityTest {

    /**
     * The inserted exchange order is kept so openConnected can pass the id the backend gave it.
     */
    private JsonObject exchange;

    @Before
    public void setUp() {
        // The payStyle stored on the order is what the slip is expected to show as 微信.
        Records records = PrintTestSupport.freshBackend();
        // 老街饭店 gives back 1 case of 青岛纯生 (84) and gets 2 提 of noodles (36), paid by 微信
        exchange = records.insert("orders", new JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"2\","
                + "\"staffId\":\"2\",\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"kind\":\"change\",\"payStyle\":\"2\","
                + "\"time\":\"2024-05-09 09:00:00\",\"goods\":[{\"goodsId\":\"2\",\"unitId\":\"201\",\"num\":1,\"price\":84,\"in\":1},"
                + "{\"goodsId\":\"5\",\"unitId\":\"502\",\"num\":2,\"price\":18,\"in\":0}]}").getAsJsonObject());
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    @Test
    public void printsBothSidesOfTheExchange() {
        PrinterRrPOrderActivity printer = openConnected();
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("老街饭店"));
        assertTrue(slip, slip.contains("青岛纯生") && slip.contains("1箱") && slip.contains("84.00"));
        // 2 提 at 18 each give the 36.00 for the goods the shop gets.
        assertTrue(slip, slip.contains("康师傅红烧牛肉面") && slip.contains("2提") && slip.contains("36.00"));
        // 36 out less 84 in
        assertTrue(slip, slip.contains("48.0"));
        assertTrue(slip, slip.contains("微信"));
    }

    @Test
    public void waitsForTheSealStillDownloading() throws IOException {
        try (ServerSocket seal = PrintTestSupport.sealStillDownloading()) {
            PrinterRrPOrderActivity printer = openConnected();
            assertEquals("", PrintTestSupport.print(printer));
            assertEquals("公司公章正在下载中，请稍后!!!!", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the printer as the exchange's detail screen does (the id and the time, no payment style) and connects it. */
    private PrinterRrPOrderActivity openConnected() {
        Intent intent = new Intent(AppTestSupport.app(), PrinterRrPOrderActivity.class)
                .putExtra("orderId", Records.s(exchange, "id")).putExtra("time", "2024-05-09 09:00:00").putExtra("type", 1);
        PrinterRrPOrderActivity printer = Robolectric.buildActivity(PrinterRrPOrderActivity.class, intent).setup().get();
        // The three loads finish independently; isGetPayType and bean are read through
        // ReflectionHelpers, and the printer is connected only once all three are done.
        waitUntil(() -> printer.data != null && (boolean) ReflectionHelpers.getField(printer, "isGetPayType")
                && ReflectionHelpers.getField(printer, "bean") != null);
        PrintTestSupport.connect(printer);
        return printer;
    }
}
