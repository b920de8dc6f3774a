/*
 * Drives the boss-side warehouse and car stock endpoints of BackendServer over HTTP and checks the
 * outcome in the stock book through StockBook.num on the server's records. Each test starts a
 * server on a free port in @Before, building base from the port it returns, and stops it in
 * @After. post sends name/value pairs and parses each reply as a JSON object. stock, applyNum and
 * pendingApplications read back the figures the assertions compare.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the boss's warehouse and car stock jobs rest on, through the stand-in's HTTP answers. */
public class StockRulesTest {

    /**
     * Built on the loopback address from the port that start returns.
     */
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
     * Stock of one goods in one store as the book counts it. The tests expect each unit of cv_id
     * 101 to add 12 and each unit of cv_id 501 to move 24.
     */
    private static int stock(String storeId, String goodsId) {
        return StockBook.num(BackendServer.records(), storeId, goodsId);
    }

    @Test
    public void stockInCountsOnlyOnceAudited() throws Exception {
        // Stock is read before and compared after, so this test does not depend on the starting
        // figure.
        int before = stock("1", "1");
        JsonObject in = post("/BossDepotIn/DepotIn_submit", "org_id", "1", "user_id", "1", "user_name", "王建国",
                "depot_id", "1", "in_type", "1", "supp_id", "1", "in_remark", "",
                "depotin_goods_list", "[{\"goods_id\":\"1\",\"cv_id\":\"101\",\"goods_num\":\"10\",\"goods_price\":48,\"goods_remark\":\"\"}]");
        assertEquals(1, in.get("status").getAsInt());
        // Submitting alone leaves stock unchanged; it changes only when Boss_DepotIn_Pass audits
        // the returned in_code.
        assertEquals(before, stock("1", "1"));
        String code = in.get("in_code").getAsString();
        assertEquals(1, post("/BossDepotIn/Boss_DepotIn_Pass", "org_id", "1", "user_name", "王建国", "in_code", code).get("status").getAsInt());
        // 10 units of cv_id 101 raise the count by 10 * 12 = 120.
        assertEquals(before + 10 * 12, stock("1", "1"));
        // audited: neither a second audit nor voiding
        assertEquals(0, post("/BossDepotIn/Boss_DepotIn_Pass", "org_id", "1", "in_code", code).get("status").getAsInt());
        assertEquals(0, post("/BossDepotIn/Boss_DepotIn_Del", "org_id", "1", "in_code", code).get("status").getAsInt());
    }

    @Test
    public void purchaseStockInNeedsASupplier() throws Exception {
        // A purchase (in_type 1) with supp_id 0 is refused with status 0 and the choose-a-supplier
        // message.
        JsonObject in = post("/BossDepotIn/DepotIn_submit", "org_id", "1", "depot_id", "1", "in_type", "1", "supp_id", "0",
                "depotin_goods_list", "[{\"goods_id\":\"1\",\"cv_id\":\"101\",\"goods_num\":\"1\",\"goods_price\":48}]");
        assertEquals(0, in.get("status").getAsInt());
        assertEquals("请选择供货商", in.get("msg").getAsString());
    }

    @Test
    public void transferIsRefusedWhenTheOutWarehouseIsShort() throws Exception {
        // Creates a second, empty warehouse, then finds its id by name in the stores records.
        post("/Repertory/addex", "org_parent_id", "1", "repertory_name", "二号库", "repertory_tel", "", "repertory_address", "");
        String second = BackendServer.records().first("stores", s -> Records.eq(s, "name", "二号库")).get("id").getAsString();
        // from the empty second warehouse into the main one
        assertEquals(1, post("/DepotTransfer/add", "org_parent_id", "1", "depot_in", "1", "depot_out", second,
                "goods_info", "[{\"goods_id\":\"2\",\"cv_id\":\"201\",\"goods_num\":\"1\",\"goods_price\":70}]").get("code").getAsInt());
        // Takes the code of the first transfer in the records as the one just added.
        String code = BackendServer.records().all("transfers").get(0).get("code").getAsString();
        // Adding the transfer succeeds, and the shortage only shows at inpass, which answers code
        // 0 with the goods' name in the message.
        JsonObject pass = post("/DepotTransfer/inpass", "org_parent_id", "1", "transfer_code", code);
        assertEquals(0, pass.get("code").getAsInt());
        assertEquals("青岛纯生库存不足", pass.get("msg").getAsString());
        // Store 1's stock of goods 2 stays at 1200, so the refused pass moved nothing into it.
        assertEquals(1200, stock("1", "2"));
    }

