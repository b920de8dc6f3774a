/*
 * Each test starts BackendServer, sets up a case with StockBook.change or an insert into the
 * records, posts the salesman's forms through Post, and checks the answers against the records
 * read through r(). The cases are which goods and brands a pre-order may offer, when a car log is
 * given, how much a pre-deposit can give out and in which unit, the money limit on a new deposit,
 * and when an order may be cancelled. BackendServer.stop runs after each test.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the salesman's order, pre-deposit and car stock jobs rest on, through the stand-in's
 * HTTP answers.
 */
public class SaleRulesTest {

    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + BackendServer.start(0) + "/index.php/mobile";
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Reads BackendServer.records on each call, so it always gives the records of the server
     * started for the current test.
     */
    private static Records r() {
        return BackendServer.records();
    }

    private static JsonObject deposit() {
        // Deposit 1 is the one the deposit-order posts draw on (yufuid 1).
        return r().byId("deposits", "1");
    }

    @Test
    public void preOrderGoodsAreThoseTheWarehousesHold() throws Exception {
        JsonArray all = post("/CarportStock/goodsListYu", "companyId", "1", "brandId", "0").getAsJsonArray("data");
        // Goods ids appear quoted in the data array, so "\"4\"" tests for goods 4 by id.
        assertTrue(all.toString().contains("\"4\""));
        // 桶装水 (goods 4) runs out in 总仓库: no longer offered, nor is its brand when nothing else of it is there
        StockBook.change(r(), "1", "4", -StockBook.num(r(), "1", "4"), "test", "T");
        assertFalse(post("/CarportStock/goodsListYu", "companyId", "1", "brandId", "0").getAsJsonArray("data").toString().contains("\"4\""));
        JsonArray water = post("/CarportStock/goodsListYu", "companyId", "1", "brandId", "2").getAsJsonArray("data");
        // With goods 4 gone, brand 2 lists only goods 3.
        assertEquals("[\"3\"]", water.toString());
        JsonArray brands = post("/CarportStock/brandListYu", "companyId", "1").getAsJsonArray("data");
        // The brand list still has three entries.
        assertEquals(3, brands.size());
    }

    @Test
    public void aCarLogIsOnlyForSomeoneWithACar() throws Exception {
        // Stores are counted first, so the check after the refusal shows that no store was created
        // for it.
        int stores = r().all("stores").size();
        JsonObject none = post("/CarportStock/catportLog", "companyId", "1", "staffId", "1", "goodsId", "1", "p", "1");
        // Staff 1 gets error 1, and the store count is unchanged.
        assertEquals(1, none.get("error").getAsInt());
        assertEquals(stores, r().all("stores").size());
        // Takes 24 of goods 5 off store 3, which gives the log that staff 3 then reads an entry.
        StockBook.change(r(), "3", "5", -24, "车销", "CX0");
        JsonObject log = post("/CarportStock/catportLog", "companyId", "1", "staffId", "3", "goodsId", "5", "p", "1");
        assertEquals(-1, log.get("error").getAsInt());
        // times come as unix seconds
        assertTrue(log.getAsJsonArray("data").get(0).getAsJsonObject().get("datetime").getAsString().matches("\\d+"));
    }

    @Test
    public void aDepositNeverGivesMoreThanItHolds() throws Exception {
        // Asks for 8 of unit 501, more than the deposit holds.
        String goods = "[{\"goods_id\":\"5\",\"goods_name\":\"康师傅红烧牛肉面\",\"cv_id\":\"501\",\"number\":\"8\",\"price\":\"72\"}]";
        JsonObject refused = post("/PredepositActivity/sumbitYuCunOrder.html", "yufuid", "1", "yufushopid", "1", "pid", "1",
                "userid", "2", "shopid", "2", "order_id", "YD1", "goodsList", goods, "giveList", "[]", "cuxiaoList", "[]",
                "remark", "", "yu_type", "1", "stockid", "1");
        assertEquals(0, refused.get("status").getAsInt());
        // The refusal ends with the amount left, which the message gives as 7 of unit 501. The
        // info text is the assert message, so a failure shows what came back.
        assertTrue(refused.get("info").getAsString(), refused.get("info").getAsString().endsWith("还剩7件"));
        // 7 件 (168 包 of 1) less 25 提 of 6: 18 are left, kept in the smallest unit
        String some = "[{\"goods_id\":\"5\",\"goods_name\":\"康师傅红烧牛肉面\",\"cv_id\":\"502\",\"number\":\"25\",\"price\":\"18\"}]";
        JsonObject ok = post("/PredepositActivity/sumbitYuCunOrder.html", "yufuid", "1", "yufushopid", "1", "pid", "1",
                "userid", "2", "shopid", "2", "order_id", "YD2", "goodsList", "[]", "giveList", "[]", "cuxiaoList", "[]",
                "remark", "", "yu_type", "1", "stockid", "1");
        // An empty goodsList is refused with a message before any amount is checked.
        assertEquals("请最起码选择一种商品", ok.get("info").getAsString());
        ok = post("/PredepositActivity/sumbitYuCunOrder.html", "yufuid", "1", "yufushopid", "1", "pid", "1",
                "userid", "2", "shopid", "2", "order_id", "YD3", "goodsList", some, "giveList", "[]", "cuxiaoList", "[]",
                "remark", "", "yu_type", "1", "stockid", "1");
        assertEquals(1, ok.get("status").getAsInt());
        int small = 0;
        for (JsonElement e : Records.arr(deposit(), "goods")) {
            JsonObject l = e.getAsJsonObject();
            // Each line's num is multiplied by its unit's factor, so the deposit's goods are
            // summed in the smallest unit whichever unit they are kept in.
            small += Records.i(l, "num", 0) * StockBook.factor(r().byId("goods", "5"), Records.s(l, "unitId"));
        }
        // 7 × 24 − 25 × 6 = 168 − 150 = 18.
        assertEquals(7 * 24 - 25 * 6, small);
        // The remainder is kept as one line in unit 503.
        assertEquals("503", Records.s(Records.arr(deposit(), "goods").get(0).getAsJsonObject(), "unitId"));
        // sMoney is 450, which equals 25 × 18 for the goods taken.
        assertEquals(450.0, Records.d(deposit(), "sMoney", 0), 0.001);
        // the same order code twice is refused
        JsonObject again = post("/PredepositActivity/sumbitYuCunOrder.html", "yufuid", "1", "yufushopid", "1", "pid", "1",
                "userid", "2", "shopid", "2", "order_id", "YD3", "goodsList", some, "giveList", "[]", "cuxiaoList", "[]",
                "remark", "", "yu_type", "1", "stockid", "1");
        // Reusing the code YD3 is refused with status 0.
        assertEquals(0, again.get("status").getAsInt());
    }

