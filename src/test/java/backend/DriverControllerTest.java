/*
 * Starts BackendServer for each test, keeps its records, and posts the driver's forms through
 * Post, then checks the answers and the records they leave. The cases are dispatching an order
 * only once, delivery only by the assigned driver and only once, refusing more goods or money than
 * the order holds, and returning goods the shop did not take to the warehouse stock. In the tests,
 * an answer's status is 1 when the request is accepted and 0 when it is refused.
 */
package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


/** The rules the driver's jobs rest on, as the backend stand-in keeps them. */
public class DriverControllerTest {

    private String base;
    private Records records;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + BackendServer.start(0) + "/index.php/mobile";
        // records is taken after start, so it is the server's records for this test.
        records = BackendServer.records();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void anOrderIsDispatchedOnlyOnce() throws Exception {
        // Dispatches order 1 from depot 1 to driver 4, with no change or return orders in the
        // batch.
        String[] form = {"depotID", "1", "orderIdJson", "[{\"orderId\":\"1\"}]", "changeIdJson", "[]",
                "returnIdJson", "[]", "driver", "4", "org_id", "1"};
        assertEquals(1, post("Driver/batch_send_submit", form).get("status").getAsInt());
        JsonObject again = post("Driver/batch_send_submit", form);
        // The repeated dispatch is refused with a message naming the order's code.
        assertEquals(0, again.get("status").getAsInt());
        assertEquals("订单DD202405060001已派单或已取消", again.get("msg").getAsString());
    }

    @Test
    public void anOrderIsDeliveredOnceAndOnlyByItsDriver() throws Exception {
        String[] form = {"org_id", "1", "order_id", "2", "order_type", "1", "driver_id", "4", "driver_money", "330",
                "order_channel", "1", "depot_id", "", "orderRemark", "",
                "goodsJson", "[{\"goods_id\":\"3\",\"goods_num\":\"10\",\"goods_price\":\"33.00\",\"cv_id\":\"301\",\"cuxiaotype\":\"1\"}]"};
        // clone copies the array, so setting index 7 (the value after "driver_id") leaves form
        // itself unchanged.
        String[] otherDriver = form.clone();
        otherDriver[7] = "3";
        // Another driver is refused before driver 4 delivers, so driver 4's delivery is still the
        // first.
        assertEquals(0, post("Driver/send_arrive", otherDriver).get("status").getAsInt());
        assertEquals(1, post("Driver/send_arrive", form).get("status").getAsInt());
        // A second delivery of the same order by the same driver is refused.
        assertEquals(0, post("Driver/send_arrive", form).get("status").getAsInt());
        // its bill is done once its only order is delivered
        assertEquals(1, Records.i(records.byId("stockOuts", "1"), "status", -1));
    }

    @Test
    public void moreDeliveredThanOrderedOrMoreMoneyThanOwedIsRefused() throws Exception {
        // 11 goods against the 10 ordered, with no money collected.
        String[] tooMany = {"org_id", "1", "order_id", "2", "order_type", "1", "driver_id", "4", "driver_money", "0",
                "goodsJson", "[{\"goods_id\":\"3\",\"goods_num\":\"11\",\"goods_price\":\"33.00\",\"cv_id\":\"301\"}]"};
        assertEquals("商品数量不正确", post("Driver/send_arrive", tooMany).get("msg").getAsString());
        // The order totals 10 × 33 = 330, so 331 is one more than is owed.
        String[] tooMuch = {"org_id", "1", "order_id", "2", "order_type", "1", "driver_id", "4", "driver_money", "331",
                "goodsJson", "[{\"goods_id\":\"3\",\"goods_num\":\"10\",\"goods_price\":\"33.00\",\"cv_id\":\"301\"}]"};
        assertEquals("收款大于订单总额！", post("Driver/send_arrive", tooMuch).get("msg").getAsString());
        // Order 2 keeps status 2 after both refusals, so neither changed the order.
        assertEquals(2, Records.i(records.byId("orders", "2"), "status", 0));
    }

    @Test
    public void goodsTheShopDidNotTakeGoBackToTheWarehouse() throws Exception {
        // 7 of the 10 件 taken: 3 件 of 24 bottles back to 总仓库's 4800
        String[] form = {"org_id", "1", "order_id", "2", "order_type", "1", "driver_id", "4", "driver_money", "231",
                "goodsJson", "[{\"goods_id\":\"3\",\"goods_num\":\"7\",\"goods_price\":\"33.00\",\"cv_id\":\"301\"}]"};
        // 7 × 33 = 231 is exactly the money for the goods taken.
        assertEquals(1, post("Driver/send_arrive", form).get("status").getAsInt());
        // Store 1's count of goods 3 goes from 4800 to 4800 + 3 × 24 = 4872, in bottles.
        assertEquals(4872, Records.i(records.first("stock", s -> Records.eq(s, "storeId", "1")
                && Records.eq(s, "goodsId", "3")), "num", 0));
    }

    private JsonObject post(String path, String... pairs) throws Exception {
        return new JsonParser().parse(Post.send(base, path, pairs)).getAsJsonObject();
    }
}
