/*
 * Walks a driver's on-the-way order from the list through the detail screen, the arrival, the
 * money entry and the finish screen, checking both screen text and the backend records each step
 * changes. The helpers chain in the order the screens open: openFromMain, openFirstOrder,
 * confirmArrival, then deliverWith. Each helper builds the next activity from the intent the
 * previous one started, since Robolectric only records started intents. setUp resets the backend
 * and the location shadow, pairs a printer and logs in as driver1 before each test, so the print
 * test finds a paired printer. In these tests order 2 starts at status 2, moves to 3 on delivery
 * and to 4 on cancel.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import static cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity;
import static cn.quatetix.shangdan2.AppTestSupport.toastAfter;
import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.driver.activity.NotDistributeListActivityTest.viewText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
import cn.quatetix.shangdan2.print.PrinterReceivablesActivity;

/**
 * The driver's orders on the way: the list (nearest first), an order's detail, confirming its
 * arrival, collecting the money, the finish screen and its printed slip; cancelling an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class NotDeliveryListActivityTest {

    /**
     * Backend records from freshBackend, used to read order, arrears and stock rows after each
     * step and to change or insert orders first.
     */
    private Records records;

    @Before
    public void setUp() {
        records = PrintTestSupport.freshBackend();
        // The reset call is static, so the location shadow keeps its state on the class; resetting
        // it stops one test's position fix from leaking into the next.
        ShadowAMapLocationClient.reset();
        PrintTestSupport.pairPrinter();
        PrintTestSupport.logIn("driver1", "driver2024");
    }

    /** Main screen, 未到货, the list loaded after the position fix. */
    private NotDeliveryListActivity openFromMain() {
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // The count row is tapped only after the driver info and the count have both loaded.
        waitUntil(() -> SDApp.getDriverInfoBean() != null && main.tvGoodsNumber.getText().length() > 0);
        main.findViewById(R.id.ll_goods_number).performClick();
        NotDeliveryListActivity list = Robolectric.buildActivity(NotDeliveryListActivity.class, nextStartedActivity()).setup().get();
        // The list fills after the position fix arrives, so the test waits for at least one row.
        waitUntil(() -> list.lvContent.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps the first order of the list and returns its detail screen, loaded. */
    private OrderInfoActivity openFirstOrder(NotDeliveryListActivity list) {
        // Row 0 is the nearest order, as the list sorts nearest first.
        shadowOf(list.lvContent).performItemClick(0);
        Intent toInfo = nextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, toInfo).setup().get();
        waitUntil(() -> info.lvContent.getAdapter().getCount() > 0);
        return info;
    }

    /** 确定到货 on the detail: the receivables screen. */
    private ReceivablesActivity confirmArrival(OrderInfoActivity info) {
        info.findViewById(R.id.tv_ok).performClick();
        Intent toReceivables = nextStartedActivity();
        assertEquals(ReceivablesActivity.class.getName(), toReceivables.getComponent().getClassName());
        // Confirming arrival also finishes the detail screen.
        assertTrue(info.isFinishing());
        return Robolectric.buildActivity(ReceivablesActivity.class, toReceivables).setup().get();
    }

    /** Collects the money for the seed's order on the way and returns the finish screen. */
    private ReceivablesFinishActivity deliverWith(String money) {
        ReceivablesActivity receivables = confirmArrival(openFirstOrder(openFromMain()));
        // etDriver is the amount the driver takes from the shop.
        receivables.etDriver.setText(money);
        receivables.findViewById(R.id.tv_ok).performClick();
        Intent toFinish = nextStartedActivity();
        assertEquals(ReceivablesFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        return Robolectric.buildActivity(ReceivablesFinishActivity.class, toFinish).setup().get();
    }

    @Test
    public void deliveringAnOrderRecordsTheMoneyTaken() {
        NotDeliveryListActivity list = openFromMain();
        // Builds row 0 with no view to reuse and flattens all its text through viewText from the
        // undistributed-list test.
        View first = list.lvContent.getAdapter().getView(0, null, list.lvContent);
        String rowText = viewText(first);
        assertTrue(rowText, rowText.contains("台东副食批发部") && rowText.contains("单号：DD202405070002（售）")
                && rowText.contains("米"));

        OrderInfoActivity info = openFirstOrder(list);
        assertEquals("订单编号：DD202405070002", info.tvCode.getText().toString());
        assertEquals("店铺名称：台东副食批发部", info.tvShopName.getText().toString());
        assertEquals("订单时间：2024-05-07 14:20", info.tvOrderTime.getText().toString());

        ReceivablesActivity receivables = confirmArrival(info);
        // 10 件 of 崂山矿泉水 at 33
        assertEquals("订单总额：330.0", receivables.tvAll.getText().toString());
        assertEquals("收款方式：现金", receivables.tvPlayType.getText().toString());
        // 300 taken against the 330 total leaves 330 − 300 = 30 owed.
        receivables.etDriver.setText("300");
        receivables.findViewById(R.id.tv_ok).performClick();
        ReceivablesFinishActivity finish = Robolectric.buildActivity(ReceivablesFinishActivity.class, nextStartedActivity()).setup().get();
        assertEquals("提交成功", finish.tvStatus.getText().toString());
        assertEquals("DD202405070002", finish.tvCode.getText().toString());

        // Delivery moves order 2 from status 2 to 3 and stores the money taken with two decimals.
        assertEquals(3, Records.i(records.byId("orders", "2"), "status", 0));
        assertEquals("300.00", Records.s(records.byId("orders", "2"), "driver_money"));
        // the 30 not paid stays on the shop
        assertEquals("30.00", Records.s(records.first("arrears", a -> Records.eq(a, "orderId", "2")), "money"));

        finish.findViewById(R.id.tv_back).performClick();
        assertEquals(DriverMainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFinishScreenPrintsTheDeliverySlip() {
        // The full 330 is taken, so nothing is left owing on this slip.
        ReceivablesFinishActivity finish = deliverWith("330");
        finish.findViewById(R.id.tv_pint).performClick();
        Intent toPrint = nextStartedActivity();
        assertEquals(PrinterReceivablesActivity.class.getName(), toPrint.getComponent().getClassName());
        PrinterReceivablesActivity printer = Robolectric.buildActivity(PrinterReceivablesActivity.class, toPrint).setup().get();
        // The printer screen must be connected before print returns the slip text.
        PrintTestSupport.connect(printer);
        String slip = PrintTestSupport.print(printer);
        assertTrue(slip, slip.contains("上淡示范商贸有限公司"));
        assertTrue(slip, slip.contains("DD202405070002"));
        assertTrue(slip, slip.contains("台东副食批发部"));
        assertTrue(slip, slip.contains("崂山矿泉水"));
        assertTrue(slip, slip.contains("330"));
        assertTrue(slip, slip.contains("孙师傅"));
    }

    @Test
    public void moreThanTheOrderTotalIsRefused() {
        ReceivablesActivity receivables = confirmArrival(openFirstOrder(openFromMain()));
        // An empty amount and then 400 > 330 are both refused with a toast, and the order stays at
        // status 2, so neither attempt was submitted.
        receivables.etDriver.setText("");
        assertEquals("实收金额不能为空！", toastAfter(() -> receivables.findViewById(R.id.tv_ok).performClick()));
        receivables.etDriver.setText("400");
        assertEquals("收款大于订单总额！", toastAfter(() -> receivables.findViewById(R.id.tv_ok).performClick()));
        assertEquals(2, Records.i(records.byId("orders", "2"), "status", 0));
    }

    @Test
    public void aLoneDecimalPointIsAskedForAgain() {
        ReceivablesActivity receivables = confirmArrival(openFirstOrder(openFromMain()));
        // A lone "." gets past the empty check but is not a number, so it is refused and the order
        // is unchanged.
        receivables.etDriver.setText(".");
        assertEquals("实收金额格式不正确！", toastAfter(() -> receivables.findViewById(R.id.tv_ok).performClick()));
        assertEquals(2, Records.i(records.byId("orders", "2"), "status", 0));
    }

    @Test
    public void cancellingAnOrderPutsItsGoodsBack() {
        OrderInfoActivity info = openFirstOrder(openFromMain());
        assertEquals("订单已取消", toastAfter(() -> info.findViewById(R.id.tv_cancel).performClick()));
        assertTrue(info.isFinishing());
        // Cancelling sets status 4 and returns the goods: 4800 + 10 × 24 = 5040.
        assertEquals(4, Records.i(records.byId("orders", "2"), "status", 0));
        // 10 件 of 24 bottles back into 总仓库's 4800
        assertEquals(5040, Records.i(records.first("stock", s -> Records.eq(s, "storeId", "1")
                && Records.eq(s, "goodsId", "3")), "num", 0));
    }

    @Test
    public void anExchangeBringsTheGoodsTakenBackIntoTheChosenWarehouse() {
        // Order 2 is marked delivered, so the inserted exchange order is the one the list opens
        // first.
        records.byId("orders", "2").addProperty("status", 3);
        // The inserted exchange, kind "change", is assigned to driver 4 at status 2 and has two
        // goods lines; the stock check below shows the line with "in" 1 (goods 2) is the one taken
        // back into the warehouse.
        com.google.gson.JsonObject exchange = records.insert("orders", new com.google.gson.JsonParser().parse("{\"companyId\":\"1\",\"shopId\":\"1\","
                + "\"staffId\":\"2\",\"storeId\":\"1\",\"driverId\":\"4\",\"status\":2,\"kind\":\"change\","
                + "\"time\":\"2024-05-08 10:00:00\",\"goods\":[{\"goodsId\":\"1\",\"unitId\":\"101\",\"num\":1,\"price\":60,\"in\":0},"
                + "{\"goodsId\":\"2\",\"unitId\":\"201\",\"num\":1,\"price\":84,\"in\":1}]}").getAsJsonObject());
        OrderInfoActivity info = openFirstOrder(openFromMain());
        ReceivablesActivity receivables = confirmArrival(info);
        // Nothing is collected on this exchange; submitting opens the warehouse chooser before the
        // finish screen.
        receivables.etDriver.setText("0");
        receivables.findViewById(R.id.tv_ok).performClick();
        // an exchange asks where the goods taken back go: 总仓库
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Row 0 of the warehouse list is 总仓库, which the stock check below reads.
        shadowOf((ListView) dialog.findViewById(R.id.lv_select)).performItemClick(0);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(ReceivablesFinishActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(3, Records.i(exchange, "status", 0));
        // one case of 青岛纯生 (12 bottles) comes into 总仓库's 1200
        assertEquals(1212, Records.i(records.first("stock", s -> Records.eq(s, "storeId", "1")
                && Records.eq(s, "goodsId", "2")), "num", 0));
    }


    @Test
    public void aScannedCodeIsAddedToTheRemark() {
        ReceivablesActivity receivables = confirmArrival(openFirstOrder(openFromMain()));
        receivables.findViewById(R.id.qrcodeBtn).performClick();
        // The scan button starts the capture screen for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(receivables).getNextStartedActivityForResult();
        assertEquals(net.profei.zxing.CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the scanner (the stand-in reads what the camera would see from its intent)
        scan.intent.putExtra(net.profei.zxing.CaptureActivity.EXTRA_SCAN_TEXT, "6920000000301");
        net.profei.zxing.CaptureActivity scanner = Robolectric.buildActivity(net.profei.zxing.CaptureActivity.class, scan.intent)
                .setup().get();
        // Passes the scanner's result code and intent back to the receivables screen, as the
        // system would on return.
        shadowOf(receivables).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned code is appended to the remark after a space, whatever the remark held
        // before.
        assertTrue(receivables.etRemark.getText().toString().endsWith(" 6920000000301"));
    }
}
