/*
 * Stand-in for the company server's BossCarportReturnNew controller (index.php/mobile/BossCarportReturnNew/...):
 * returns the boss makes for a salesman (see CarStock): an itemised return waiting for approval
 * (addCarToDepot), and the whole car (addAllCarToDepot) or the whole stock of some goods
 * (addSomeCarToDepot, goodsIds) taken back into the warehouse at once. Answers {"error":0,...} on
 * success; a refused batch lists the goods in data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossCarportReturnNewController extends Controller {

    public BossCarportReturnNewController() {
        super("BossCarportReturnNew");
        on("addCarToDepot", this::add);
        on("addAllCarToDepot", call -> returnAll(call, null));
        on("addSomeCarToDepot", call -> returnAll(call, Arrays.asList(call.param("goodsIds", "").split(","))));
    }

    static JsonObject depot(Call call) {
        return call.records().first("stores", x -> eq(x, "companyId", call.param("org_parent_id")) && eq(x, "id", call.param("depotId"))
                && i(x, "type", 1) == 1);
    }

    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject depot = depot(call);
        JsonObject car = CarStock.car(r, call.param("staffId", ""));
        if (depot == null || car == null) {
            call.json(Json.obj("error", 1, "msg", depot == null ? "仓库不存在" : "业务员不存在"));
            return;
        }
        JsonArray lines = CarStock.lines(r, companyId, call.param("goodsList"));
        if (lines == null) {
            call.json(Json.obj("error", 1, "msg", "请至少选择一件商品"));
            return;
        }
        String shortName = StockBook.shortOf(r, s(car, "id"), lines);
        if (shortName != null) {
            call.json(Json.obj("error", 1, "msg", shortName + "车存不足"));
            return;
        }
        r.insert("carReturns", Json.obj("code", StockBook.code(r, "carReturns", "TK"), "companyId", companyId,
                "staffId", s(car, "staffId"), "depotId", s(depot, "id"), "status", 2, "remark", "",
                "create_id", call.param("userId", ""), "create_time", Records.nowSeconds(), "goods", lines));
        call.json(Json.obj("error", 0, "msg", "退库提交成功"));
    }

    /** The car's whole stock (of the goods listed, or all) back into the warehouse, kept as a done return. */
    void returnAll(Call call, List<String> goodsIds) {
        Records r = call.records();
        JsonObject depot = depot(call);
        JsonObject car = CarStock.car(r, call.param("staffId", ""));
        if (depot == null || car == null) {
            call.json(Json.obj("error", 1, "msg", depot == null ? "仓库不存在" : "业务员不存在", "data", new JsonArray()));
            return;
        }
        JsonArray lines = new JsonArray();
        JsonArray missing = new JsonArray();
        if (goodsIds != null) {
            for (String id : goodsIds) {
                JsonObject g = r.byId("goods", id.trim());
                if (g == null || StockBook.num(r, s(car, "id"), id.trim()) <= 0) {
                    missing.add(g == null ? id : s(g, "name"));
                }
            }
        }
        if (missing.size() > 0) {
            call.json(Json.obj("error", 1, "msg", "退库失败", "data", missing));
            return;
        }
        for (JsonObject row : r.where("stock", x -> eq(x, "storeId", s(car, "id")) && i(x, "num", 0) > 0)) {
            if (goodsIds == null || goodsIds.contains(s(row, "goodsId"))) {
                JsonObject g = r.byId("goods", s(row, "goodsId"));
                lines.add(Json.obj("goodsId", s(row, "goodsId"), "cvId", StockBook.smallUnitId(g), "num", i(row, "num", 0),
                        "price", BossDepotStockController.smallPrice(g, "price"), "remark", ""));
            }
        }
        if (lines.size() == 0) {
            call.json(Json.obj("error", 1, "msg", "暂无车存", "data", new JsonArray()));
            return;
        }
        JsonObject t = r.insert("carReturns", Json.obj("code", StockBook.code(r, "carReturns", "TK"), "companyId", s(depot, "companyId"),
                "staffId", s(car, "staffId"), "depotId", s(depot, "id"), "status", 4, "remark", goodsIds == null ? "一键退库" : "批量退库",
                "create_id", call.param("userId", ""), "create_time", Records.nowSeconds(), "goods", lines));
        CarStock.move(r, s(car, "id"), s(depot, "id"), lines, "车存退库", s(t, "code"));
        call.json(Json.obj("error", 0, "msg", goodsIds == null ? "一键退库成功" : "批量退库成功", "data", new JsonArray()));
    }
}
