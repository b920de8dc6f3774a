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
        records.insert("arrears", Json.obj("companyId", "1", "shopId", "1", "orderId", "1", "kind", "1",
                "money", "30.00", "time", "2024-05-08 10:00:00", "status", 0));
        records.insert("arrears", Json.obj("companyId", "1", "shopId", "1", "orderId", "1", "kind", "1",
                "money", "12.50", "time", "2024-05-09 16:30:00", "status", 0));
        // cleared already: not on the slip
        records.insert("arrears", Json.obj("companyId", "1", "shopId", "1", "orderId", "1", "kind", "1",
                "money", "99.00", "time", "2024-05-01 16:30:00", "status", 1));
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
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
        assertTrue(slip, slip.contains("2024-05-08") && slip.contains("30.00"));
        assertTrue(slip, slip.contains("2024-05-09") && slip.contains("12.50"));
        assertTrue(slip, !slip.contains("99.00"));
        assertTrue(slip, slip.contains("42.50"));
        assertTrue(slip, slip.contains("李明(13800000002)"));
    }
}
