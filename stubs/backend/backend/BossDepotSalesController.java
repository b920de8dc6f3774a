/*
 * Stand-in for the company server's BossDepotSales controller (index.php/mobile/BossDepotSales/...):
 * reading the warehouse direct sales the BossDirectOrder controller keeps: the orders of a period
 * (order_list) and one order with its goods (order_detail; promotion goods have cuxiaotype "0").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossDepotSalesController extends Controller {

    public BossDepotSalesController() {
        super("BossDepotSales");
        on("order_list", this::list);
        on("order_detail", this::detail);
    }

    static JsonObject info(Records r, JsonObject o) {
        double total = BossDirectOrderController.total(Records.arr(o, "goods")) + BossDirectOrderController.total(Records.arr(o, "cx"));
        return Json.obj("order_id", s(o, "id"), "order_code", s(o, "code"), "cust_id", s(o, "shopId"),
                "cust_name", s(r.byId("shops", s(o, "shopId")), "name"), "order_total_money", StockBook.money(total),
                "order_real_money", StockBook.money(d(o, "real_money", 0)), "create_time", s(o, "create_time"),
                "yu_store", s(o, "storeId"), "qing_money", StockBook.money(Math.max(0, total - d(o, "real_money", 0))),
                "depot_name", s(r.byId("stores", s(o, "storeId")), "name"), "staff_name", s(o, "staff_name"));
    }

    /** org, start, end: the valid direct sales of the period, newest first. */
    void list(Call call) {
        Records r = call.records();
        List<JsonObject> orders = r.where("directOrders", o -> eq(o, "companyId", call.param("org")) && i(o, "status", 1) == 1
                && StockBook.between(s(o, "create_time"), call.param("start"), call.param("end")));
        orders.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        JsonArray data = new JsonArray();
        for (JsonObject o : orders) {
            data.add(info(r, o));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "data", data));
    }

    void detail(Call call) {
        Records r = call.records();
        JsonObject o = r.first("directOrders", x -> eq(x, "companyId", call.param("org")) && eq(x, "id", call.param("id")));
        if (o == null) {
            call.json(Json.obj("code", 0, "msg", "订单不存在"));
            return;
        }
        JsonArray list = new JsonArray();
        for (String part : new String[]{"goods", "cx"}) {
            for (JsonElement e : Records.arr(o, part)) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                list.add(Json.obj("gid", s(l, "goodsId"), "good_name", s(g, "name"), "number", i(l, "num", 0),
                        "unit_name", StockBook.unitName(r, g, s(l, "cvId")), "singleprice", String.valueOf(d(l, "price", 0)),
                        "allPrice", StockBook.money(d(l, "price", 0) * i(l, "num", 0)),
                        "cuxiaotype", "cx".equals(part) ? "0" : "1", "remark", s(l, "remark")));
            }
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "info", info(r, o), "list", list));
    }
}
