/*
 * Stand-in for the company server's CarportStock controller, the salesman's part
 * (index.php/mobile/CarportStock/...): the brands on a salesman's car (brandList), its goods of one
 * brand (brandGoods), and the log of one goods on his car (catportLog: each change of the stock
 * book with what made it); for pre-orders taken only of goods in stock (the company's is_yu_real),
 * the brands (brandListYu) and goods (goodsListYu) its warehouses hold.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleCarportStockController extends Controller {

    public SaleCarportStockController() {
        super("CarportStock");
        on("brandList", this::brands);
        on("brandGoods", this::brandGoods);
        on("catportLog", this::log);
        on("brandListYu", this::preBrands);
        on("goodsListYu", this::preGoods);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as unix seconds (as text), the form the app's logs parse. */
    static String seconds(String time) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException | RuntimeException e) {
            return "0";
        }
    }

    static List<JsonObject> carRows(Records r, JsonObject car) {
        return r.where("stock", x -> eq(x, "storeId", s(car, "id")) && i(x, "num", 0) > 0);
    }

    /** staffId: StockCurNewActivity.Bra: error -1 and data [{brand_id, brand_name}] of the goods on his car. */
    void brands(Call call) {
        Records r = call.records();
        JsonObject car = CarStock.findCar(r, call.param("staffId", ""));
        if (car == null) {
            // someone without a car has nothing on it (no car is made for him by looking)
            call.json(Json.obj("error", -1, "msg", "", "data", new JsonArray()));
            return;
        }
        List<String> ids = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject row : carRows(r, car)) {
            JsonObject g = r.byId("goods", s(row, "goodsId"));
            String brandId = s(g, "brandId");
            if (g != null && !ids.contains(brandId)) {
                ids.add(brandId);
                data.add(Json.obj("brand_id", brandId, "brand_name", s(r.byId("brands", brandId), "name")));
            }
        }
        call.json(Json.obj("error", -1, "msg", "", "data", data));
    }

    /**
     * staffId, brandId: StockCurNewActivity.ProResp: data, his car's goods of the brand {brandId, id,
     * name, goods_spec, total (small units), num (as text), price_switch, counts [{unit, num}]}.
     */
    void brandGoods(Call call) {
        Records r = call.records();
        JsonObject car = CarStock.findCar(r, call.param("staffId", ""));
        if (car == null) {
            call.ok("", Json.obj("data", new JsonArray()));
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : carRows(r, car)) {
            JsonObject g = r.byId("goods", s(row, "goodsId"));
            if (g == null || !eq(g, "brandId", call.param("brandId"))) {
                continue;
            }
            int n = i(row, "num", 0);
            JsonArray counts = new JsonArray();
            for (JsonElement e : Records.arr(g, "units")) {
                JsonObject u = e.getAsJsonObject();
                counts.add(Json.obj("unit", i(u, "id", 0), "num", n / Math.max(1, i(u, "factor", 1))));
            }
            data.add(Json.obj("brandId", s(g, "brandId"), "id", s(g, "id"), "name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "total", String.valueOf(n), "num", StockBook.text(r, g, n), "price_switch", s(g, "price_switch"),
                    "counts", counts));
        }
        call.ok("", Json.obj("data", data));
    }

    /**
     * companyId, staffId, goodsId (p: page): CarportRiZhiActivity.CheCun: error -1 and data, newest
     * first, 20 a page: {record_id, staff_id, goods_id, goods_num (balance), org_parent_id, datetime
     * (unix seconds), bianhua (the change as text), remark (what made it), read_num (balance as
     * text)}; error 1 when there is none (no car is made for someone who has none).
     */
    void log(Call call) {
        Records r = call.records();
        JsonObject car = CarStock.findCar(r, call.param("staffId", ""));
        JsonObject g = r.byId("goods", call.param("goodsId"));
        if (car == null || g == null) {
            call.json(Json.obj("error", 1, "msg", "暂无记录", "data", new JsonArray()));
            return;
        }
        List<JsonObject> logs = r.where("stockLogs", x -> eq(x, "storeId", s(car, "id")) && eq(x, "goodsId", s(g, "id")));
        Collections.reverse(logs);
        int page = Math.max(1, call.intParam("p", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * 20; k < Math.min(logs.size(), page * 20); k++) {
            JsonObject l = logs.get(k);
            data.add(Json.obj("record_id", s(l, "id"), "staff_id", s(car, "staffId"), "goods_id", s(g, "id"),
                    "goods_num", s(l, "balance"), "org_parent_id", s(g, "companyId"), "datetime", seconds(s(l, "time")),
                    "bianhua", (i(l, "change", 0) > 0 ? "+" : "") + StockBook.text(r, g, i(l, "change", 0)),
                    "remark", s(l, "kind") + " " + s(l, "code"), "read_num", StockBook.text(r, g, i(l, "balance", 0))));
        }
        call.json(Json.obj("error", data.size() == 0 ? 1 : -1, "msg", data.size() == 0 ? (page == 1 ? "暂无记录" : "没有更多了") : "获取成功", "data", data));
    }

    /** The company's goods some warehouse (not a car) holds, of brand brandId ("0" or none: any). */
    static List<JsonObject> inWarehouses(Records r, String companyId, String brandId) {
        List<String> depots = new ArrayList<>();
        for (JsonObject st : SaleBook.depots(r, companyId)) {
            depots.add(s(st, "id"));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : r.where("goods", x -> eq(x, "companyId", companyId)
                && (brandId.isEmpty() || "0".equals(brandId) || eq(x, "brandId", brandId)))) {
            for (String d : depots) {
                if (SaleBook.stock(r, d, s(g, "id")) > 0) {
                    goods.add(g);
                    break;
                }
            }
        }
        return goods;
    }

    /** companyId: PreBrandResult: error -1 and data [{id, name}], the brands of goods in the warehouses. */
    void preBrands(Call call) {
        Records r = call.records();
        List<String> ids = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject g : inWarehouses(r, call.param("companyId", ""), "")) {
            if (!ids.contains(s(g, "brandId"))) {
                ids.add(s(g, "brandId"));
                JsonObject b = r.byId("brands", s(g, "brandId"));
                data.add(Json.obj("id", s(g, "brandId"), "name", s(b, "name"), "companyId", s(g, "companyId")));
            }
        }
        call.json(Json.obj("error", -1, "msg", "", "data", data));
    }

    /** companyId, brandId ("0": any): NetResult of String: error -1 and data, the ids of those goods in the warehouses. */
    void preGoods(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject g : inWarehouses(call.records(), call.param("companyId", ""), call.param("brandId", "0"))) {
            data.add(s(g, "id"));
        }
        call.json(Json.obj("error", -1, "msg", "", "data", data));
    }
}
