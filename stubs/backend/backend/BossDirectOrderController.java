/*
 * Stand-in for the company server's BossDirectOrder controller (index.php/mobile/BossDirectOrder/...):
 * warehouse direct sales (仓库直销), orders the boss sells straight out of a warehouse to a shop: the
 * shop's last prices (BossDirect_newPrice), submit (the goods leave the warehouse at once, with a
 * stock-out order) and cancel (they go back). The Boss controller's edit_directOrder changes one.
 *   directOrders {code, companyId, storeId, shopId, staffId, pay_type, real_money, remark, status
 *                 (1 valid, 4 cancelled), create_time, goods:[line], cx:[line]}  (cx: promotion goods)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossDirectOrderController extends Controller {

    public BossDirectOrderController() {
        super("BossDirectOrder");
        on("BossDirect_newPrice", this::lastPrices);
        on("DirectOrder_submit", this::submit);
        on("DirectOrder_cancel", this::cancel);
    }

    /** For each goods the shop bought by direct sale, the price per unit (small, middle, big) of the last time. */
    void lastPrices(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        java.util.Map<String, Double> perSmall = new java.util.LinkedHashMap<>();
        for (JsonObject o : r.where("directOrders", x -> eq(x, "shopId", call.param("cust_id")) && i(x, "status", 1) == 1)) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                perSmall.put(s(l, "goodsId"), d(l, "price", 0) / StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")));
            }
        }
        for (java.util.Map.Entry<String, Double> e : perSmall.entrySet()) {
            JsonObject g = r.byId("goods", e.getKey());
            JsonArray units = Records.arr(g, "units");
            JsonArray price = new JsonArray();
            for (int k = units.size() - 1; k >= 0; k--) {
                price.add(Math.round(e.getValue() * Math.max(1, i(units.get(k).getAsJsonObject(), "factor", 1)) * 100) / 100.0);
            }
            data.add(Json.obj("id", e.getKey(), "price", price));
        }
        call.json(Json.obj("status", "1", "data", data));
    }

    /** Lines from BossSaleProduct JSON ({goods_id, cv_id, goods_num, goods_price, goods_remark}); empty list for none. */
    static JsonArray lines(Records r, String companyId, String json) {
        JsonArray lines = CarStock.lines(r, companyId, json);
        return lines == null ? new JsonArray() : lines;
    }

    static JsonArray all(JsonArray goods, JsonArray cx) {
        JsonArray both = new JsonArray();
        both.addAll(goods);
        both.addAll(cx);
        return both;
    }

    void submit(Call call) {
        Records r = call.records();
        String companyId = call.param("org_id", "");
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_id")) && i(x, "type", 1) == 1);
        JsonObject shop = r.first("shops", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("cust_id")));
        if (depot == null || shop == null) {
            call.json(Json.obj("status", 0, "msg", depot == null ? "请选择仓库" : "请选择客户"));
            return;
        }
        JsonArray goods = lines(r, companyId, call.param("sale_goods_info"));
        JsonArray cx = lines(r, companyId, call.param("cuxiao_goods_info"));
        if (goods.size() == 0 && cx.size() == 0) {
            call.json(Json.obj("status", 0, "msg", "请添加数量后再提交"));
            return;
        }
        String shortName = StockBook.shortOf(r, s(depot, "id"), all(goods, cx));
        if (shortName != null) {
            call.json(Json.obj("status", -2, "msg", shortName + "库存不足，请修改数量"));
            return;
        }
        String code = StockBook.code(r, "directOrders", "ZX");
        JsonObject o = r.insert("directOrders", Json.obj("code", code, "companyId", companyId, "storeId", s(depot, "id"),
                "shopId", s(shop, "id"), "staffId", call.param("user_id", ""), "staff_name", call.param("user_name", ""),
                "pay_type", call.param("pay_type", "0"), "real_money", StockBook.d(call.param("real_money", "0")),
                "remark", call.param("order_remark", ""), "status", 1, "create_time", Records.now(), "goods", goods, "cx", cx));
        JsonObject out = StockBook.depotOut(r, companyId, s(depot, "id"), "直销出库", call.param("user_name", ""), code, all(goods, cx));
        o.addProperty("out_code", s(out, "code"));
        call.json(Json.obj("status", 1, "msg", "下单成功", "order_id", s(o, "id"), "order_code", code));
    }

    static double total(JsonArray lines) {
        return BossDepotInController.total(lines);
    }

    void cancel(Call call) {
        Records r = call.records();
        JsonObject o = r.first("directOrders", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("order_id")));
        if (o == null) {
            call.json(Json.obj("status", 0, "msg", "订单不存在"));
            return;
        }
        if (i(o, "status", 1) != 1) {
            call.json(Json.obj("status", 0, "msg", "订单已作废"));
            return;
        }
        restock(r, o, "直销作废");
        o.addProperty("status", 4);
        call.json(Json.obj("status", 1, "msg", "作废成功"));
    }

    /** Puts an order's goods back into its warehouse. */
    static void restock(Records r, JsonObject o, String kind) {
        for (JsonElement e : all(Records.arr(o, "goods"), Records.arr(o, "cx"))) {
            JsonObject l = e.getAsJsonObject();
            int small = i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId"));
            StockBook.change(r, s(o, "storeId"), s(l, "goodsId"), small, kind, s(o, "code"));
        }
    }

    /** Boss/edit_directOrder: order_id, pay_type, money, goods_info, cuxiaoJson, remark. Answers {"res":"1",...}. */
    static void edit(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject o = r.first("directOrders", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("order_id")));
        if (o == null || i(o, "status", 1) != 1) {
            call.json(Json.obj("res", "0", "info", o == null ? "订单不存在" : "订单已作废"));
            return;
        }
        JsonArray goods = lines(r, companyId, call.param("goods_info"));
        JsonArray cx = lines(r, companyId, call.param("cuxiaoJson"));
        if (goods.size() == 0 && cx.size() == 0) {
            call.json(Json.obj("res", "0", "info", "请添加数量后再提交"));
            return;
        }
        restock(r, o, "直销修改");
        String shortName = StockBook.shortOf(r, s(o, "storeId"), all(goods, cx));
        if (shortName != null) {
            // the old goods go out again: nothing changed
            for (JsonElement e : all(Records.arr(o, "goods"), Records.arr(o, "cx"))) {
                JsonObject l = e.getAsJsonObject();
                int small = i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId"));
                StockBook.change(r, s(o, "storeId"), s(l, "goodsId"), -small, "直销修改", s(o, "code"));
            }
            call.json(Json.obj("res", "0", "info", shortName + "库存不足，请修改数量"));
            return;
        }
        for (JsonElement e : all(goods, cx)) {
            JsonObject l = e.getAsJsonObject();
            int small = i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId"));
            StockBook.change(r, s(o, "storeId"), s(l, "goodsId"), -small, "直销修改", s(o, "code"));
        }
        o.add("goods", goods);
        o.add("cx", cx);
        o.addProperty("pay_type", call.param("pay_type", s(o, "pay_type")));
        o.addProperty("real_money", StockBook.d(call.param("money", "0")));
        o.addProperty("remark", call.param("remark", ""));
        call.json(Json.obj("res", "1", "info", "修改成功", "data", Json.obj("order_id", s(o, "id"), "order_code", s(o, "code"))));
    }
}
