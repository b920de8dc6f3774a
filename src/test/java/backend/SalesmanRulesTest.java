/*
 * Drives the salesman-side HTTP endpoints of BackendServer and checks the records they change:
 * shop debt and its repayment, the fields on a pre-order's debt, withdrawing expense claims,
 * joining a promotion, shop logs and creating a shop. Each test starts a server in @Before and
 * stops it in @After, and reads state through r, the Records object of that server. Rows inserted
 * with r.insert are therefore seen by the endpoints. post sends name/value pairs through Post.send
 * and parses the reply, and debtOf picks one order out of shop 4's debt list.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


/**
 * The rules the salesman's jobs rest on, as the backend stand-in keeps them: what a shop owes and
 * paying it off, withdrawing expense claims, joining promotions, shop logs and new shops.
 */
public class SalesmanRulesTest {

    private String base;
    /**
     * Records of the running server: inserting or editing rows here changes what the endpoints
     * answer, and reading them checks what the endpoints wrote.
     */
    private Records r;

    @Before
    public void startServer() throws Exception {
        BackendServer.start(0);
        base = BackendServer.url() + "/index.php/mobile";
        // Fetched after start, so r refers to the records of the server this test talks to.
        r = BackendServer.records();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Params alternate name and value. The reply is kept as a plain JsonElement because
     * qianKuanList answers with an array while the other endpoints answer with an object.
     */
    private JsonElement post(String path, String... params) throws Exception {
        return new JsonParser().parse(Post.send(base, path, params));
    }

    /**
     * Inserts a sale order for shop 4 by staff 3, with one goods line priced at the total. taken
     * becomes real_money, so the order owes total minus taken; for example, order(200, 50) owes
     * 150.
     */
    private JsonObject order(double total, double taken) {
        return r.insert("orders", Json.obj("companyId", "1", "shopId", "4", "staffId", "3", "storeId", "3",
                "status", 3, "time", "2024-06-01 10:00:00", "kind", "sale", "type", "0", "total", total, "real_money", taken,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 1, "price", total, "cuxiao", "1")})));
    }

    /** The shop's open debt on the order with this code, or null. */
    private JsonObject debtOf(String code) throws Exception {
        // Scans the debt list of shop 4 for user 3. If several entries share the code, the first
        // match is returned.
        for (JsonElement e : post("/Mobile/qianKuanList", "shopId", "4", "companyId", "1", "userId", "3").getAsJsonArray()) {
            if (code.equals(e.getAsJsonObject().get("order_code").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Null means the order has no entry in the debt list, which the payoff test expects once
        // the order is fully paid.
        return null;
    }

    @Test
    public void aShopOwesWhatItDidNotPayAndPaysItOff() throws Exception {
        JsonObject order = order(200, 50);
        // submitQian and the debt list identify the order by this code, not by its record id.
        String code = DriverController.code(order);
        assertEquals(150, SaleFiguresController.owed(r, order), 1e-9);

        // more than owed is refused
        JsonObject refused = post("/OrderCommon/submitQian", "orderId", code, "pay_style", "1", "price", "200", "mark", "", "uId", "3")
                .getAsJsonObject();
        assertEquals(0, refused.get("status").getAsInt());
        // A refused payment of 200 against 150 owed leaves the debt unchanged.
        assertEquals(150, SaleFiguresController.owed(r, order), 1e-9);

        JsonObject part = post("/OrderCommon/submitQian", "orderId", code, "pay_style", "1", "price", "100", "mark", "", "uId", "3")
                .getAsJsonObject();
        assertEquals(1, part.get("status").getAsInt());
        // Paying 100 of the 150 is accepted and leaves 50, and the debt list reports that same 50
        // as money.
        assertEquals(50, SaleFiguresController.owed(r, order), 1e-9);
        // the shop's debts list shows what is still owed on the order
        JsonObject debt = debtOf(code);
        assertEquals(50, debt.get("money").getAsDouble(), 1e-9);

        // The last 50 brings owed to exactly 0, after which debtOf no longer finds the order.
        post("/OrderCommon/submitQian", "orderId", code, "pay_style", "1", "price", "50", "mark", "", "uId", "3");
        assertEquals(0, SaleFiguresController.owed(r, order), 1e-9);
        assertEquals(null, debtOf(code));
    }

    @Test
    public void aPreOrdersDebtCarriesWhetherItsGoodsArrived() throws Exception {
        // the app shows a pre-order's (order_type 5) debt, unless all are asked for, once yu_status is "3"
        JsonObject delivered = r.insert("orders", Json.obj("companyId", "1", "shopId", "4", "staffId", "3", "storeId", "1",
                "status", DriverController.ORDER_DELIVERED, "time", "2024-06-01 10:00:00", "kind", "sale", "type", "1",
                "total", 80, "real_money", 0, "goods", new JsonArray()));
        // The arrears row links to the order by its record id. The order's type "1" comes back as
        // order_type "5", and its ORDER_DELIVERED status comes back as yu_status "3".
        r.insert("arrears", Json.obj("companyId", "1", "shopId", "4", "orderId", Records.s(delivered, "id"), "kind", "1",
                "money", 80, "time", "2024-06-01 10:00:00", "status", 0));
        JsonObject debt = debtOf(DriverController.code(delivered));
        assertEquals("5", debt.get("order_type").getAsString());
        assertEquals("3", debt.get("yu_status").getAsString());
        // one still on its way owes too, long enough to be an alarm, and is not yet "3"
        JsonObject onTheWay = r.insert("orders", Json.obj("companyId", "1", "shopId", "4", "staffId", "3", "storeId", "1",
                "status", DriverController.ORDER_DISPATCHED, "time", "2024-06-01 11:00:00", "kind", "sale", "type", "1",
                "total", 50, "real_money", 0, "goods", new JsonArray()));
        // Stays null if the alarm list has no entry for the order, and the final assertion then
        // fails.
        String yu = null;
        // No arrears row was inserted for this order, yet the test expects it in the alarm list,
        // with its ORDER_DISPATCHED status as the yu_status string.
        for (JsonElement e : post("/SheQianAlarm/order_list", "org", "1", "uid", "3").getAsJsonObject().getAsJsonArray("alarm_list")) {
            if (DriverController.code(onTheWay).equals(e.getAsJsonObject().get("order_id").getAsString())) {
                yu = e.getAsJsonObject().get("yu_status").getAsString();
            }
        }
        assertEquals(String.valueOf(DriverController.ORDER_DISPATCHED), yu);
    }

    @Test
    public void onlyAClaimNotYetHandledCanBeWithdrawn() throws Exception {
        // A claim of 20 by user 3 is accepted and stored with the remark used below to find it.
        assertEquals(1, post("/Cost/cost_apply.html", "pid", "1", "userid", "3", "money", "20", "sub_id", "1", "remark", "停车费")
                .getAsJsonObject().get("status").getAsInt());
        // no money: refused
        assertEquals(0, post("/Cost/cost_apply.html", "pid", "1", "userid", "3", "money", "0", "sub_id", "1", "remark", "x")
                .getAsJsonObject().get("status").getAsInt());
        // The claim is found by its remark. Its status is then changed on the object first
        // returns, relying on that object being the stored row the endpoint reads.
        JsonObject claim = r.first("costs", c -> "停车费".equals(Records.s(c, "remark")));
        // With any status other than CostController.APPLIED, even the claim's own author cannot
        // delete it.
        claim.addProperty("status", "已审批");
        assertEquals(0, post("/Cost/del_cost.html", "userid", "3", "id", Records.s(claim, "id")).getAsJsonObject().get("status").getAsInt());
        // Setting the status back to APPLIED leaves ownership as the only check: user 2 is refused
        // and user 3 succeeds.
        claim.addProperty("status", CostController.APPLIED);
        // someone else's claim: refused
        assertEquals(0, post("/Cost/del_cost.html", "userid", "2", "id", Records.s(claim, "id")).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, post("/Cost/del_cost.html", "userid", "3", "id", Records.s(claim, "id")).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aPromotionIsJoinedOnceWithinItsDays() throws Exception {
        // A range starting before promotion 1's days is refused with state 0 and the out-of-range
        // message.
        JsonObject outside = post("/LeiJi/addLeiJi", "acti_id", "1", "uid", "3", "shop_id", "4", "org_parent_id", "1",
                "start_time", "2023-12-01", "end_time", "2024-01-10").getAsJsonObject();
        assertEquals(0, outside.get("state").getAsInt());
        assertEquals("时间超出活动范围", outside.get("info").getAsString());
        JsonObject joined = post("/LeiJi/addLeiJi", "acti_id", "1", "uid", "3", "shop_id", "4", "org_parent_id", "1",
                "start_time", "2024-06-01", "end_time", "2024-06-30").getAsJsonObject();
        // A successful join answers with a positive state rather than exactly 1.
        assertTrue(joined.get("state").getAsInt() > 0);
        JsonObject again = post("/LeiJi/addLeiJi", "acti_id", "1", "uid", "3", "shop_id", "4", "org_parent_id", "1",
                "start_time", "2024-06-01", "end_time", "2024-06-30").getAsJsonObject();
        // Repeating the same promotion, user, shop and range is refused with state 0.
        assertEquals(0, again.get("state").getAsInt());
    }

    @Test
    public void aSalesmanChangesOnlyHisOwnLogAndANewShopIsHis() throws Exception {
        JsonObject added = post("/index/shopLogAdd", "userId", "3", "shopId", "4", "content", "下周补货", "alarm", "0")
                .getAsJsonObject();
        // The logId from the add reply is the key both edits and the byId lookup use.
        String logId = added.get("logId").getAsString();
        JsonObject foreign = post("/index/shopLogEdit", "userId", "2", "shopId", "4", "logId", logId, "content", "改", "alarm", "0")
                .getAsJsonObject();
        // User 2 editing user 3's log is refused with the own-log-only message.
        assertEquals("只能修改自己的日志", foreign.get("msg").getAsString());
        // An error of -1 marks success for these index endpoints, and the new content is checked
        // in the stored record.
        assertEquals(-1, post("/index/shopLogEdit", "userId", "3", "shopId", "4", "logId", logId, "content", "下周三补货", "alarm", "0")
                .getAsJsonObject().get("error").getAsInt());
        assertEquals("下周三补货", Records.s(r.byId("shopLogs", logId), "content"));

        // With editType 1 and an id chosen by the caller, the shop is created and stored with
        // staffId set to the calling user, 3.
        assertEquals(-1, post("/index/editShop", "org", "1", "userId", "3", "editType", "1", "id", "20240601100000000",
                "name", "新开便利店", "boss", "孙", "tel", "13900000099", "dis", "2", "cust_class", "1",
                "longitude", "120.35", "latitude", "36.08").getAsJsonObject().get("error").getAsInt());
        assertEquals("3", Records.s(r.byId("shops", "20240601100000000"), "staffId"));
        // the same id again is refused
        assertEquals("店铺已存在", post("/index/editShop", "org", "1", "userId", "3", "editType", "1", "id", "20240601100000000",
                "name", "新开便利店").getAsJsonObject().get("msg").getAsString());
    }
}
