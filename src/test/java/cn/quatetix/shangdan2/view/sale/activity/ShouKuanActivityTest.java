/*
 * Robolectric tests, run on a paused looper, follow a shop's debt from a sale that was not paid in
 * full. They cover money collected at the shop against that debt, a refused over-collection, and
 * the list of orders owed for over thirty days. Each test logs in as the salesman and creates or
 * inserts orders straight into the backend's records. It then drives the screens and checks both
 * what they show and the rows stored under collectMoney and arrears. Screens are reached either
 * through the app's own navigation from the shop page or built directly with the intent extras
 * they take.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;

/**
 * Receivables (赊欠): an order the shop did not pay in full shows its debt; money collected at the
 * shop (收款) pays its oldest debts; more than it owes is refused; orders owed for over 30 days are
 * warned about.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShouKuanActivityTest {

    /**
     * Reads a TextView's text by id. The cast fails if the id names another kind of view.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void collectedMoneyPaysTheShopsDebtAndTheDetailShowsWhatIsLeft() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // 1 case of beer (60) at 老街饭店, 10 paid: 50 owed
        JsonObject order = SaleTestSupport.placeCarSale("2", "1", 1, "10");
        // The detail screen is opened with the order's code, while the arrears rows are keyed by
        // the order's id.
        String code = Records.s(order, "code");
        // A total of 60 with 10 paid is what leaves 50 owed.
        assertEquals(60.0, Records.d(order, "total", 0), 0.001);

        // The screen is built with the 50 owed as an extra. The wait on a total containing 60 is
        // the sign that the order has loaded.
        SheqianDetailActivity detail = Robolectric.buildActivity(SheqianDetailActivity.class, new Intent()
                .putExtra("orderId", code).putExtra("qiankuan", "50")).setup().get();
        waitUntil(() -> text(detail, R.id.total).contains("60"));

        // at the shop: 收款 30
        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.shoukuanBtn));
        ShouKuanActivity shouKuan = follow(ShouKuanActivity.class);
        ((EditText) shouKuan.findViewById(R.id.money)).setText("30");
        ((EditText) shouKuan.findViewById(R.id.content)).setText("现金");
        // toastAfter returns the toast raised by the submit, so success is checked before the
        // stored row is read.
        String toast = AppTestSupport.toastAfter(() -> click(shouKuan.findViewById(R.id.submitBtn)));
        assertEquals("提交收款成功", toast);
        List<JsonObject> collected = rows("collectMoney", "shopId", "2");
        // The newest collectMoney row for shop 2 is taken as the last one returned, and it must
        // carry the 30.
        assertEquals(30.0, Records.d(collected.get(collected.size() - 1), "money", 0), 0.001);

        // A second detail screen is built after the payment, this time with an empty owed extra,
        // and the test waits until the order loads again.
        SheqianDetailActivity after = Robolectric.buildActivity(SheqianDetailActivity.class, new Intent()
                .putExtra("orderId", code).putExtra("qiankuan", "")).setup().get();
        waitUntil(() -> text(after, R.id.total).contains("60"));
        // the order had 50 owed: 20 is left
        JsonObject owed = rows("arrears", "orderId", Records.s(order, "id")).get(0);
        assertEquals(20.0, Records.d(owed, "money", 0), 0.001);
    }

    @Test
    public void collectingMoreThanTheShopOwesIsRefused() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // The count is taken before the submit, so the check after it shows that the refused
        // submit stored no collectMoney row.
        int before = rows("collectMoney", "shopId", "1").size();
        ShopDetailActivity shop = SaleTestSupport.openShop("1");
        click(shop.findViewById(R.id.shoukuanBtn));
        ShouKuanActivity shouKuan = follow(ShouKuanActivity.class);
        ((EditText) shouKuan.findViewById(R.id.money)).setText("999999");
        String toast = AppTestSupport.toastAfter(() -> click(shouKuan.findViewById(R.id.submitBtn)));
        // startsWith is used because the refusal text may go on after its fixed opening.
        assertTrue(toast, toast.startsWith("收款金额不能大于欠款金额"));
        assertEquals(before, rows("collectMoney", "shopId", "1").size());
    }

    @Test
    public void ordersOwedForOverThirtyDaysAreWarnedAbout() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Nothing is paid, so the whole 60 is owed.
        JsonObject order = SaleTestSupport.placeCarSale("1", "1", 1, "0");
        // forty days later
        order.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 40L * 86400000L)));
        // The order record was changed in place, so the warning list built here reads the
        // back-dated time. 40L keeps the product in long: 40 × 86400000 = 3,456,000,000, which is
        // past Integer.MAX_VALUE.
        SheqianYujingListActivity warnings = Robolectric.buildActivity(SheqianYujingListActivity.class).setup().get();
        ListView list = warnings.findViewById(R.id.common_refresh_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // The list may hold other long-owed orders. The loop matches by order code, and found
        // fails the test if the order is absent.
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SheqianYujingListActivity.AlarmListEntity e = (SheqianYujingListActivity.AlarmListEntity) list.getAdapter().getItem(i);
            if (e.getOrder_id().equals(Records.s(order, "code"))) {
                found = true;
                // The amount is formatted to two decimals and is the full 60 owed.
                assertEquals("60.00", e.getOrder_qian_money());
            }
        }
        assertTrue(found);
    }

    @Test
    public void aWarnedRowOpensItsOwnShopWhileUndeliveredPreOrdersAreHidden() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // long owed: a pre-order at 好又多便利店 not yet delivered (hidden at first), then a car sale at shop 1
        backend.BackendServer.records().insert("orders", backend.Json.obj("companyId", "1", "shopId", "2", "staffId", "2",
                "status", 1, "time", "2020-01-01 10:00:00", "type", "1", "total", 60, "real_money", 0));
        // A fixed code lets this sale's row be matched through getOrder_id below. Both orders are
        // dated 2020, well over 30 days ago.
        JsonObject sale = backend.BackendServer.records().insert("orders", backend.Json.obj("companyId", "1", "shopId", "1",
                "staffId", "2", "status", 3, "time", "2020-01-02 10:00:00", "type", "0", "code", "DD202001020099", "total", 60, "real_money", 0));
        // The test waits until shop 1 is in the local database before the list opens, so the row's
        // click has that shop available.
        waitUntil(() -> cn.quatetix.shangdan2.db.DBHelper.getShopById("1") != null);
        SheqianYujingListActivity warnings = Robolectric.buildActivity(SheqianYujingListActivity.class).setup().get();
        ListView list = warnings.findViewById(R.id.common_refresh_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        int at = 0;
        // The loop has no bound and relies on the sale's row being in the list.
        while (!Records.s(sale, "code").equals(((SheqianYujingListActivity.AlarmListEntity) list.getAdapter().getItem(at)).getOrder_id())) {
            at++;
        }
        // The position is passed both as the position and as the id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent shop = AppTestSupport.nextStartedActivity();
        // The started intent carries the shop as a Parcelable. Its id must be the sale's shop 1,
        // not shop 2 of the pre-order.
        assertEquals("1", ((cn.quatetix.shangdan2.bean.Shop) shop.getParcelableExtra("shop")).getId());
    }

    @Test
    public void theDaysOwedListRefreshedAfterTheDebtIsPaidShowsNothingOwed() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // The first ten characters of Records.now() are its date part, yyyy-MM-dd.
        String today = Records.now().substring(0, 10);
        // Removing the salesman's orders from today makes the sum exactly the 80 inserted next.
        backend.BackendServer.records().delete("orders", o -> "2".equals(Records.s(o, "staffId")) && Records.s(o, "time").startsWith(today));
        backend.BackendServer.records().insert("orders", backend.Json.obj("companyId", "1", "shopId", "1", "staffId", "2",
                "status", 3, "time", Records.now(), "type", "0", "code", "DD000000000099", "total", 80, "real_money", 0));
        SheqianActivity owed = Robolectric.buildActivity(SheqianActivity.class).setup().get();
        TextView sum = owed.findViewById(R.id.money);
        waitUntil(() -> "80.00".equals(sum.getText().toString()));
        // The debt is paid through the backend endpoint, not through the screen, so only a refresh
        // can show the change.
        SaleTestSupport.post("OrderCommon/submitQian", "orderId", "DD000000000099", "price", "80", "uId", "2");
        // The pull-to-refresh reload finds nothing owed. It toasts the empty-data message, and the
        // sum drops to 0.00.
        String toast = AppTestSupport.toastAfter(() -> ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView)
                owed.findViewById(R.id.list)).setRefreshing());
        assertEquals("暂无数据", toast);
        assertEquals("0.00", sum.getText().toString());
    }
}
