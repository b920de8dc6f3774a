/*
 * Each test starts BackendServer, changes its records directly or posts forms through Post, and
 * checks the JSON that the boss's report and cancel endpoints give back. The report tests read
 * figures before and after saleWithPromotion adds one order and assert only the differences. The
 * cancel tests follow car stock through StockBook. timeTypesAreTheAppsPeriods calls
 * BossReports.period directly. post and postArray parse the answer text as an object or an array,
 * and BackendServer.stop runs after each test.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the boss's report screens (profit, promotion costs, returns, staff ranking) rest on,
 * through the stand-in's HTTP answers: figures are compared before and after an order is added, so
 * the seeded orders don't matter.
 */
public class BossReportsRulesTest {

    private String base;

    @Before
    public void startServer() throws Exception {
        // start is given port 0, and base is built from the port it returns.
        base = "http://127.0.0.1:" + BackendServer.start(0) + "/index.php/mobile";
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Dates are text that the tests slice at fixed positions as four-digit year, month and day, so
     * comparing them as strings orders them by date.
     */
    private static String today() {
        return BossBook.today();
    }

    /** A car sale made today by 赵强 (3): two boxes of 青岛啤酒经典 at 60 (cost 48) and three bottles given away (cost 4). */
    private static void saleWithPromotion() {
        JsonArray goods = new JsonArray();
        // The paid line has cuxiao "1". The given-away line is priced 0 with cuxiao "0" and uses
        // unit 103, so total and real_money (120) count only the paid line.
        goods.add(Json.obj("goodsId", "1", "unitId", "101", "num", 2, "price", 60, "cuxiao", "1"));
        goods.add(Json.obj("goodsId", "1", "unitId", "103", "num", 3, "price", 0, "cuxiao", "0"));
        JsonObject o = Json.obj("code", "XS-test", "companyId", "1", "shopId", "3", "staffId", "3", "storeId", "3",
                "driverId", "", "status", 3, "time", Records.now(), "kind", "sale", "type", "0", "order_type", "1",
                "total", 120, "real_money", 120);
        o.add("goods", goods);
        // The order goes straight into the server's records with today's time, so it falls inside
        // the today-to-today periods requested before and after it.
        BackendServer.records().insert("orders", o);
    }

    private static double num(JsonObject o, String name) {
        // A figure may arrive as a JSON string or a number, and getAsString followed by
        // parseDouble reads either, e.g. "24.00" → 24.0.
        return Double.parseDouble(o.get(name).getAsString());
    }

    @Test
    public void aSaleAddsItsProfitLessThePromotionGoodsGiven() throws Exception {
        // Name/value pairs for the period, so the same dates reach lirun and jinrishouyi; cuxiao
        // takes its own starttime and endtime names instead.
        String[] period = {"start_time", today(), "end_time", today()};
        JsonObject lirun = post("/Financial/lirun", "org_parent_id", "1", period[0], period[1], period[2], period[3]);
        JsonObject cuxiao = post("/Financial/cuxiao", "pid", "1", "starttime", today(), "endtime", today());
        JsonObject income = post("/BossTodayIncome/jinrishouyi", "pid", "1", period[0], period[1], period[2], period[3]);
        saleWithPromotion();
        JsonObject lirun2 = post("/Financial/lirun", "org_parent_id", "1", period[0], period[1], period[2], period[3]);
        JsonObject cuxiao2 = post("/Financial/cuxiao", "pid", "1", "starttime", today(), "endtime", today());
        JsonObject income2 = post("/BossTodayIncome/jinrishouyi", "pid", "1", period[0], period[1], period[2], period[3]);
        // 2 * (60 - 48) sold, 3 * 4 given away
        assertEquals(12, num(lirun2, "goodsLirun") - num(lirun, "goodsLirun"), 0.001);
        // allprice grows by the cost of the three bottles given away, 3 × 4 = 12, not by their
        // price, which is 0.
        assertEquals(12, cuxiao2.get("allprice").getAsDouble() - cuxiao.get("allprice").getAsDouble(), 0.001);
        // The sales part grows by the profit 2 × (60 − 48) = 24 and the promotion part by 12, so
        // total grows by 24 − 12 = 12, the same net figure as goodsLirun.
        assertEquals(24, num(income2.getAsJsonObject("xiaoshou"), "xj") - num(income.getAsJsonObject("xiaoshou"), "xj"), 0.001);
        assertEquals(12, num(income2.getAsJsonObject("cuxiao"), "xj") - num(income.getAsJsonObject("cuxiao"), "xj"), 0.001);
        assertEquals(12, num(income2, "total") - num(income, "total"), 0.001);
        // the promotion list counts the bottles given in small units
        boolean listed = false;
        // listed is set only when goods 1 appears, so the assertTrue(listed) below fails if the
        // data array never names it.
        for (JsonElement e : cuxiao2.getAsJsonArray("data")) {
            JsonObject g = e.getAsJsonObject();
            if ("1".equals(g.get("goods_id").getAsString())) {
                listed = true;
                // The assert message is the smallNum text itself, so a failure shows what unit it
                // ended with.
                assertTrue(g.get("smallNum").getAsString(), g.get("smallNum").getAsString().endsWith("瓶"));
            }
        }
        assertTrue(listed);
    }

    @Test
    public void staffRatesAreSharesOfTheMonth() throws Exception {
        // The sale is added first so the month has a ranked row for its seller.
        saleWithPromotion();
        // The first seven characters of the date are the year and month in yyyy-MM form.
        String month = today().substring(0, 7);
        JsonObject data = post("/BossOa/marginlist", "org_parent_id", "1", "month", month).getAsJsonObject("data");
        JsonArray list = data.getAsJsonArray("list");
        assertEquals(2, list.size());
        double sales = 0;
        // previous starts at Double.MAX_VALUE, so the first row always passes, and each later
        // total must not exceed the one before it.
        double previous = Double.MAX_VALUE;
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            sales += num(row, "sales_rate");
            assertTrue("highest sales first", num(row, "total") <= previous);
            previous = num(row, "total");
        }
        // The sales_rate values add up to 1 within 0.001, so each is a share of the month's sales
        // across the listed staff.
        assertEquals(1, sales, 0.001);
    }

