/*
 * Tests the salesman's order detail screen under Robolectric with a paused main looper, against
 * the backend server that SaleTestSupport logs into. Each test logs in as the seed salesman and
 * either places a car sale through the order screens or inserts an order record directly. It then
 * opens SaleOrderDetailActivity with the order's code as "orderId" and type 1, and waits for the
 * screen's asynchronous load before acting. Cancelling goes through the options menu and a
 * confirmation dialog. The tests then check the backend records (order status, car stock, arrears
 * rows), not only the screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;

/**
 * An order taken at a shop, opened from the order lists (by its code, as ShopOrderFragment opens
 * it): the detail shows its shop, address, amount and goods; the salesman can cancel it there (a
 * car sale's goods go back onto the car and the shop no longer owes for it), but not a pre-order a
 * driver already has.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaleOrderDetailActivityTest {

    @Test
    public void anOrderTakenShowsItsShopAmountAndGoods() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // One of goods 3's biggest unit at shop 1, with 36 paid, which is the whole amount, so no
        // debt is left.
        JsonObject order = SaleTestSupport.placeCarSale("1", "3", 1, "36");
        SaleOrderDetailActivity detail = Robolectric.buildActivity(SaleOrderDetailActivity.class, new Intent()
                .putExtra("type", 1).putExtra("orderId", Records.s(order, "code")).putExtra("total", "36.00")).setup().get();
        TextView shopName = detail.findViewById(R.id.shopName);
        // The shop name appears only once the screen's request has answered, so the address and
        // total are read after waiting on it.
        waitUntil(() -> shopName.getText().toString().contains("好又多便利店"));
        assertTrue(((TextView) detail.findViewById(R.id.address)).getText().toString().contains("香港中路10号"));
        assertTrue(((TextView) detail.findViewById(R.id.total)).getText().toString().contains("36"));
        // list_sale stays null until the goods load; one line is expected because the order holds
        // one goods.
        waitUntil(() -> detail.list_sale != null && detail.list_sale.size() == 1);
        assertTrue(detail.list_sale.get(0).getName().contains("崂山矿泉水"));
    }

    /**
     * The callers of this helper assert no amount, so "total" is passed as "0".
     */
    static SaleOrderDetailActivity open(String code) {
        return Robolectric.buildActivity(SaleOrderDetailActivity.class, new Intent()
                .putExtra("type", 1).putExtra("orderId", code).putExtra("total", "0")).setup().get();
    }

    /** The cancel menu and its confirmation (确认). */
    static void cancel(SaleOrderDetailActivity detail) {
        // Fires the activity's menu handler for the cancel item. The positive button of the latest
        // AlertDialog then confirms, and click idles the main looper so the posted work runs.
        shadowOf(detail).clickMenuItem(R.id.action_cancle);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aCancelledCarSaleGoesBackOntoTheCarAndIsNoLongerOwed() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Stock of goods 3 in store 2, the salesman's car, counted in small units.
        int car = stock("2", "3");
        // a 件 of water (36), 20 paid: 16 owed
        JsonObject order = SaleTestSupport.placeCarSale("1", "3", 1, "20");
        // Selling one biggest unit took 24 small units off the car.
        assertEquals(car - 24, stock("2", "3"));
        // 36 owed and 20 paid leaves 16, so exactly one arrears row exists for the order's id.
        assertEquals(1, rows("arrears", "orderId", Records.s(order, "id")).size());

        SaleOrderDetailActivity detail = open(Records.s(order, "code"));
        waitUntil(() -> detail.list_sale != null && detail.list_sale.size() == 1);
        cancel(detail);
        waitUntil(() -> Records.i(order, "status", 0) == 4);
        // After the cancel is done, the screen closes itself.
        waitUntil(detail::isFinishing);
        // The 24 units are back on the car and the arrears row is gone.
        assertEquals(car, stock("2", "3"));
        assertEquals(0, rows("arrears", "orderId", Records.s(order, "id")).size());
    }

    @Test
    public void aPreOrderADriverHasCannotBeCancelled() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Inserted straight into the server: a pre-order (type "1") with driverId "4" and status
        // 2, holding no goods.
        JsonObject order = BackendServer.records().insert("orders", backend.Json.obj("code", "YD2401010000001",
                "companyId", "1", "shopId", "1", "staffId", "2", "storeId", "1", "driverId", "4", "status", 2,
                "time", Records.now(), "kind", "sale", "type", "1", "total", 36, "real_money", 0,
                "goods", new com.google.gson.JsonArray()));
        SaleOrderDetailActivity detail = open("YD2401010000001");
        // Cancelling is attempted only after isloding turns false.
        waitUntil(() -> !detail.isloding);
        String toast = AppTestSupport.toastAfter(() -> cancel(detail));
        assertEquals("订单已交给司机，不能取消", toast);
        // The refusal leaves the stored status at 2.
        assertEquals(2, Records.i(order, "status", 0));
    }
}
