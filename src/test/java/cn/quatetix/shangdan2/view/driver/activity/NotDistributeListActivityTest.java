/*
 * Drives the driver's 未派单 screen end to end against a fresh test backend. Each test logs the
 * driver in, opens the list from the driver's main screen, picks the first salesman and warehouse,
 * queries, and then acts on rows built straight from the list's adapter. Results are checked in
 * the backend records: order status 1 is not yet dispatched, 2 is dispatched and 3 is delivered,
 * and stock rows are found by warehouse and goods id. The two dispatch tests carry an order on
 * through the goods summary, the 未到货 list, the order detail and the receivables screen.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import static cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity;
import static cn.quatetix.shangdan2.AppTestSupport.toastAfter;
import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.print.PrintTestSupport;
import cn.quatetix.shangdan2.view.driver.adapter.NDListAdapter;
import cn.quatetix.shangdan2.view.driver.adapter.NotDistributeListAdapter;
import cn.quatetix.shangdan2.view.driver.bean.NotDeliveryListBean;
import cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport;

/**
 * Orders not yet given to a driver: the driver picks salesmen and a warehouse, loads their new
 * orders, opens one, ticks them, sees the goods they need and dispatches them to himself; a
 * pre-order a salesman took at a shop comes this way and is delivered; a return is fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class NotDistributeListActivityTest {

    /**
     * The backend's store for this test, reset in setUp; tests seed it before opening screens and
     * read order, stock and stock-out rows from it afterwards.
     */
    private Records records;

    @Before
    public void setUp() {
        // The backend is reset first, so stock or order status changed by an earlier test does not
        // carry into this one.
        records = PrintTestSupport.freshBackend();
        // the driver info of an earlier test would let openFromMain go on before this one's arrives
        SDApp.setDriverInfoBean(null);
        ShadowAMapLocationClient.reset();
        // The driver is logged in before any screen is built; the pre-order test logs a salesman
        // in and out in between and then logs the driver back in.
        PrintTestSupport.logIn("driver1", "driver2024");
    }

    /** The list as the driver reaches it: main screen, 未派单. */
    private NotDistributeListActivity openFromMain() {
        // setup() runs the main screen through its lifecycle, so it starts fetching the driver
        // info and counts.
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // Waiting on the driver info as well as the count text means the click below happens only
        // after this test's driver info has arrived.
        waitUntil(() -> SDApp.getDriverInfoBean() != null && main.tvOrderNumber.getText().length() > 0);
        main.findViewById(R.id.ll_order_number).performClick();
        // The intent that main started is replayed into the list activity, so any extras main put
        // on it reach the list as they would in the app.
        Intent intent = nextStartedActivity();
        return Robolectric.buildActivity(NotDistributeListActivity.class, intent).setup().get();
    }

    /** Opens a choice dialog, taps the row at position and OK. */
    private static void choose(View opener, int position) {
        opener.performClick();
        // The latest dialog is the one the click just opened, so nothing else may open a dialog
        // between the click and this read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lv_select);
        // The tests pass position 0, which picks the first salesman or warehouse in the dialog's
        // list.
        shadowOf(list).performItemClick(position);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** Salesman 李明 (first) and the warehouse 总仓库, then 查询 until the orders show. */
    private NotDistributeListActivity loadedList() {
        NotDistributeListActivity list = openFromMain();
        choose(list.tvSale, 0);
        choose(list.tvWarehouse, 0);
        list.findViewById(R.id.tv_seach).performClick();
        // The query answers later, so the list is polled until at least one order row is there; a
        // query that finds nothing would keep this waiting.
        waitUntil(() -> list.lvContent.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Builds a fresh row view from the adapter with no view to recycle; the tests click the
     * checkbox and content area of such rows, and the outcomes they assert show that these clicks
     * reach the adapter's orders.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * 李明 takes a pre-order at 好又多便利店 on his phone (下单 → 预单, 5 cases of 青岛啤酒经典 from 总仓库,
     * nothing paid); the driver finds it on 未派单, dispatches it (its goods leave the
     * warehouse) and delivers it, taking the money.
     */
    @Test
    public void aPreOrderTakenAtAShopIsDispatchedAndDelivered() {
        // The salesman's login replaces the driver's from setUp until the driver logs back in
        // below.
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject placed = SaleTestSupport.placeOrder(1, "1", "1", 5, "0");
        // The store is fetched again after the sale flow, so the checks below read the one the
        // placed order went into.
        records = BackendServer.records();
        String id = Records.s(placed, "id");
        SDApp.logOut();
        PrintTestSupport.logIn("driver1", "driver2024");

        NotDistributeListActivity list = loadedList();
        // The list can hold other orders too, so the row is found by the placed order's id rather
        // than taken at position 0.
        View order = row(list.lvContent, indexOf(((NotDistributeListAdapter) list.lvContent.getAdapter()).getData(), id));
        // The （预） suffix on the shop name marks a pre-order; the return test sees （退） instead.
        assertEquals("好又多便利店（预）", ((TextView) order.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("李明", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());

        // Only this order is ticked before 提交, so the summary covers its goods alone.
        order.findViewById(R.id.cb_item).performClick();
        list.findViewById(R.id.tv_submit).performClick();
        Intent toSummary = nextStartedActivity();
        assertEquals(CommoditySummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        // depot_id 1 is the warehouse picked at position 0 in loadedList.
        assertEquals("1", toSummary.getStringExtra("depot_id"));

        CommoditySummaryActivity summary = Robolectric.buildActivity(CommoditySummaryActivity.class, toSummary).setup().get();
        waitUntil(() -> summary.lvContent.getAdapter().getCount() > 0);
        // The summary has one row because the order holds a single goods line.
        assertEquals(1, summary.lvContent.getAdapter().getCount());
        assertTrue(viewText(row(summary.lvContent, 0)).contains("青岛啤酒经典"));
        assertTrue(viewText(row(summary.lvContent, 0)).contains("5"));

        assertEquals("派单成功", toastAfter(() -> summary.findViewById(R.id.tv_submit).performClick()));
        assertTrue(summary.isFinishing());
        // Dispatch moves the order from status 1 to 2 and ties it to driver id 4, the id that
        // stock-out bills for driver1 carry in these tests.
        assertEquals(2, Records.i(records.byId("orders", id), "status", 0));
        assertEquals("4", Records.s(records.byId("orders", id), "driverId"));
        // 5 cases of 12 bottles leave the 2400 bottles of 总仓库
        assertEquals(2340, Records.i(records.first("stock", s -> Records.eq(s, "storeId", "1")
                && Records.eq(s, "goodsId", "1")), "num", 0));
        // Dispatch writes a stock-out bill; together with the bill the fresh backend already
        // holds, that makes 2.
        assertEquals(2, records.all("stockOuts").size());

        // on his way: 未到货, the order, 确定到货, the money taken
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        waitUntil(() -> main.tvGoodsNumber.getText().length() > 0);
        main.findViewById(R.id.ll_goods_number).performClick();
        // The started intent comes from main's 未到货 row; arrived picks this order out of the two
        // listed.
        OrderInfoActivity info = arrived(Robolectric.buildActivity(NotDeliveryListActivity.class, nextStartedActivity()).setup().get(), id);
        // The detail's shop line has no （预） suffix, unlike the list row.
        assertEquals("店铺名称：好又多便利店", info.tvShopName.getText().toString());
        info.findViewById(R.id.tv_ok).performClick();
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class, nextStartedActivity()).setup().get();
        // A total of 300.0 over 5 cases works out at 60 a case; entering the full 300 as received
        // moves the order to status 3.
        assertEquals("订单总额：300.0", receivables.tvAll.getText().toString());
        receivables.etDriver.setText("300");
        receivables.findViewById(R.id.tv_ok).performClick();
        assertEquals(ReceivablesFinishActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(3, Records.i(records.byId("orders", id), "status", 0));
    }

    /**
     * Goods a shop gives back on a pre-order return (2 包 of 康师傅红烧牛肉面 at 老街饭店): the driver
     * sees them as 退 in the order's detail, takes the order and brings the goods to 总仓库,
     * paying the shop back.
     */
    @Test
    public void aReturnIsFetchedAndItsGoodsComeBackToTheWarehouse() {
        // A return order is put straight into the backend at status 1 with no driver; its total of
        // 7 is 2 包 at 3.5.
        String id = Records.s(records.insert("orders", new com.google.gson.JsonParser().parse("{\"companyId\":\"1\","
                + "\"shopId\":\"2\",\"staffId\":\"2\",\"storeId\":\"1\",\"driverId\":\"\",\"status\":1,\"kind\":\"return\","
                + "\"type\":\"1\",\"time\":\"2024-05-08 10:00:00\",\"total\":7,\"real_money\":0,\"goods\":[{\"goodsId\":\"5\","
                + "\"unitId\":\"503\",\"num\":2,\"price\":3.5,\"cuxiao\":\"1\",\"in\":1}]}").getAsJsonObject()), "id");
        NotDistributeListActivity list = loadedList();
        // The position is kept so the same row can be rebuilt and ticked after the detail screen
        // is checked.
        int at = indexOf(((NotDistributeListAdapter) list.lvContent.getAdapter()).getData(), id);
        View order = row(list.lvContent, at);
        assertEquals("老街饭店（退）", ((TextView) order.findViewById(R.id.tv_shop_name)).getText().toString());
        order.findViewById(R.id.ll_content).performClick();
        NDInfoActivity detail = Robolectric.buildActivity(NDInfoActivity.class, nextStartedActivity()).setup().get();
        waitUntil(() -> detail.lvContent.getAdapter().getCount() > 0);
        String goods = viewText(row(detail.lvContent, 0));
        // 退 marks returned goods, where a sale line shows 售.
        assertTrue(goods, goods.contains("康师傅红烧牛肉面") && goods.contains("2包") && goods.contains("退"));

        // Back on the list, this order's row is built anew and ticked, and 提交 then opens the
        // summary.
        row(list.lvContent, at).findViewById(R.id.cb_item).performClick();
        list.findViewById(R.id.tv_submit).performClick();
        CommoditySummaryActivity summary = Robolectric.buildActivity(CommoditySummaryActivity.class, nextStartedActivity()).setup().get();
        // nothing leaves the warehouse: wait for the summary's answer
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The summary is tapped only after its request has answered, so the toast comes from the
        // dispatch itself.
        assertEquals("派单成功", toastAfter(() -> summary.findViewById(R.id.tv_submit).performClick()));
        assertEquals(2, Records.i(records.byId("orders", id), "status", 0));

        // The list is built here without an intent, unlike the first test, where main started it.
        OrderInfoActivity info = arrived(Robolectric.buildActivity(NotDeliveryListActivity.class).setup().get(), id);
        info.findViewById(R.id.tv_ok).performClick();
        ReceivablesActivity receivables = Robolectric.buildActivity(ReceivablesActivity.class, nextStartedActivity()).setup().get();
        // On a return the receivables screen asks what the driver paid back rather than what he
        // took; the 7 entered matches the order's total.
        assertEquals("司机实退：", receivables.tvDriverCharge.getText().toString());
        receivables.etDriver.setText("7");
        receivables.findViewById(R.id.tv_ok).performClick();
        assertEquals(ReceivablesFinishActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(3, Records.i(records.byId("orders", id), "status", 0));
        // 2 包 back into 总仓库's 960
        assertEquals(962, Records.i(records.first("stock", s -> Records.eq(s, "storeId", "1")
                && Records.eq(s, "goodsId", "5")), "num", 0));
    }

    /** 未到货 with its two orders: taps the one of that id and returns its detail, loaded. */
    private static OrderInfoActivity arrived(NotDeliveryListActivity onTheWay, String id) {
        // Exactly two rows are awaited, the order just dispatched and one other; waiting only for
        // a count above zero could tap a row before this order is listed.
        waitUntil(() -> onTheWay.lvContent.getAdapter().getCount() == 2);
        java.util.List<NotDeliveryListBean.GoodsBean> rows = ((NDListAdapter) onTheWay.lvContent.getAdapter()).getData();
        // The two rows may come in either order, so the first row's order id decides whether this
        // order is at position 0 or 1.
        shadowOf(onTheWay.lvContent).performItemClick(id.equals(rows.get(0).getOrder_id()) ? 0 : 1);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, nextStartedActivity()).setup().get();
        // The detail's goods load after it opens, so callers receive it only once its rows are
        // there.
        waitUntil(() -> info.lvContent.getAdapter().getCount() > 0);
        return info;
    }

    /** The position of the order of that id among the list's rows. */
    private static int indexOf(java.util.List<cn.quatetix.shangdan2.view.driver.bean.NotDistributeListBean.YudanListBean> rows, String id) {
        // A linear search by order id; if ids repeat, the first match wins.
        for (int k = 0; k < rows.size(); k++) {
            if (id.equals(rows.get(k).getOrder_id())) {
                return k;
            }
        }
        // An order missing from the list fails the test with its id, instead of returning a
        // position that would break later with a less clear error.
        throw new AssertionError("order " + id + " is not listed");
    }

    @Test
    public void tappingAnOrderOpensItsDetail() {
        // Row 0 after loading is the seeded sale order at the first shop, holding 5 cases of goods
        // 1; the short-stock test below relies on the same row.
        NotDistributeListActivity list = loadedList();
        row(list.lvContent, 0).findViewById(R.id.ll_content).performClick();
        Intent toDetail = nextStartedActivity();
        assertEquals(NDInfoActivity.class.getName(), toDetail.getComponent().getClassName());
        NDInfoActivity detail = Robolectric.buildActivity(NDInfoActivity.class, toDetail).setup().get();
        waitUntil(() -> detail.lvContent.getAdapter().getCount() > 0);
        assertTrue(detail.tvCode.getText().toString().startsWith("订单编号：DD"));
        assertEquals("店铺名称：好又多便利店", detail.tvShopName.getText().toString());
        assertEquals("店铺地址：青岛市市南区香港中路10号", detail.tvAddress.getText().toString());
        String goods = viewText(row(detail.lvContent, 0));
        assertTrue(goods, goods.contains("青岛啤酒经典") && goods.contains("5箱") && goods.contains("售"));
        detail.findViewById(R.id.tv_ok).performClick();
        // The OK button on the detail only closes it.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void nothingLoadsBeforeASalesmanAndAWarehouseAreChosen() {
        // loadedList is not used here because the test needs the screen before any choice is made.
        NotDistributeListActivity list = openFromMain();
        // shown as the screen opens
        assertEquals("请选择业务员", ShadowToast.getTextOfLatestToast());
        choose(list.tvSale, 0);
        // With only the salesman chosen, 查询 is refused with a prompt and the list stays empty.
        assertEquals("请选择仓库", toastAfter(() -> list.findViewById(R.id.tv_seach).performClick()));
        assertEquals(0, list.lvContent.getAdapter().getCount());
    }

    @Test
    public void aWarehouseShortOfStockRefusesTheDispatch() {
        // Only 10 bottles of goods 1 are left in warehouse 1, while row 0's 5 cases need 60, so
        // the dispatch has to fail.
        records.first("stock", s -> Records.eq(s, "storeId", "1") && Records.eq(s, "goodsId", "1")).addProperty("num", 10);
        NotDistributeListActivity list = loadedList();
        row(list.lvContent, 0).findViewById(R.id.cb_item).performClick();
        list.findViewById(R.id.tv_submit).performClick();
        CommoditySummaryActivity summary = Robolectric.buildActivity(CommoditySummaryActivity.class, nextStartedActivity()).setup().get();
        waitUntil(() -> summary.lvContent.getAdapter().getCount() > 0);
        // The refusal comes when the summary is confirmed, not when the order is ticked.
        assertEquals("库存不足无法派单！", toastAfter(() -> summary.findViewById(R.id.tv_submit).performClick()));
        // Order 1, the order in row 0, keeps status 1, so nothing was dispatched.
        assertEquals(1, Records.i(records.byId("orders", "1"), "status", 0));
    }

    /** All the text of a view and its children. */
    static String viewText(View v) {
        // viewText is also used by OrderOutActivityTest.
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Each TextView's text is followed by a space, so the texts of neighbouring views stay
        // apart and the tests can match pieces with contains.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        // Children are walked depth-first in layout order.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