    @Test
    public void aNewDepositTakesNoMoreMoneyThanAgreed() throws Exception {
        // Deposits are counted first, so the check after the refusal shows that none was added.
        int before = r().all("deposits").size();
        JsonObject refused = post("/PredepositActivity/addYuCunOrder.html", "pid", "1", "shopId", "3", "userId", "3",
                "yufuId", "1", "hdMoney", "500", "money", "600", "zsMoney", "50", "mark", "", "priceId", "1",
                "goodsList", "[]", "giveList", "[]", "pay_type", "1");
        // money 600 is more than hdMoney 500, and the request is refused with success 0.
        assertEquals(0, refused.get("success").getAsInt());
        JsonObject ended = post("/PredepositActivity/getYuCunList.html", "pid", "1", "shopid", "3");
        // Shop 3's deposit list still has one entry.
        assertEquals(1, ended.getAsJsonArray("list").size());
        assertEquals(before, r().all("deposits").size());
    }

    @Test
    public void anOrderWithDebtPaidBackCannotBeCancelled() throws Exception {
        // A car sale with total 36 and real_money 0, inserted with status 3.
        JsonObject order = r().insert("orders", Json.obj("code", "CX1", "companyId", "1", "shopId", "1", "staffId", "2",
                "storeId", "2", "status", 3, "kind", "sale", "type", "0", "total", 36, "real_money", 0,
                "goods", new JsonArray()));
        // A repayment of 10 is recorded against the order by its id.
        r().insert("repays", Json.obj("orderId", Records.s(order, "id"), "shopId", "1", "staffId", "2", "price", 10));
        JsonObject refused = post("/CancelCarOrder/cancelCarOrder", "order_id", "CX1");
        assertEquals("0", refused.get("error").getAsString());
        // Refused with error "0", and the order keeps status 3.
        assertEquals(3, Records.i(order, "status", 0));
        // a pre-order nobody has picked up yet is cancelled
        JsonObject pre = r().insert("orders", Json.obj("code", "YD9", "companyId", "1", "shopId", "1", "staffId", "2",
                "storeId", "1", "status", 1, "kind", "sale", "type", "1", "total", 36, "goods", new JsonArray()));
        // A pre-order (type 1) with status 1 is cancelled with error "1", and its status becomes
        // 4.
        assertEquals("1", post("/CancelCarOrder/cancelYuOrder", "order_id", "YD9").get("error").getAsString());
        assertEquals(4, Records.i(pre, "status", 0));
        // A second cancel of the same pre-order is refused with "0".
        assertEquals("0", post("/CancelCarOrder/cancelYuOrder", "order_id", "YD9").get("error").getAsString());
        assertNull(r().first("orders", o -> "nothing".equals(Records.s(o, "code"))));
    }

    @Test
    public void aCancelledOrderLeavesTheShopsOrderHistory() throws Exception {
        // today's car sale at shop 2 (seed order 4), cancelled from its detail screen
        assertTrue(historyIds("2").contains("4"));
        // Here cancelCarOrder reports success as "-1", while cancelYuOrder above reports it as
        // "1".
        assertEquals("-1", post("/CancelCarOrder/cancelCarOrder", "order_id", "4").get("error").getAsString());
        assertFalse(historyIds("2").contains("4"));
    }

    private List<String> historyIds(String shopId) throws Exception {
        List<String> ids = new ArrayList<>();
        // Collects the order_id of each row in the shop's history, in the order the answer gives
        // them.
        for (JsonElement e : post("/OrderCommon/getHistoryOrders", "org_parent_id", "1", "cust_id", shopId).getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("order_id").getAsString());
        }
        return ids;
    }

    private JsonObject post(String path, String... pairs) throws Exception {
        return new JsonParser().parse(Post.send(base, path, pairs)).getAsJsonObject();
    }
}
