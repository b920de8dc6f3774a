/*
 * Prints the slip for an order the boss sells directly from stock, using the extras the finish
 * screen passes, and checks it. It logs in as the boss. It builds a shop, one sale line and one
 * promotion line with the product helper from the application slip test. The totals, the paid
 * amount, the remark and the time go into the intent as strings. The second test opens the same
 * screen while the seal is still downloading and expects an empty print and a toast.
 */
package cn.quatetix.shangdan2.print;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.print.PrinterApplyOrderActivityTest.product;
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

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** The slip of an order the boss sells directly from stock, with what the finish screen hands over. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterBossDirectOrderActivityTest {

    @Before
    public void setUp() {
        PrintTestSupport.freshBackend();
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("boss", "boss2024");
    }

    /** The print screen as the direct sale's finish screen opens it. */
    private static PrinterBossDirectOrderActivity open() {
        Shop shop = new Shop();
        shop.setId("3");
        shop.setName("台东副食批发部");
        shop.setAddress("青岛市市北区台东三路5号");
        ArrayList<Product> sales = new ArrayList<>();
        sales.add(product("2", "青岛纯生", "6901035600201", 3, "箱", 80));
        ArrayList<Product> promotions = new ArrayList<>();
        // cxps carries the promotion lines separately from sales; the test only checks that its
        // goods and quantity appear.
        promotions.add(product("3", "崂山矿泉水", "6920000000301", 2, "件", 36));
        // money and realmoney go in as ready-made strings: 240.00 is 3 cases at 80, and 200.00 is
        // what was actually paid, so the slip must show both as given.
        Intent intent = new Intent(AppTestSupport.app(), PrinterBossDirectOrderActivity.class)
                .putExtra("orderId", "9").putExtra("orderCode", "ZX202405100009").putExtra("shop", shop)
                .putExtra("money", "240.00").putExtra("realmoney", "200.00").putExtra("remark", "周五到账")
                .putExtra("time", "2024-05-10 09:15:00").putParcelableArrayListExtra("sales", sales)
                .putParcelableArrayListExtra("cxps", promotions);
        return Robolectric.buildActivity(PrinterBossDirectOrderActivity.class, intent).setup().get();
    }

    @Test
    public void printsTheDirectSaleForTheShop() {
        PrinterBossDirectOrderActivity printer = open();
        // bean loads asynchronously after setup, so printing waits for it.
        waitUntil(() -> printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        // The company name is not in the intent, so it must come from the seeded company data the
        // screen loads.
        assertTrue(slip, slip.contains("上淡示范商贸有限公司"));
        // The address is checked only by its street part.
        assertTrue(slip, slip.contains("ZX202405100009") && slip.contains("台东副食批发部") && slip.contains("台东三路5号"));
        assertTrue(slip, slip.contains("青岛纯生") && slip.contains("3箱") && slip.contains("240.00"));
        assertTrue(slip, slip.contains("200.00"));
        assertTrue(slip, slip.contains("周五到账"));
        assertTrue(slip, slip.contains("崂山矿泉水") && slip.contains("2件"));
    }

    @Test
    public void waitsForTheSealStillDownloading() throws IOException {
        try (ServerSocket seal = PrintTestSupport.sealStillDownloading()) {
            PrinterBossDirectOrderActivity printer = open();
            waitUntil(() -> printer.bean != null);
            PrintTestSupport.connect(printer);
            // An empty print result means nothing was sent, and the toast tells the user to wait
            // for the seal.
            assertEquals("", PrintTestSupport.print(printer));
            assertEquals("公司公章正在下载中，请稍后!!!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