    @Test
    public void aPaidBackOrderIsSettledOnceNothingIsOwed() throws Exception {
        // seed order 3 of 李明 (2) owes 56 today: paid back in two parts
        String code = DriverController.code(BackendServer.records().byId("orders", "3"));
        // DriverController.code gives the order's code, which submitQian takes as orderId. 20 of
        // the 56 owed is paid here, and the remaining 36 (20 + 36 = 56) in the second post.
        post("/OrderCommon/submitQian", "orderId", code, "pay_style", "1", "price", "20", "mark", "", "uId", "2");
        assertEquals("1", qingStatus(code));
        post("/OrderCommon/submitQian", "orderId", code, "pay_style", "1", "price", "36", "mark", "", "uId", "2");
        assertEquals("3", qingStatus(code));
    }

    /** order_status of the order's last row in the boss's paid-back detail of 李明 today (BossTodayQingDetailActivity). */
    private String qingStatus(String code) throws Exception {
        String status = null;
        // Each match overwrites status, so the last matching row wins; null is returned if no row
        // has the code.
        for (JsonElement e : post("/BossQing/staff_detail", "pid", "1", "uid", "2").getAsJsonArray("list")) {
            if (code.equals(e.getAsJsonObject().get("order_code").getAsString())) {
                status = e.getAsJsonObject().get("order_status").getAsString();
            }
        }
        return status;
    }

    private JsonObject carReturn() throws Exception {
        // Posts a return of one unit 101 of goods 1 at 60, made by user 2 from shop 1, with both
        // totals at 60.
        return post("/CarSalesReturn/addSalesReturn", "companyId", "1", "userId", "2", "type", "0", "shopId", "1",
                "orderTotalMoney", "60", "orderRealMoney", "60", "orderRemark", "",
                "goodsList", "[{\"id\":\"1\",\"unitId\":\"101\",\"num\":\"1\",\"price\":\"60\"}]");
    }

    private static String lastReturnId() {
        JsonObject last = null;
        // The last return in iteration order is taken as the one just added; every return in the
        // records is visited.
        for (JsonObject o : BackendServer.records().where("orders", o -> BossBook.isReturn(o))) {
            last = o;
        }
        return last.get("id").getAsString();
    }

