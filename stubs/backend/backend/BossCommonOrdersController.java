/*
 * Stand-in for the company server's BossCommon controller (index.php/mobile/BossCommon/...), the
 * boss's order and ranking actions: a shop's orders by period and kind (getShopOrder, order_type the kinds of
 * BossReports.kind joined with commas, 9 the warehouse direct sales), all of a shop's orders
 * (getShopOrderHistory) and the salesmen ranked by sales in a period (getStaffSaleOrder).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossCommonOrdersController extends Controller {

    static final int PAGE = 20;

    public BossCommonOrdersController() {
        super("BossCommon");
        on("getShopOrder", this::shopOrders);
        on("getShopOrderHistory", this::shopHistory);
        on("getStaffSaleOrder", this::staffRank);
    }

    static JsonObject row(Records r, BossBook book, JsonObject o) {
        return Json.obj("order_code", BossBook.code(o), "time", s(o, "time"),
                "staff_name", s(r.byId("users", s(o, "staffId")), "name"), "order_total_money", BossBook.money(BossBook.total(o)));
    }

    static JsonObject directRow(Records r, JsonObject o) {
        return Json.obj("order_code", s(o, "code"), "time", s(o, "create_time"), "staff_name", s(o, "staff_name"),
                "order_total_money", BossBook.money(BossDirectOrderController.total(Records.arr(o, "goods"))
                        + BossDirectOrderController.total(Records.arr(o, "cx"))));
    }

    static void answer(Call call, List<JsonObject> rows) {
        rows.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (JsonObject o : BossBook.page(rows, page, PAGE)) {
            data.add(o);
        }
        if (data.size() == 0) {
            call.fail("暂无数据");
        } else {
            call.ok("获取成功", Json.obj("data", data));
        }
    }

    void shopOrders(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        BossBook book = new BossBook(r, companyId);
        List<String> kinds = Arrays.asList(call.param("order_type", "1,5,4,3,9").split(","));
        String shopId = call.param("shopId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : book.orders(call.param("start_time"), call.param("end_time"))) {
            if (eq(o, "shopId", shopId) && kinds.contains(String.valueOf(BossReports.kind(o)))) {
                rows.add(row(r, book, o));
            }
        }
        if (kinds.contains("9")) {
            for (JsonObject o : r.where("directOrders", x -> eq(x, "companyId", companyId) && eq(x, "shopId", shopId)
                    && i(x, "status", 1) == 1 && BossBook.in(s(x, "create_time"), call.param("start_time"), call.param("end_time")))) {
                rows.add(directRow(r, o));
            }
        }
        answer(call, rows);
    }

    void shopHistory(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        BossBook book = new BossBook(r, companyId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : book.orders("", "")) {
            if (eq(o, "shopId", call.param("shopId"))) {
                rows.add(row(r, book, o));
            }
        }
        answer(call, rows);
    }

    void staffRank(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("companyId", ""));
        java.util.Map<String, Double> sales = new java.util.LinkedHashMap<>();
        for (JsonObject o : book.orders(call.param("startTime"), call.param("endTime"))) {
            sales.merge(s(o, "staffId"), BossBook.total(o), Double::sum);
        }
        List<java.util.Map.Entry<String, Double>> ranked = new ArrayList<>(sales.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray data = new JsonArray();
        int n = 0;
        for (java.util.Map.Entry<String, Double> e : ranked) {
            data.add(Json.obj("order", String.valueOf(++n), "staff_name", s(r.byId("users", e.getKey()), "name"),
                    "total", BossBook.money(e.getValue())));
        }
        call.ok("获取成功", Json.obj("data", data));
    }
}
