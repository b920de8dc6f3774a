/*
 * Stand-in for the company server's CarportStock controller (index.php/mobile/CarportStock/...): the
 * goods on a salesman's car (goodsList), printed as his car-stock slip. A salesman's car is his store
 * of type 2; stock is counted in the goods' smallest unit.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CarportStockController extends Controller {

    public CarportStockController() {
        super("CarportStock");
        on("goodsList", this::goodsList);
    }

    /** companyId, staffId: {error -1, data: [{id, name, goods_spec, num}]}: the goods on the car, num with units. */
    void goodsList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        String staffId = call.param("staffId", "");
        JsonObject car = r.first("stores", st -> eq(st, "companyId", companyId) && i(st, "type", 0) == 2
                && eq(st, "staffId", staffId));
        if (car == null) {
            call.fail("没有车库");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", stockRows(r, s(car, "id")));
        call.ok("", body);
    }

    /** The goods a store holds (more than none): {id, name, goods_spec, num ("2箱3瓶" in its units)}. */
    static JsonArray stockRows(Records r, String storeId) {
        JsonArray a = new JsonArray();
        for (JsonObject st : r.where("stock", x -> eq(x, "storeId", storeId) && i(x, "num", 0) > 0)) {
            JsonObject g = r.byId("goods", s(st, "goodsId"));
            if (g == null) {
                continue;
            }
            a.add(Json.obj("id", s(g, "id"), "name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "num", inUnits(r, g, i(st, "num", 0))));
        }
        return a;
    }

    /** Smallest units written with the goods' units, biggest first: 30 bottles of 12 a case -> "2箱6瓶". */
    static String inUnits(Records r, JsonObject goods, int small) {
        StringBuilder sb = new StringBuilder();
        int left = small;
        String lastName = "";
        for (com.google.gson.JsonElement e : Records.arr(goods, "units")) {
            JsonObject u = e.getAsJsonObject();
            int factor = Math.max(1, i(u, "factor", 1));
            String name = s(r.byId("units", s(u, "unitId")), "name");
            lastName = name;
            if (left >= factor) {
                sb.append(left / factor).append(name);
                left %= factor;
            }
        }
        if (left > 0) {
            sb.append(left).append(lastName);
        }
        return sb.length() == 0 ? "0" + lastName : sb.toString();
    }
}
