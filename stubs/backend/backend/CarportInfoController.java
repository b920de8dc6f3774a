/*
 * Stand-in for the company server's CarportInfo controller (index.php/mobile/CarportInfo/...): a
 * salesman's car stock (getCarportInfo: userId, companyId, optional good_id): each goods on the car
 * with its quantity in small units (total), as text (num) and, per unit, how many of that unit it
 * makes (counts). Answers {"error":-1,"msg":...,"data":[...]}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CarportInfoController extends Controller {

    public CarportInfoController() {
        super("CarportInfo");
        on("getCarportInfo", this::carStock);
    }

    void carStock(Call call) {
        Records r = call.records();
        JsonObject car = CarStock.car(r, call.param("userId", ""));
        if (car == null) {
            call.fail("业务员不存在");
            return;
        }
        String goodsId = call.param("good_id", "");
        if (!goodsId.isEmpty()) {
            oneGoods(call, r, car, goodsId);
            return;
        }
        JsonArray data = new JsonArray();
        if (call.intParam("p", 1) <= 1) {
            for (JsonObject row : r.where("stock", x -> eq(x, "storeId", s(car, "id")) && i(x, "num", 0) > 0)) {
                JsonObject g = r.byId("goods", s(row, "goodsId"));
                if (g == null || (!goodsId.isEmpty() && !eq(g, "id", goodsId))) {
                    continue;
                }
                int n = i(row, "num", 0);
                JsonArray counts = new JsonArray();
                for (JsonElement e : Records.arr(g, "units")) {
                    JsonObject u = e.getAsJsonObject();
                    counts.add(Json.obj("unit", i(u, "id", 0), "num", n / Math.max(1, i(u, "factor", 1))));
                }
                data.add(Json.obj("brandId", s(g, "brandId"), "id", s(g, "id"), "name", s(g, "name"),
                        "goods_spec", s(g, "spec"), "total", String.valueOf(n), "num", StockBook.text(r, g, n),
                        "price_switch", s(g, "price_switch"), "counts", counts));
            }
        }
        call.ok("获取成功", Json.obj("data", data));
    }

    /**
     * With good_id (the order and goods dialogs' CxNumBean): error -1 when the goods is on the car,
     * else 1 ("暂无车存"); data, the one goods {id, name, goods_spec, num, read_num (on the car, as
     * text), is_carport_hide}; priceData {price_switch, goods_base_price, max_base_price,
     * min_base_price} by unit, small to big as the Product arrays.
     */
    void oneGoods(Call call, Records r, JsonObject car, String goodsId) {
        JsonObject g = r.byId("goods", goodsId);
        if (g == null) {
            call.fail("商品不存在");
            return;
        }
        int n = StockBook.num(r, s(car, "id"), goodsId);
        JsonArray data = new JsonArray();
        data.add(Json.obj("id", s(g, "id"), "name", s(g, "name"), "goods_spec", s(g, "spec"), "num", String.valueOf(n),
                "read_num", n == 0 ? "0" : StockBook.text(r, g, n),
                "is_carport_hide", s(g, "is_carport_hide").isEmpty() ? "0" : s(g, "is_carport_hide")));
        JsonObject priceData = Json.obj("price_switch", s(g, "price_switch").isEmpty() ? "1" : s(g, "price_switch"),
                "goods_base_price", SaleBook.prices(g, "basePrice"), "max_base_price", SaleBook.prices(g, "maxPrice"),
                "min_base_price", SaleBook.prices(g, "minPrice"));
        call.json(Json.obj("error", n > 0 ? -1 : 1, "msg", n > 0 ? "获取成功" : "暂无车存", "data", data, "priceData", priceData));
    }
}
