/*
 * Checks two day-summary slips: one shop's business today, and all of the salesman's orders today.
 * setUp inserts a sale for shop 1 timed now and an arrears record from an earlier time, then pairs
 * the printer and logs in. Each test opens a screen, waits on its loaded fields, connects through
 * the device picker and asserts on the printed text.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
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
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/**
 * All of a shop's business with the salesman today on one slip (PrinterAllOrderActivity), and the
 * salesman's whole day (PrinterAllOrderTodayActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterAllOrderActivityTest {

    @Before
    public void setUp() {
        Records records = PrintTestSupport.freshBackend();
        // today, at 好又多便利店: 2 cases of 青岛纯生 sold, 1 box of noodles given on promotion, 80 of 168 paid
        JsonObject sale = records.insert("orders", new JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"1\","
                + "\"staffId\":\"2\",\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"real_money\":80,"
                + "\"goods\":[{\"goodsId\":\"2\",\"unitId\":\"201\",\"num\":2,\"price\":84,\"cuxiao\":\"1\"},"
                + "{\"goodsId\":\"5\",\"unitId\":\"502\",\"num\":1,\"price\":0,\"cuxiao\":\"0\"}]}").getAsJsonObject());
        // The time is overwritten with Records.now() after the insert, so the order counts as
        // today's whatever the insert stamped.
        sale.addProperty("time", Records.now());
        // An earlier unpaid arrears record of 20.00 for the same shop, which the shop's slip is
        // expected to keep showing.
        records.insert("arrears", Json.obj("companyId", "1", "shopId", "1", "orderId", "1", "kind", "1",
                "money", "20.00", "time", "2024-05-08 10:00:00", "status", 0));
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    @Test
    public void printsTheShopsBusinessOfTheDay() {
        Intent intent = new Intent(AppTestSupport.app(), PrinterAllOrderActivity.class)
                .putExtra("shopid", "1").putExtra("shopname", "好又多便利店");
        PrinterAllOrderActivity printer = Robolectric.buildActivity(PrinterAllOrderActivity.class, intent).setup().get();
        // allOrderInfoBean is private and is read by reflection. bean must also be loaded before
        // connecting and printing.
        waitUntil(() -> ReflectionHelpers.getField(printer, "allOrderInfoBean") != null && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("好又多便利店"));
        // 168.00 is the two cases at 84 each.
        assertTrue(slip, slip.contains("青岛纯生") && slip.contains("168.00"));
        assertTrue(slip, slip.contains("康师傅红烧牛肉面"));
        // 80.00 is the sale's real_money, the part already paid.
        assertTrue(slip, slip.contains("80.00"));
        // the arrears from before stay on the slip
        assertTrue(slip, slip.contains("20.00"));
    }

    /** The slip of the salesman's orders from today. */
    private static String printToday() {
        // The first 10 characters of Records.now() are taken as the date, matching the yyyy-MM-dd
        // HH:mm:ss form of the records' times. The same date is used as start and end so the range
        // covers only today.
        String today = Records.now().substring(0, 10);
        Intent intent = new Intent(AppTestSupport.app(), PrinterAllOrderTodayActivity.class)
                .putExtra("starttime", today).putExtra("endtime", today);
        PrinterAllOrderTodayActivity printer = Robolectric.buildActivity(PrinterAllOrderTodayActivity.class, intent).setup().get();
        // islodiong is read as the screen's loading flag, so printing waits until loading has
        // ended and bean is set.
        waitUntil(() -> !printer.islodiong && printer.bean != null);
        PrintTestSupport.connect(printer);
        return PrintTestSupport.print(printer);
    }

    @Test
    public void printsTheSalesmansWholeDay() {
        String slip = printToday();
        assertTrue(slip, slip.contains("青岛纯生") && slip.contains("168.00"));
        assertTrue(slip, slip.contains("康师傅红烧牛肉面"));
        // the seed's order of 5 cases on another day is not on today's slip
        assertTrue(slip, !slip.contains("5箱"));
    }

    @Test
    public void theDaysExchangeSubtotalHasTwoDecimals() {
        // today, also at 好又多便利店: a bottle of beer and a box of noodles given out in an exchange
        JsonObject change = BackendServer.records().insert("orders", new JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"1\","
                + "\"staffId\":\"2\",\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"real_money\":0,\"kind\":\"change\","
                + "\"goods\":[{\"goodsId\":\"2\",\"unitId\":\"201\",\"num\":1,\"price\":0.1,\"in\":0},"
                + "{\"goodsId\":\"5\",\"unitId\":\"502\",\"num\":1,\"price\":0.2,\"in\":0}]}").getAsJsonObject());
        // The exchange is stamped now so that today's slip includes it alongside the sale from
        // setUp.
        change.addProperty("time", Records.now());
        String slip = printToday();
        // As doubles, 0.1 + 0.2 gives 0.30000000000000004. The slip must format the exchange
        // subtotal to two decimals, as 0.30.
        assertTrue(slip, slip.contains("小计：0.30元"));
    }
}