    @Test
    public void approvedCarApplicationMovesStockToTheCar() throws Exception {
        JsonObject add = post("/BossCarportApply/mApplyAdd", "org_parent_id", "1", "userId", "1", "staffId", "3", "depotId", "1",
                "remark", "", "goodsList", "[{\"goods_id\":\"5\",\"goods_num\":\"2\",\"goods_price\":\"72\",\"remark\":\"\",\"cv_id\":\"501\"}]");
        assertEquals(0, add.get("error").getAsInt());
        String id = add.getAsJsonObject("data").get("id").getAsString();
        // Approval moves 2 units of cv_id 501, that is 48, from store 1 (960 down to 912) to store
        // 3 (96 up to 144). A second approval of the same id answers success 0.
        assertEquals(1, post("/BossCarportApply/pass_apply", "org", "1", "uid", "1", "id", id).get("success").getAsInt());
        assertEquals(960 - 48, stock("1", "5"));
        assertEquals(96 + 48, stock("3", "5"));
        assertEquals(0, post("/BossCarportApply/pass_apply", "org", "1", "uid", "1", "id", id).get("success").getAsInt());
    }

    @Test
    public void theBossHomeCountsThePendingCarApplications() throws Exception {
        // The home count must equal the length of the pending apply_list both before and after a
        // new application, and it must rise by exactly one.
        int before = applyNum();
        assertEquals(pendingApplications(), before);
        post("/BossCarportApply/mApplyAdd", "org_parent_id", "1", "userId", "1", "staffId", "3", "depotId", "1",
                "remark", "", "goodsList", "[{\"goods_id\":\"5\",\"goods_num\":\"1\",\"goods_price\":\"72\",\"remark\":\"\",\"cv_id\":\"501\"}]");
        assertEquals(before + 1, applyNum());
        assertEquals(pendingApplications(), applyNum());
    }

    private int pendingApplications() throws Exception {
        return post("/BossCarportApply/apply_list", "org", "1").getAsJsonArray("apply_list").size();
    }

    private int applyNum() throws Exception {
        return post("/BossChengJiao/getNum", "org_parent_id", "1", "user_id", "1").getAsJsonObject("list").get("applyNum").getAsInt();
    }

    @Test
    public void aWarehouseLogGivesItsTimesInSeconds() throws Exception {
        // Writes one change of -1 for goods 4 in store 1, so the newest stockLogs record has a
        // known time string.
        StockBook.change(BackendServer.records(), "1", "4", -1, "test", "T1");
        java.util.List<JsonObject> logs = BackendServer.records().all("stockLogs");
        String time = logs.get(logs.size() - 1).get("time").getAsString();
        // The first entry of page 1 is expected to be that newest change.
        JsonObject top = post("/BossDepotStock/depotLog", "org", "1", "p", "1", "depotId", "1", "goodsId", "4")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        long seconds = Long.parseLong(top.get("datetime").getAsString());
        // datetime is seconds since the epoch; multiplied by 1000 and formatted in the default
        // time zone, it must reproduce the stored time string.
        assertEquals(time, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(seconds * 1000)));
    }

    @Test
    public void aBrandWithGoodsIsNotDeleted() throws Exception {
        JsonObject del = post("/GoodsAttr/delBrand", "org_parent_id", "1", "brand_id", "1");
        // Brand 1 still has goods, so deletion answers error 1 with a message that mentions
        // products.
        assertEquals(1, del.get("error").getAsInt());
        assertTrue(del.get("msg").getAsString().contains("产品"));
    }

    @Test
    public void stockCheckSetsTheCountedStock() throws Exception {
        // A check that counts 190 for goods 4 sets store 1's stock in the book to 190.
        JsonObject add = post("/DepotCheck/add", "org_parent_id", "1", "staff_id", "1", "depot_id", "1", "pname", "王建国",
                "staff_name", "王建国", "goods", "[{\"id\":\"4\",\"number\":\"190\",\"stock\":\"200\"}]");
        assertEquals(1, add.get("code").getAsInt());
        assertEquals(190, stock("1", "4"));
    }

    /**
     * Every reply is parsed as an object, so only endpoints that answer with a JSON object can be
     * called through this helper.
     */
    private JsonObject post(String path, String... pairs) throws Exception {
        return new JsonParser().parse(Post.send(base, path, pairs)).getAsJsonObject();
    }
}
