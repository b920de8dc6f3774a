/*
 * Stand-in for the company server's DepotCheck controller (index.php/mobile/DepotCheck/...): stock
 * checks (库存盘点) of a warehouse: the warehouse's goods of a brand with their book stock
 * (depot_brand_goods), a new check (add: each goods' counted quantity becomes its stock, the
 * difference is the check's gain or loss), the checks by dates, warehouse and goods name (index)
 * and one check by brand (checkInfo). Checks are kept in "depotChecks".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class DepotCheckController extends Controller {

    static final int PAGE = 20;

    public DepotCheckController() {
        super("DepotCheck");
        on("depot_brand_goods", this::brandGoods);
        on("add", this::add);
        on("index", this::list);
        on("checkInfo", this::info);
    }

    void brandGoods(Call call) {
        Records r = call.records();
        String depot = call.param("depot", "");
        JsonArray list = new JsonArray();
        for (JsonObject g : r.where("goods", x -> eq(x, "companyId", call.param("org")) && eq(x, "brandId", call.param("bid")))) {
            int n = StockBook.num(r, depot, s(g, "id"));
            list.add(Json.obj("goods_id", s(g, "id"), "goods_spec", s(g, "spec"), "goods_name", s(g, "name"),
                    "small_stock", String.valueOf(n), "read_num", StockBook.text(r, g, n)));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "list", list));
    }

    /** goods: [{id, number (counted, small units), stock (book stock the checker saw)}]. */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject store = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_id")));
        if (store == null) {
            call.json(Json.obj("code", 0, "msg", "仓库不存在"));
            return;
        }
        JsonArray sent = StockBook.lines(call.param("goods"));
        if (sent == null || sent.size() == 0) {
            call.json(Json.obj("code", 0, "msg", "还未添加商品"));
            return;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.first("goods", x -> eq(x, "companyId", companyId) && eq(x, "id", s(l, "id")));
            int counted = i(l, "number", -1);
            if (g == null) {
                call.json(Json.obj("code", 0, "msg", "商品不存在"));
                return;
            }
            if (counted < 0) {
                call.json(Json.obj("code", 0, "msg", s(g, "name") + "的盘点数量不正确"));
                return;
            }
            int book = StockBook.num(r, s(store, "id"), s(g, "id"));
            lines.add(Json.obj("goodsId", s(g, "id"), "stock", book, "number", counted, "remark", s(l, "remark")));
        }
        String time = Records.now();
        JsonObject check = r.insert("depotChecks", Json.obj("code", StockBook.code(r, "depotChecks", "PD"), "companyId", companyId,
                "storeId", s(store, "id"), "staff_id", call.param("staff_id", ""), "staff_name", call.param("staff_name", ""),
                "pname", call.param("pname", ""), "add_time", time, "goods", lines));
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            StockBook.change(r, s(store, "id"), s(l, "goodsId"), i(l, "number", 0) - i(l, "stock", 0), "库存盘点", s(check, "code"));
        }
        call.json(Json.obj("code", 1, "msg", "提交成功",
                "data", Json.obj("id", Integer.parseInt(s(check, "id")), "code", s(check, "code"), "time", time)));
    }

    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String depot = call.param("depot", "");
        String goodsName = call.param("pdname", "").trim();
        List<JsonObject> checks = r.where("depotChecks", c -> eq(c, "companyId", companyId)
                && (depot.isEmpty() || "0".equals(depot) || eq(c, "storeId", depot))
                && StockBook.between(s(c, "add_time"), call.param("start"), call.param("end"))
                && (goodsName.isEmpty() || hasGoods(r, c, goodsName)));
        checks.sort((a, b) -> s(b, "add_time").compareTo(s(a, "add_time")));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(checks.size(), page * PAGE); k++) {
            JsonObject c = checks.get(k);
            data.add(Json.obj("id", s(c, "id"), "code", s(c, "code"), "pname", s(c, "pname"), "depot_id", s(c, "storeId"),
                    "add_time", s(c, "add_time"), "depot_name", s(r.byId("stores", s(c, "storeId")), "name"),
                    "staff_name", s(c, "staff_name")));
        }
        call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
    }

    static boolean hasGoods(Records r, JsonObject check, String name) {
        for (JsonElement e : Records.arr(check, "goods")) {
            if (s(r.byId("goods", s(e.getAsJsonObject(), "goodsId")), "name").contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The check's goods by brand: counted quantity, difference and its value at the purchase price. */
    void info(Call call) {
        Records r = call.records();
        JsonObject c = r.first("depotChecks", x -> eq(x, "companyId", call.param("org_parent_id")) && eq(x, "id", call.param("id")));
        if (c == null) {
            call.json(Json.obj("code", 0, "msg", "盘点单不存在"));
            return;
        }
        Map<String, JsonArray> byBrand = new LinkedHashMap<>();
        for (JsonElement e : Records.arr(c, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            int diff = i(l, "number", 0) - i(l, "stock", 0);
            double price = BossDepotStockController.smallPrice(g, "basePrice");
            byBrand.computeIfAbsent(s(g, "brandId"), k -> new JsonArray()).add(Json.obj(
                    "goods_name", s(g, "name"), "goods_base_money", StockBook.money(price),
                    "goods_cha_read", StockBook.text(r, g, diff), "one_total_money", StockBook.money(diff * price),
                    "goods_number_read", StockBook.text(r, g, i(l, "number", 0))));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byBrand.entrySet()) {
            data.add(Json.obj("brand_id", e.getKey(), "brand_name", s(r.byId("brands", e.getKey()), "name"), "brand_goods", e.getValue()));
        }
        call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
    }
}