    @Test
    public void cancellingACarReturnTakesTheGoodsOffTheCarOnce() throws Exception {
        // The count of goods 1 in store 2, read before the return so that the changes can be
        // measured against it.
        int before = StockBook.num(BackendServer.records(), "2", "1");
        assertEquals("-1", carReturn().get("error").getAsString());
        // One unit 101 adds 12 to the count, so StockBook keeps goods 1 at 12 of its counted unit
        // per unit 101.
        assertEquals(before + 12, StockBook.num(BackendServer.records(), "2", "1"));
        String id = lastReturnId();
        // "-1" means the cancel succeeded, and the 12 come back off the count.
        assertEquals("-1", post("/CancelCarOrder/cancelTuiOrder", "return_id", id).get("error").getAsString());
        assertEquals(before, StockBook.num(BackendServer.records(), "2", "1"));
        JsonObject again = post("/CancelCarOrder/cancelTuiOrder", "return_id", id);
        // A second cancel of the same return answers "1" with a message and leaves the count at
        // before, so the goods are taken off only once.
        assertEquals("1", again.get("error").getAsString());
        assertEquals("退货单已取消", again.get("msg").getAsString());
        assertEquals(before, StockBook.num(BackendServer.records(), "2", "1"));
        // a cancelled return is no longer listed
        for (JsonElement e : postArray("/BossTodayTuiHuo/tuiHuoList", "org_parent_id", "1", "start_time", today(), "end_time", today())) {
            // The cancelled return's id must not appear among today's returns in the list.
            assertTrue(!id.equals(e.getAsJsonObject().get("return_id").getAsString()));
        }
    }

    @Test
    public void aCarReturnWhoseGoodsLeftTheCarCannotBeCancelled() throws Exception {
        carReturn();
        String id = lastReturnId();
        int onCar = StockBook.num(BackendServer.records(), "2", "1");
        // Changing by minus the current count brings store 2's goods 1 to zero, so the returned
        // goods are no longer there to take back.
        StockBook.change(BackendServer.records(), "2", "1", -onCar, "test", "");
        JsonObject cancel = post("/CancelCarOrder/cancelTuiOrder", "return_id", id);
        assertEquals("1", cancel.get("error").getAsString());
        // The refusal message must name the goods, and the count stays at 0 instead of going below
        // it.
        assertTrue(cancel.get("msg").getAsString(), cancel.get("msg").getAsString().contains("青岛啤酒经典"));
        assertEquals(0, StockBook.num(BackendServer.records(), "2", "1"));
    }

    @Test
    public void timeTypesAreTheAppsPeriods() {
        String today = today();
        // period(3) is this week: week[0] must be a Monday and the span must contain today.
        String[] week = BossReports.period(3);
        Calendar monday = Calendar.getInstance();
        // set changes only year, month (made 0-based) and day and keeps the current time of day,
        // which does not affect DAY_OF_WEEK.
        monday.set(Integer.parseInt(week[0].substring(0, 4)), Integer.parseInt(week[0].substring(5, 7)) - 1,
                Integer.parseInt(week[0].substring(8, 10)));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertTrue(week[0].compareTo(today) <= 0 && week[1].compareTo(today) >= 0);
        String[] lastWeek = BossReports.period(4);
        // Last week must end before this week's Monday.
        assertTrue(lastWeek[1].compareTo(week[0]) < 0);
        String[] month = BossReports.period(5);
        // The first eight characters, "yyyy-MM-", followed by "01" give the first day of today's
        // month.
        assertEquals(today.substring(0, 8) + "01", month[0]);
        String[] lastMonth = BossReports.period(6);
        assertTrue(lastMonth[1].compareTo(month[0]) < 0);
        assertTrue(lastMonth[0].endsWith("-01"));
        // period(2) starts on the day before today, as BossBook.daysFromToday(-1) gives it.
        assertEquals(BossBook.daysFromToday(-1), BossReports.period(2)[0]);
    }

    private String send(String path, String... params) throws Exception {
        // Returns the raw answer text. post and postArray parse it and throw if it is not the
        // expected object or array.
        return Post.send(base, path, params);
    }

    private JsonObject post(String path, String... params) throws Exception {
        return new JsonParser().parse(send(path, params)).getAsJsonObject();
    }

    private JsonArray postArray(String path, String... params) throws Exception {
        return new JsonParser().parse(send(path, params)).getAsJsonArray();
    }
}
