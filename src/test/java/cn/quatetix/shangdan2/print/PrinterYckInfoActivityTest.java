/*
 * Seeds a checked, open pre-deposit for a shop, with amounts paid, given and spent and two goods
 * lines, then prints it through the pre-deposit screen and checks the amounts and goods. The
 * intent carries the shop, the deposit's name, its activity id and the id of the inserted record,
 * which ties the screen to this deposit.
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

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** A shop's pre-deposit slip: the money paid in, given, spent, the balance and the goods still to take. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterYckInfoActivityTest {

    /**
     * The inserted deposit is kept for the id the backend gives it, which becomes the yushopid
     * extra.
     */
    private JsonObject deposit;

    @Before
    public void setUp() {
        Records records = PrintTestSupport.freshBackend();
        // hdMoney 1000, zsMoney 100 and sMoney 300 are the paid, given and spent amounts that make
        // up the 800.00 balance; activityId 7 matches the yuid extra.
        deposit = records.insert("deposits", new JsonParser().parse("{\"companyId\":\"1\",\"activityId\":\"7\","
                + "\"shopId\":\"1\",\"staffId\":\"2\",\"name\":\"春节预存\",\"is_checked\":\"1\",\"is_closed\":\"0\","
                + "\"hdMoney\":1000,\"zsMoney\":100,\"sMoney\":300,\"tMoney\":0,\"goods\":["
                + "{\"goodsId\":\"1\",\"unitId\":\"101\",\"num\":10,\"type\":\"0\"},"
                + "{\"goodsId\":\"3\",\"unitId\":\"301\",\"num\":2,\"type\":\"1\"}]}").getAsJsonObject());
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("sale1", "sale2024");
    }

    @Test
    public void printsTheDepositsBalanceAndGoods() {
        Intent intent = new Intent(AppTestSupport.app(), PrinterYckInfoActivity.class)
                .putExtra("shopid", "1").putExtra("shopname", "好又多便利店").putExtra("yuname", "春节预存")
                .putExtra("yuid", "7").putExtra("yushopid", Records.s(deposit, "id"));
        PrinterYckInfoActivity printer = Robolectric.buildActivity(PrinterYckInfoActivity.class, intent).setup().get();
        // The deposit details and bean load after setup, so the test waits for both before
        // connecting.
        waitUntil(() -> printer.yckiInfoBean != null && printer.bean != null);
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("好又多便利店"));
        assertTrue(slip, slip.contains("春节预存"));
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("10箱"));
        assertTrue(slip, slip.contains("崂山矿泉水") && slip.contains("2件"));
        // Each amount is printed with two decimals.
        assertTrue(slip, slip.contains("1000.00") && slip.contains("100.00") && slip.contains("300.00"));
        // 1000 paid + 100 given - 300 spent
        assertTrue(slip, slip.contains("800.00"));
    }
}
