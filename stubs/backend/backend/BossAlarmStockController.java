/*
 * Stand-in for the company server's BossAlarm controller, its stock warnings (库存预警) (the boss's
 * other BossAlarm actions are in BossAlarmController): a goods is out of bounds in a warehouse when
 * its stock there is below the goods' min_stock or above its max_stock (small units; set on the
 * goods form, empty: no bound). depotStockLow2 lists the warehouse and goods pairs, depotStockLow
 * the goods with the warehouses they are out of bounds in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossAlarmStockController extends Controller {

    public BossAlarmStockController() {
        super("BossAlarm");
        on("depotStockLow2", this::byWarehouse);
        on("depotStockLow", this::byGoods);
    }

    /** Whether n small units are outside the goods' bounds. */
    static boolean outOfBounds(JsonObject goods, int n) {
        String min = s(goods, "min_stock");
        String max = s(goods, "max_stock");
        return (!min.isEmpty() && n < i(goods, "min_stock", 0)) || (!max.isEmpty() && n > i(goods, "max_stock", Integer.MAX_VALUE));
    }

    /** [warehouse, goods, stock] of every out-of-bounds pair in the company's warehouses. */
    static List<Object[]> warnings(Records r, String companyId, String goodsName) {
        List<Object[]> out = new ArrayList<>();
        for (JsonObject st : RepertoryController.depots(r, companyId)) {
            for (JsonObject g : r.where("goods", x -> eq(x, "companyId", companyId) && !"1".equals(s(x, "is_close")))) {
                if (goodsName != null && !goodsName.isEmpty() && !s(g, "name").contains(goodsName)) {
                    continue;
                }
                int n = StockBook.num(r, s(st, "id"), s(g, "id"));
                if (outOfBounds(g, n)) {
                    out.add(new Object[]{st, g, n});
                }
            }
        }
        return out;
    }

    void byWarehouse(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        for (Object[] w : warnings(r, call.param("org_parent_id", ""), null)) {
            JsonObject st = (JsonObject) w[0];
            JsonObject g = (JsonObject) w[1];
            data.add(Json.obj("stock_id", s(st, "id"), "g_name", s(g, "name"), "repertory_name", s(st, "name"),
                    "small_stock", StockBook.text(r, g, (Integer) w[2]), "brand_id", s(g, "brandId"), "type", "1"));
        }
        call.json(Json.obj("status", true, "code", 200, "msg", "获取成功", "data", data));
    }

    void byGoods(Call call) {
        Records r = call.records();
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (Object[] w : warnings(r, call.param("org_parent_id", ""), call.param("goods_name"))) {
            JsonObject st = (JsonObject) w[0];
            JsonObject g = (JsonObject) w[1];
            JsonObject row = goods.get(s(g, "id"));
            if (row == null) {
                row = Json.obj("goods_name", s(g, "name"), "num", "", "type", 1, "goods_id", s(g, "id"), "list", new JsonArray(), "total", 0);
                goods.put(s(g, "id"), row);
            }
            row.addProperty("total", i(row, "total", 0) + (Integer) w[2]);
            row.addProperty("num", StockBook.text(r, g, i(row, "total", 0)));
            row.getAsJsonArray("list").add(Json.obj("goods_id", s(g, "id"), "small_stock", StockBook.text(r, g, (Integer) w[2]),
                    "repertory_name", s(st, "name")));
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : goods.values()) {
            row.remove("total");
            data.add(row);
        }
        call.json(Json.obj("status", true, "code", 200, "msg", "获取成功", "data", data));
    }
}
