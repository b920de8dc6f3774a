/*
 * Checks the driver's stock-out bills. setUp seeds one bill for today and pairs a printer, and
 * each test opens the list from the driver's main screen. One test follows today's bill into its
 * detail and printed slip; the other reads an earlier date range through the history menu's two
 * date dialogs and has a reversed range refused.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import static cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity;
import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.driver.activity.NotDistributeListActivityTest.viewText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.print.PrintTestSupport;
import cn.quatetix.shangdan2.print.PrinterOutStockInfoActivity;

/** The driver's stock-out bills of today, one bill's goods and its printed slip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class OrderOutActivityTest {

    private JsonObject bill;

    @Before
    public void setUp() {
        Records records = PrintTestSupport.freshBackend();
        // Pairing the printer here lets the print screen connect later in the test.
        PrintTestSupport.pairPrinter();
        // a bill made today for the driver: 3 cases of 青岛啤酒经典 and 2 件 of 崂山矿泉水 from 总仓库
        bill = records.insert("stockOuts", new JsonParser().parse("{\"companyId\":\"1\",\"storeId\":\"1\",\"driverId\":\"4\","
                + "\"orderIds\":[],\"status\":0,\"remark\":\"早班\",\"goods\":[{\"goodsId\":\"1\",\"unitId\":\"101\",\"num\":3},"
                + "{\"goodsId\":\"3\",\"unitId\":\"301\",\"num\":2}]}").getAsJsonObject());
        // The seeded JSON carries no time; today's time is added so the bill falls in the list's
        // default range of today.
        bill.addProperty("time", Records.now());
        PrintTestSupport.logIn("driver1", "driver2024");
    }

    private OrderOutActivity openFromMain() {
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // The "(2)" check below runs only after this wait, once the driver info and the count text
        // have both arrived.
        waitUntil(() -> SDApp.getDriverInfoBean() != null && main.tvGoodsOut.getText().length() > 0);
        assertEquals("(2)", main.tvGoodsOut.getText().toString());
        main.findViewById(R.id.ll_goods_out).performClick();
        OrderOutActivity list = Robolectric.buildActivity(OrderOutActivity.class, nextStartedActivity()).setup().get();
        // The adapter may still be null right after setup, so it is checked before its count.
        waitUntil(() -> list.lvContent.getAdapter() != null && list.lvContent.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void todaysBillShowsItsGoodsAndPrints() {
        OrderOutActivity list = openFromMain();
        // only today's bill: the seed's older one is not in today's range
        assertEquals(1, list.lvContent.getAdapter().getCount());
        // The expected bill code is CK, then today's date without dashes, then the sequence 0002;
        // on 2024-05-08 it would read CK202405080002.
        String code = "CK" + Records.now().substring(0, 10).replace("-", "") + "0002";
        String row = viewText(list.lvContent.getAdapter().getView(0, null, list.lvContent));
        assertTrue(row, row.contains(code));

        shadowOf(list.lvContent).performItemClick(0);
        Intent toInfo = nextStartedActivity();
        // The list hands the bill code on to the detail as order_code.
        assertEquals(code, toInfo.getStringExtra("order_code"));
        OOInfoActivity info = Robolectric.buildActivity(OOInfoActivity.class, toInfo).setup().get();
        waitUntil(() -> info.lvContent.getAdapter().getCount() > 0);
        assertEquals("订单编号：" + code, info.tvCode.getText().toString());
        assertEquals("出库仓库：总仓库", info.tvDepot.getText().toString());
        assertEquals("订单备注：早班", info.tvRemarks.getText().toString());
        // The detail shows two goods lines, as seeded.
        assertEquals(2, info.lvContent.getAdapter().getCount());
        String goods = viewText(info.lvContent.getAdapter().getView(0, null, info.lvContent));
        assertTrue(goods, goods.contains("青岛啤酒经典") && goods.contains("3箱"));

        // The detail's print menu item opens the print screen for this bill.
        shadowOf(info).clickMenuItem(R.id.action_print);
        Intent toPrint = nextStartedActivity();
        assertEquals(PrinterOutStockInfoActivity.class.getName(), toPrint.getComponent().getClassName());
        PrinterOutStockInfoActivity printer = Robolectric.buildActivity(PrinterOutStockInfoActivity.class, toPrint).setup().get();
        // connect must come before print, which returns the slip's text for the checks below.
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains(code));
        assertTrue(slip, slip.contains("总仓库"));
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("3箱"));
        assertTrue(slip, slip.contains("崂山矿泉水") && slip.contains("2件"));
    }

    /** Picks a date in the date dialog on screen and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // The dialog on screen is the one that the history menu or the previous pickDate opened.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 5 is passed as 4.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirmation posted, before the next step looks at
        // the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void earlierDaysShowTheirBillsAndAnEndBeforeTheStartIsRefused() {
        OrderOutActivity list = openFromMain();
        shadowOf(list).clickMenuItem(R.id.action_history);
        // The first date picked is the start of the range and the second its end.
        pickDate(2024, 5, 1);
        pickDate(2024, 5, 31);
        // The May range holds one bill, the one coded CK202405070001, and the polling ends once
        // that row is shown.
        waitUntil(() -> list.lvContent.getAdapter().getCount() == 1
                && viewText(list.lvContent.getAdapter().getView(0, null, list.lvContent)).contains("CK202405070001"));

        shadowOf(list).clickMenuItem(R.id.action_history);
        pickDate(2024, 5, 31);
        // An end of May 1 picked after a start of May 31 is refused with this toast.
        assertEquals("结束时间不能小于开始时间", AppTestSupport.toastAfter(() -> pickDate(2024, 5, 1)));
    }
}
