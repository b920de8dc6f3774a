/*
 * Prints a stock application's slip from the extras the application screen passes and checks the
 * slip. product builds the goods lines, and PrinterBossDirectOrderActivityTest imports it as well.
 * open puts a warehouse, two lines, the code, the time and the status into the intent. One test
 * checks the slip's fields and total. The other keeps the seal download open and expects an empty
 * print and a toast.
 */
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

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** A stock application's slip, with the lines the application screen hands over. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterApplyOrderActivityTest {

    @Before
    public void setUp() {
        PrintTestSupport.freshBackend();
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    /** A goods line as the order screens make it: the unit's barcode among the goods' three, the unit chosen first. */
    static Product product(String id, String name, String code, int num, String unit, double price) {
        Product p = new Product();
        p.setId(id);
        p.setName(name);
        // The barcode is put in slot 0 of the three, and index 0 selects that slot, as for the
        // unit chosen first; the other two slots are left empty.
        p.setCodes(new String[]{code, "", ""});
        p.index = 0;
        p.setCode(code);
        p.setUnit(unit);
        // num and price are assigned directly as fields; the slip's amounts come from them.
        p.num = num;
        p.price = price;
        return p;
    }

    /** The print screen as the application screen opens it, with two goods lines. */
    private static PrinterApplyOrderActivity open() {
        Store store = new Store();
        store.setId("1");
        store.setName("总仓库");
        ArrayList<Product> lines = new ArrayList<>();
        // 5 cases at 60 and 2 件 at 36 make up the 372.00 checked below.
        lines.add(product("1", "青岛啤酒经典", "6901035600101", 5, "箱", 60));
        lines.add(product("3", "崂山矿泉水", "6920000000301", 2, "件", 36));
        // The extra keys store, time, code, statu and prolist are the ones the activity is opened
        // with, so their spelling has to stay exactly as written here.
        Intent intent = new Intent(AppTestSupport.app(), PrinterApplyOrderActivity.class)
                .putExtra("store", store).putExtra("time", "2024-05-10 08:30").putExtra("code", "SQ202405100001")
                .putExtra("statu", "待审核").putParcelableArrayListExtra("prolist", lines);
        return Robolectric.buildActivity(PrinterApplyOrderActivity.class, intent).setup().get();
    }

    @Test
    public void printsTheAppliedGoodsAndTheirTotal() {
        PrinterApplyOrderActivity printer = open();
        // bean loads after setup, so the test waits for it before connecting and printing.
        waitUntil(() -> printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("SQ202405100001") && slip.contains("待审核") && slip.contains("2024-05-10 08:30"));
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("6901035600101") && slip.contains("5箱"));
        assertTrue(slip, slip.contains("崂山矿泉水") && slip.contains("2件"));
        // 5 x 60 + 2 x 36
        assertTrue(slip, slip.contains("372.00"));
        // 李明 is the name expected on the slip for the sale1 login.
        assertTrue(slip, slip.contains("李明"));
    }

    @Test
    public void waitsForTheSealStillDownloading() throws IOException {
        // The socket returned by sealStillDownloading is closed by try-with-resources only after
        // the checks, so the seal counts as still downloading for the whole test.
        try (ServerSocket seal = PrintTestSupport.sealStillDownloading()) {
            PrinterApplyOrderActivity printer = open();
            waitUntil(() -> printer.bean != null);
            PrintTestSupport.connect(printer);
            // An empty print result together with the toast shows that the slip was held back
            // rather than printed without the seal.
            assertEquals("", PrintTestSupport.print(printer));
            assertEquals("公司公章正在下载中，请稍后!!!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
