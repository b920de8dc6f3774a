/*
 * Stand-in for the company server's PublicOrder controller (index.php/mobile/PublicOrder/...): the
 * salesman's order at a shop (submitOrder). A car sale (no yu_type) takes the goods off the
 * salesman's car there and then and is delivered; what the shop did not pay is owed (arrears). A
 * pre-order (yu_type 1, stockid: the warehouse) waits for a driver.
 *
 * Records: orders {id, code, companyId, shopId, staffId, storeId, driverId, status (1 new, 3
 * delivered), time, kind "sale", type ("0" car sale, "1" pre-order), order_way, pay_style, total
 * (after the discount), real_money, remark, goods [{goodsId, unitId, num, price, cuxiao ("1" sale,
 * "0" promotion), content}]}; arrears {companyId, shopId, staffId, orderId, money, time, status 0}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Records.d;
import static backend.Records.i;
import static backend.Records.s;

public final class PublicOrderController extends Controller {

    public PublicOrderController() {
        super("PublicOrder");
        on("submitOrder", this::submit);
    }

    static JsonObject info(int status, String info) {
        return Json.obj("status", status, "info", info);
    }

    /**
     * goodsList, cxpList (ProductBody: type, id, name, num, price, unitId, unit, content), org_parent_id,
     * order_type, staff_id, cust_id, order_id (the app's order code), order_way, pay_style,
     * order_real_money, total, discount_money (the amount after the discount), remark, yu_type and
     * stockid (pre-order): {status: 1, info} or {status: 0, info: why not}.
     */
    void submit(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String staffId = call.param("staff_id", "");
        String shopId = call.param("cust_id", "");
        String code = call.param("order_id", "");
        boolean pre = call.intParam("yu_type", 0) == 1;
        JsonObject shop = r.byId("shops", shopId);
        if (shop == null || !Records.eq(shop, "companyId", companyId)) {
            call.json(info(0, "客户不存在"));
            return;
        }
        if (code.isEmpty() || r.first("orders", o -> Records.eq(o, "code", code)) != null) {
            call.json(info(0, "订单已提交过"));
            return;
        }
        JsonObject store = pre ? r.byId("stores", call.param("stockid")) : SaleBook.carStore(r, staffId);
        if (store == null) {
            call.json(info(0, pre ? "请选择仓库" : "没有车库"));
            return;
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        String problem = read(r, call.param("goodsList", "[]"), "1", lines);
        if (problem == null) {
            problem = read(r, call.param("cxpList", "[]"), "0", lines);
        }
        if (problem != null) {
            call.json(info(0, problem));
            return;
        }
        if (lines.size() == 0) {
            call.json(info(0, "请最起码选择一种商品"));
            return;
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if ("1".equals(s(line, "cuxiao"))) {
                total += d(line, "num", 0) * d(line, "price", 0);
            }
        }
        if (!pre) {
            // a car sale hands the goods over from the car: all of them must be there
            String shortage = carShortage(r, store, lines);
            if (shortage != null) {
                call.json(info(0, shortage));
                return;
            }
            takeOff(r, store, lines, "车销", code);
        }
        double due = SaleBook.money(call.has("discount_money") ? call.doubleParam("discount_money", total) : total);
        double paid = SaleBook.money(call.doubleParam("order_real_money", 0));
        if (paid < 0 || paid > due) {
            call.json(info(0, "实收金额不能大于订单金额"));
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("code", code);
        order.addProperty("companyId", companyId);
        order.addProperty("shopId", shopId);
        order.addProperty("staffId", staffId);
        order.addProperty("storeId", s(store, "id"));
        order.addProperty("driverId", "");
        order.addProperty("status", pre ? 1 : 3);
        order.addProperty("time", Records.now());
        order.addProperty("kind", "sale");
        order.addProperty("type", pre ? "1" : "0");
        order.addProperty("order_type", call.param("order_type", "1"));
        order.addProperty("order_way", call.param("order_way", ""));
        order.addProperty("pay_style", call.param("pay_style", ""));
        order.addProperty("total", due);
        order.addProperty("real_money", paid);
        order.addProperty("remark", call.param("remark", ""));
        order.add("goods", lines);
        r.insert("orders", order);
        if (!pre && due - paid > 0.001) {
            r.insert("arrears", Json.obj("companyId", companyId, "shopId", shopId, "staffId", staffId,
                    "orderId", s(order, "id"), "money", SaleBook.money(due - paid), "time", s(order, "time"), "status", 0));
        }
        call.json(info(1, "下单成功"));
    }

    /** Why the car store lacks the lines' goods (all lines of a goods counted together), or null. */
    static String carShortage(Records r, JsonObject store, JsonArray lines) {
        java.util.Map<String, Integer> need = new java.util.LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            need.merge(s(g, "id"), i(line, "num", 0) * SaleBook.factor(g, s(line, "unitId")), Integer::sum);
        }
        for (java.util.Map.Entry<String, Integer> n : need.entrySet()) {
            JsonObject g = r.byId("goods", n.getKey());
            int have = SaleBook.stock(r, s(store, "id"), n.getKey());
            if (n.getValue() > have) {
                return s(g, "name") + "车存不足，车上只有" + SaleBook.text(r, g, have);
            }
        }
        return null;
    }

    /** Takes the lines' goods out of store, booked as kind with the order's code. */
    static void takeOff(Records r, JsonObject store, JsonArray lines, String kind, String code) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            SaleBook.addStock(r, s(store, "id"), s(g, "id"), -i(line, "num", 0) * SaleBook.factor(g, s(line, "unitId")), kind, code);
        }
    }

    /** Reads the app's ProductBody list into order lines; returns a problem or null. */
    static String read(Records r, String json, String cuxiao, JsonArray lines) {
        JsonElement parsed;
        try {
            parsed = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return "商品数据有误";
        }
        if (!parsed.isJsonArray()) {
            return null;
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(b, "id"));
            if (g == null || SaleBook.unit(g, s(b, "unitId")) == null) {
                return "商品不存在：" + s(b, "name");
            }
            int num = i(b, "num", 0);
            if (num <= 0) {
                continue;
            }
            lines.add(Json.obj("goodsId", s(g, "id"), "unitId", s(b, "unitId"), "num", num,
                    "price", "0".equals(cuxiao) ? 0 : d(b, "price", 0), "cuxiao", cuxiao, "content", s(b, "content")));
        }
        return null;
    }
}
