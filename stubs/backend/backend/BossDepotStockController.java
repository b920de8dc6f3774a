/*
 * Stand-in for the company server's BossDepotStock controller (index.php/mobile/BossDepotStock/...):
 * what the warehouses hold: the warehouse list (depot_list), a warehouse's brands with its cost and
 * sale value (depot_brand), a brand's goods in it (depot_brand_goods), every goods of one or all
 * warehouses (getDepotStock) and a goods' stock changes in a warehouse (depotLog), all from the
 * stock book.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossDepotStockController extends Controller {

    public BossDepotStockController() {
        super("BossDepotStock");
        on("depot_list", this::depots);
        on("depot_brand", this::brands);
        on("depot_brand_goods", this::brandGoods);
        on("getDepotStock", this::depotStock);
        on("depotLog", this::log);
    }

    /** Price of one small unit: the small unit's entry of the goods (basePrice the cost, price the sale price). */
    static double smallPrice(JsonObject g, String field) {
        JsonArray units = Records.arr(g, "units");
        return units.size() == 0 ? 0 : d(units.get(units.size() - 1).getAsJsonObject(), field, 0);
    }

    /** The stock rows (num > 0) of a warehouse, or of all the company's warehouses when depot is empty or 0. */
    static List<JsonObject> rows(Records r, String companyId, String depot) {
        List<String> ids = new ArrayList<>();
        for (JsonObject st : r.where("stores", x -> eq(x, "companyId", companyId) && i(x, "type", 1) == 1)) {
            if (depot == null || depot.isEmpty() || "0".equals(depot) || eq(st, "id", depot)) {
                ids.add(s(st, "id"));
            }
        }
        return r.where("stock", x -> ids.contains(s(x, "storeId")) && i(x, "num", 0) != 0 && r.byId("goods", s(x, "goodsId")) != null);
    }

    void depots(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject st : RepertoryController.depots(call.records(), call.param("org", ""))) {
            list.add(Json.obj("repertory_id", s(st, "id"), "repertory_name", s(st, "name")));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "list", list));
    }

    void brands(Call call) {
        Records r = call.records();
        double cost = 0, sale = 0;
        List<String> brandIds = new ArrayList<>();
        for (JsonObject row : rows(r, call.param("org", ""), call.param("depot", ""))) {
            JsonObject g = r.byId("goods", s(row, "goodsId"));
            cost += i(row, "num", 0) * smallPrice(g, "basePrice");
            sale += i(row, "num", 0) * smallPrice(g, "price");
            if (!brandIds.contains(s(g, "brandId"))) {
                brandIds.add(s(g, "brandId"));
            }
        }
        JsonArray list = new JsonArray();
        for (String id : brandIds) {
            list.add(Json.obj("brand_id", id, "brand_name", s(r.byId("brands", id), "name")));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "cost_total", StockBook.money(cost),
                "sales_total", StockBook.money(sale), "list", list));
    }

    void brandGoods(Call call) {
        Records r = call.records();
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(r, call.param("org", ""), call.param("depot", ""))) {
            JsonObject g = r.byId("goods", s(row, "goodsId"));
            if (!eq(g, "brandId", call.param("bid"))) {
                continue;
            }
            int n = i(row, "num", 0);
            list.add(Json.obj("goods_id", s(g, "id"), "goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "read_num", StockBook.text(r, g, n), "cost_total", StockBook.money(n * smallPrice(g, "basePrice")),
                    "sales_total", StockBook.money(n * smallPrice(g, "price"))));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "list", list));
    }

    void depotStock(Call call) {
        Records r = call.records();
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject row : rows(r, call.param("org_parent_id", ""), call.param("repertory_id", "0"))) {
            JsonObject g = r.byId("goods", s(row, "goodsId"));
            int n = i(row, "num", 0);
            total += n * smallPrice(g, "basePrice");
            list.add(Json.obj("goods_id", s(g, "id"), "cv_id", StockBook.smallUnitId(g),
                    "repertory_name", s(r.byId("stores", s(row, "storeId")), "name"), "goods_name", s(g, "name"),
                    "small_stock", String.valueOf(n), "goods_jin_price", StockBook.money(n * smallPrice(g, "basePrice")),
                    "number", StockBook.text(r, g, n), "unit", ""));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "total", StockBook.money(total), "list", list));
    }

    /** p (from 1), depotId, goodsId: 20 changes a page, newest first (datetime in unix seconds, as CarportRiZhiActivity reads it). */
    void log(Call call) {
        Records r = call.records();
        JsonObject g = r.byId("goods", call.param("goodsId"));
        List<JsonObject> logs = r.where("stockLogs", x -> eq(x, "storeId", call.param("depotId")) && eq(x, "goodsId", call.param("goodsId")));
        java.util.Collections.reverse(logs);
        int page = Math.max(1, call.intParam("p", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * 20; k < Math.min(logs.size(), page * 20); k++) {
            JsonObject l = logs.get(k);
            data.add(Json.obj("id", s(l, "id"), "depot_id", s(l, "storeId"), "goods_id", s(l, "goodsId"),
                    "datetime", SaleCarportStockController.seconds(s(l, "time")), "small_stock", s(l, "balance"),
                    "remark", s(l, "kind") + " " + s(l, "code"),
                    "bianhua", (i(l, "change", 0) > 0 ? "+" : "") + StockBook.text(r, g, i(l, "change", 0)),
                    "staff_id", "", "read_num", StockBook.text(r, g, i(l, "balance", 0))));
        }
        if (data.size() == 0) {
            call.json(Json.obj("error", 1, "msg", page == 1 ? "暂无记录" : "没有更多了", "data", data));
        } else {
            call.json(Json.obj("error", -1, "msg", "获取成功", "data", data));
        }
    }
}
