/*
 * Stand-in for the company server's CarportReturn controller, the salesman's part
 * (index.php/mobile/CarportReturn/...): returning car stock to a warehouse (see CarStock:
 * carReturns, status 2 pending until the boss passes it, 4 returned, 6 cancelled): all of it
 * (addAllCarToDepot) or some goods (addSomeCarToDepot) or some quantities (addCarToDepot), the goods shops gave back to him on a day
 * (carportReturn), and his returns over a period with their goods (history, detail).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleCarportReturnController extends Controller {

    public SaleCarportReturnController() {
        super("CarportReturn");
        on("addAllCarToDepot", call -> returnStock(call, null));
        on("addSomeCarToDepot", call -> returnStock(call, Arrays.asList(call.param("goodsIds", "").split(","))));
        on("addCarToDepot", this::returnSome);
        on("carportReturn", this::givenBack);
        on("history", this::history);
        on("detail", this::detail);
    }

    /**
     * userId, depotId, companyId (goodsIds): a pending return of the car's whole stock of those goods
     * (or of everything on the car) to the warehouse. StockReturnNewActivity.resultBean: error -1, or
     * an error with data, the names of goods not on the car.
     */
    void returnStock(Call call, List<String> goodsIds) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depotId")) && i(x, "type", 1) == 1);
        JsonObject car = CarStock.car(r, call.param("userId", ""));
        if (depot == null || car == null) {
            call.json(Json.obj("error", 1, "msg", depot == null ? "仓库不存在" : "业务员不存在", "data", new JsonArray()));
            return;
        }
        JsonArray missing = new JsonArray();
        if (goodsIds != null) {
            for (String id : goodsIds) {
                if (StockBook.num(r, s(car, "id"), id.trim()) <= 0) {
                    JsonObject g = r.byId("goods", id.trim());
                    missing.add(g == null ? id : s(g, "name"));
                }
            }
        }
        if (missing.size() > 0) {
            call.json(Json.obj("error", 1, "msg", "以下商品没有车存", "data", missing));
            return;
        }
        // what is already in pending returns stays on the car until passed: not returned twice
        Map<String, Integer> pending = pending(r, s(car, "staffId"));
        JsonArray lines = new JsonArray();
        for (JsonObject row : r.where("stock", x -> eq(x, "storeId", s(car, "id")) && i(x, "num", 0) > 0)) {
            String goodsId = s(row, "goodsId");
            if (goodsIds != null && !goodsIds.contains(goodsId)) {
                continue;
            }
            int n = i(row, "num", 0) - pending.getOrDefault(goodsId, 0);
            JsonObject g = r.byId("goods", goodsId);
            if (n > 0 && g != null) {
                lines.add(Json.obj("goodsId", goodsId, "cvId", StockBook.smallUnitId(g), "num", n,
                        "price", BossDepotStockController.smallPrice(g, "price"), "remark", ""));
            }
        }
        if (lines.size() == 0) {
            call.json(Json.obj("error", 1, "msg", "暂无可退的车存", "data", new JsonArray()));
            return;
        }
        r.insert("carReturns", Json.obj("code", StockBook.code(r, "carReturns", "TK"), "companyId", companyId,
                "staffId", s(car, "staffId"), "depotId", s(depot, "id"), "status", 2, "remark", goodsIds == null ? "一键退库" : "批量退库",
                "create_id", s(car, "staffId"), "create_time", Records.nowSeconds(), "goods", lines));
        call.json(Json.obj("error", -1, "msg", "退库申请已提交，等待审批", "data", new JsonArray()));
    }

    /** Small units of each goods already in his pending returns (they stay on the car until passed). */
    static Map<String, Integer> pending(Records r, String staffId) {
        Map<String, Integer> pending = new LinkedHashMap<>();
        for (JsonObject t : r.where("carReturns", x -> eq(x, "staffId", staffId) && i(x, "status", 0) == 2)) {
            for (JsonElement e : Records.arr(t, "goods")) {
                JsonObject l = e.getAsJsonObject();
                pending.merge(s(l, "goodsId"), i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")), Integer::sum);
            }
        }
        return pending;
    }

    /**
     * userId, depotId, companyId, goodsList [{goods_id, cv_id, goods_num, goods_money, goods_remark}]
     * (StockReturnSureActivity.ProBody): a pending return of those quantities to the warehouse; no
     * more than is on the car and not already in a pending return. BaseResp: error -1, or 1 and msg.
     */
    void returnSome(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depotId")) && i(x, "type", 1) == 1);
        JsonObject car = CarStock.findCar(r, call.param("userId", ""));
        JsonArray lines = CarStock.lines(r, companyId, call.param("goodsList", "[]"));
        if (depot == null || car == null || lines == null) {
            call.json(Json.obj("error", 1, "msg", depot == null ? "仓库不存在" : car == null ? "没有车存" : "请至少选择一件商品"));
            return;
        }
        Map<String, Integer> want = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            want.merge(s(l, "goodsId"), i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")), Integer::sum);
        }
        Map<String, Integer> pending = pending(r, s(car, "staffId"));
        for (Map.Entry<String, Integer> w : want.entrySet()) {
            int free = StockBook.num(r, s(car, "id"), w.getKey()) - pending.getOrDefault(w.getKey(), 0);
            if (w.getValue() > free) {
                JsonObject g = r.byId("goods", w.getKey());
                call.json(Json.obj("error", 1, "msg", s(g, "name") + "可退车存只有" + StockBook.text(r, g, Math.max(0, free))));
                return;
            }
        }
        r.insert("carReturns", Json.obj("code", StockBook.code(r, "carReturns", "TK"), "companyId", companyId,
                "staffId", s(car, "staffId"), "depotId", s(depot, "id"), "status", 2, "remark", "选择退库",
                "create_id", s(car, "staffId"), "create_time", Records.nowSeconds(), "goods", lines));
        call.json(Json.obj("error", -1, "msg", "退库申请已提交，等待审批"));
    }

    /**
     * userId, org, date: bean.ReturnGoods: success 1 and goods_list [{goods_id, brand_id, goods_num,
     * goods_cv}], the goods shops gave back to the salesman on that day (his return orders).
     */
    void givenBack(Call call) {
        Records r = call.records();
        String day = call.param("date", StockBook.today());
        JsonArray list = new JsonArray();
        for (JsonObject o : r.where("orders", x -> eq(x, "companyId", call.param("org")) && eq(x, "staffId", call.param("userId"))
                && "return".equals(s(x, "kind")) && s(x, "time").startsWith(day) && i(x, "status", 0) != 4)) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                list.add(Json.obj("goods_id", s(l, "goodsId"), "brand_id", s(g, "brandId"), "goods_num", i(l, "num", 0),
                        "goods_cv", i(l, "unitId", 0)));
            }
        }
        call.json(Json.obj("success", 1, "goods_list", list));
    }

    /**
     * org_id, staff_id, begin_date, end_date: CarportReturnListActivity.CarportReturnBean: error "-1"
     * and data [{return_id, return_code, return_status, create_time}], newest first.
     */
    void history(Call call) {
        Records r = call.records();
        List<JsonObject> list = r.where("carReturns", t -> eq(t, "companyId", call.param("org_id")) && eq(t, "staffId", call.param("staff_id"))
                && StockBook.between(CarStock.time(t), call.param("begin_date"), call.param("end_date")));
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray data = new JsonArray();
        for (JsonObject t : list) {
            data.add(Json.obj("return_id", s(t, "id"), "return_code", s(t, "code"), "return_status", s(t, "status"),
                    "create_time", CarStock.time(t)));
        }
        call.json(Json.obj("error", "-1", "msg", "", "data", data));
    }

    /**
     * org_id, staff_id, return_id: CarportReturnDetailActivity.Resp: error -1 and data [{goods_id,
     * goods_name, goods_num, goods_unit, goods_money (unit price), goods_total_money}].
     */
    void detail(Call call) {
        Records r = call.records();
        JsonObject t = r.first("carReturns", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("return_id")));
        if (t == null) {
            call.fail("退库单不存在");
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : Records.arr(t, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            data.add(Json.obj("goods_id", s(l, "goodsId"), "goods_name", s(g, "name"), "goods_num", s(l, "num"),
                    "goods_unit", StockBook.unitName(r, g, s(l, "cvId")), "goods_money", StockBook.money(d(l, "price", 0)),
                    "goods_total_money", StockBook.money(d(l, "price", 0) * i(l, "num", 0))));
        }
        call.ok("", Json.obj("data", data));
    }
}
