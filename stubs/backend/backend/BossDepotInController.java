/*
 * Stand-in for the company server's BossDepotIn controller (index.php/mobile/BossDepotIn/...): the
 * boss's stock-in orders (入库单): suppliers to buy from, last in-prices, submit, audit (the goods go
 * into the warehouse), void, edit a pending order, and edit an audited one (the stock follows the
 * change). Orders are kept in "depotIns"; status 1 pending, 3 audited, 4 voided. Answers
 * {"status":1,"msg":...} on success, status 0 with the reason otherwise.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossDepotInController extends Controller {

    public BossDepotInController() {
        super("BossDepotIn");
        on("Boss_Getsupplist", this::suppliers);
        on("BossDepot_newPrice", this::lastPrices);
        on("DepotIn_submit", this::submit);
        on("Boss_DepotIn_Pass", this::pass);
        on("Boss_DepotIn_Del", this::voidOrder);
        on("Boss_Depot_edit", this::edit);
        on("BossDepotPassEdit", this::editAudited);
    }

    static String typeName(int type) {
        switch (type) {
            case 1:
                return "采购入库";
            case 6:
                return "其他入库";
            case 8:
                return "盘盈入库";
            default:
                return "入库";
        }
    }

    static void status(Call call, int status, String msg) {
        call.json(Json.obj("status", status, "msg", msg));
    }

    void suppliers(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject p : call.records().where("suppliers", x -> eq(x, "companyId", call.param("org_id")))) {
            data.add(Json.obj("supp_id", s(p, "id"), "supp_name", s(p, "name")));
        }
        call.json(Json.obj("status", 1, "msg", "获取成功", "data", data));
    }

    /**
     * For each goods, the price per unit (small, middle, big) of its last stock-in into this
     * warehouse, or its purchase price where it was never bought in.
     */
    void lastPrices(Call call) {
        Records r = call.records();
        String companyId = call.param("org_id", "");
        String depotId = call.param("depot_id", "");
        List<JsonObject> orders = r.where("depotIns", o -> eq(o, "companyId", companyId) && eq(o, "storeId", depotId)
                && i(o, "status", 1) != 4);
        JsonArray data = new JsonArray();
        for (JsonObject g : r.where("goods", x -> eq(x, "companyId", companyId))) {
            double perSmall = -1;
            for (JsonObject o : orders) {
                for (JsonElement e : Records.arr(o, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    if (eq(line, "goodsId", s(g, "id"))) {
                        perSmall = d(line, "price", 0) / StockBook.factor(g, s(line, "cvId"));
                    }
                }
            }
            // small, middle, big, as the app's Product.prices
            JsonArray price = new JsonArray();
            JsonArray units = Records.arr(g, "units");
            for (int k = units.size() - 1; k >= 0; k--) {
                JsonObject u = units.get(k).getAsJsonObject();
                double p = perSmall < 0 ? d(u, "basePrice", 0) : perSmall * Math.max(1, i(u, "factor", 1));
                price.add(Math.round(p * 100) / 100.0);
            }
            data.add(Json.obj("id", s(g, "id"), "price", price));
        }
        call.json(Json.obj("status", 1, "msg", "获取成功", "data", data));
    }

    /** The order's lines from depotin_goods_list / goods_info, checked against the goods; null and a refusal when bad. */
    static JsonArray readLines(Call call, Records r, String companyId, String json) {
        JsonArray sent = StockBook.lines(json);
        if (sent == null || sent.size() == 0) {
            status(call, 0, "还未添加商品");
            return null;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.first("goods", x -> eq(x, "companyId", companyId) && eq(x, "id", s(l, "goods_id")));
            if (g == null || StockBook.unit(g, s(l, "cv_id")) == null) {
                status(call, 0, "商品不存在");
                return null;
            }
            int num = i(l, "goods_num", 0);
            if (num <= 0) {
                status(call, 0, s(g, "name") + "的数量必须大于0");
                return null;
            }
            lines.add(Json.obj("goodsId", s(g, "id"), "cvId", s(l, "cv_id"), "num", num,
                    "price", d(l, "goods_price", 0), "remark", s(l, "goods_remark")));
        }
        return lines;
    }

    static double total(JsonArray lines) {
        double t = 0;
        for (JsonElement e : lines) {
            t += d(e.getAsJsonObject(), "num", 0) * d(e.getAsJsonObject(), "price", 0);
        }
        return Math.round(t * 100) / 100.0;
    }

    /** Puts the order's goods into (sign 1) or takes them back out of (sign -1) its warehouse. */
    static void book(Records r, JsonObject order, JsonArray lines, int sign) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            int small = i(l, "num", 0) * StockBook.factor(g, s(l, "cvId"));
            StockBook.change(r, s(order, "storeId"), s(l, "goodsId"), sign * small, typeName(i(order, "in_type", 1)), s(order, "code"));
        }
    }

    void submit(Call call) {
        Records r = call.records();
        String companyId = call.param("org_id", "");
        JsonObject store = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_id")));
        if (store == null) {
            status(call, 0, "仓库不存在");
            return;
        }
        int type = call.intParam("in_type", 1);
        if (type != 1 && type != 6 && type != 8) {
            status(call, 0, "入库类型不正确");
            return;
        }
        String suppId = call.param("supp_id", "0");
        if (type == 1 && r.first("suppliers", x -> eq(x, "companyId", companyId) && eq(x, "id", suppId)) == null) {
            status(call, 0, "请选择供货商");
            return;
        }
        JsonArray lines = readLines(call, r, companyId, call.param("depotin_goods_list"));
        if (lines == null) {
            return;
        }
        JsonObject order = r.insert("depotIns", Json.obj("code", StockBook.code(r, "depotIns", "RK"), "companyId", companyId,
                "storeId", s(store, "id"), "in_type", type, "supp_id", type == 1 ? suppId : "0",
                "remark", call.param("in_remark", ""), "status", 1,
                "create_id", call.param("user_id", ""), "create_name", call.param("user_name", ""),
                "create_date", Records.now(), "goods", lines));
        call.json(Json.obj("status", 1, "msg", "提交成功", "in_id", s(order, "id"), "in_code", s(order, "code")));
    }

    static JsonObject order(Call call, Records r) {
        String companyId = call.has("org_id") ? call.param("org_id") : call.param("org_parent_id", "");
        return r.first("depotIns", o -> eq(o, "companyId", companyId) && eq(o, "code", call.param("in_code")));
    }

    void pass(Call call) {
        Records r = call.records();
        JsonObject order = order(call, r);
        if (order == null) {
            status(call, 0, "入库单不存在");
            return;
        }
        if (i(order, "status", 1) != 1) {
            status(call, 0, i(order, "status", 1) == 3 ? "入库单已审核" : "入库单已作废");
            return;
        }
        book(r, order, Records.arr(order, "goods"), 1);
        order.addProperty("status", 3);
        order.addProperty("check_name", call.param("user_name", ""));
        order.addProperty("check_date", Records.now());
        status(call, 1, "审核成功");
    }

    void voidOrder(Call call) {
        Records r = call.records();
        JsonObject order = order(call, r);
        if (order == null) {
            status(call, 0, "入库单不存在");
            return;
        }
        if (i(order, "status", 1) != 1) {
            status(call, 0, i(order, "status", 1) == 3 ? "已审核的入库单不能作废" : "入库单已作废");
            return;
        }
        order.addProperty("status", 4);
        status(call, 1, "作废成功");
    }

    void edit(Call call) {
        Records r = call.records();
        JsonObject order = order(call, r);
        if (order == null) {
            status(call, 0, "入库单不存在");
            return;
        }
        if (i(order, "status", 1) != 1) {
            status(call, 0, "只能修改待审核的入库单");
            return;
        }
        JsonArray lines = readLines(call, r, s(order, "companyId"), call.param("depotin_goods_list"));
        if (lines == null) {
            return;
        }
        order.add("goods", lines);
        order.addProperty("remark", call.param("in_remark", ""));
        call.json(Json.obj("status", 1, "msg", "修改成功", "in_id", s(order, "id"), "in_code", s(order, "code")));
    }

    /** An audited order: the stock is moved by the difference between the old and the new lines. */
    void editAudited(Call call) {
        Records r = call.records();
        JsonObject order = order(call, r);
        if (order == null) {
            status(call, 0, "入库单不存在");
            return;
        }
        if (i(order, "status", 1) != 3) {
            status(call, 0, "入库单未审核");
            return;
        }
        JsonArray lines = readLines(call, r, s(order, "companyId"), call.param("goods_info"));
        if (lines == null) {
            return;
        }
        Map<String, Integer> diff = new HashMap<>();
        for (JsonElement e : Records.arr(order, "goods")) {
            JsonObject l = e.getAsJsonObject();
            diff.merge(s(l, "goodsId"), -i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")), Integer::sum);
        }
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            diff.merge(s(l, "goodsId"), i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")), Integer::sum);
        }
        for (Map.Entry<String, Integer> e : diff.entrySet()) {
            if (e.getValue() < 0 && StockBook.num(r, s(order, "storeId"), e.getKey()) + e.getValue() < 0) {
                status(call, 0, s(r.byId("goods", e.getKey()), "name") + "库存不足，不能减少");
                return;
            }
        }
        for (Map.Entry<String, Integer> e : diff.entrySet()) {
            StockBook.change(r, s(order, "storeId"), e.getKey(), e.getValue(), "入库单修改", s(order, "code"));
        }
        order.add("goods", lines);
        order.addProperty("edit_name", call.param("boss_name", ""));
        call.json(Json.obj("status", 1, "msg", "修改成功", "in_id", s(order, "id"), "in_code", s(order, "code")));
    }
}
