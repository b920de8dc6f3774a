/*
 * Stand-in for the company server's BossCarportReturn controller (index.php/mobile/BossCarportReturn/...):
 * the boss's side of car stock returns (see CarStock): pending returns (return_list), one return
 * (return_detail), approval (pass_return: the goods go from the salesman's car back into the
 * warehouse) and a salesman's ("0": everyone's) returns over a period (all_return_list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossCarportReturnController extends Controller {

    public BossCarportReturnController() {
        super("BossCarportReturn");
        on("return_list", this::pending);
        on("return_detail", this::detail);
        on("pass_return", this::pass);
        on("all_return_list", this::history);
    }

    /** A return's head; create_time as a date (seconds with asSeconds). */
    static JsonObject row(Records r, JsonObject t, boolean asSeconds) {
        return Json.obj("return_id", s(t, "id"), "return_code", s(t, "code"), "return_status", s(t, "status"),
                "return_remark", s(t, "remark"), "depot_id", s(t, "depotId"), "staff_id", s(t, "staffId"),
                "staff_name", s(r.byId("users", s(t, "staffId")), "name"),
                "create_time", asSeconds ? s(t, "create_time") : CarStock.time(t),
                "depot_name", s(r.byId("stores", s(t, "depotId")), "name"));
    }

    void pending(Call call) {
        Records r = call.records();
        List<JsonObject> list = r.where("carReturns", t -> eq(t, "companyId", call.param("org")) && i(t, "status", 2) == 2);
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject t : list) {
            rows.add(row(r, t, false));
        }
        call.json(Json.obj("success", 1, "return_list", rows));
    }

    static JsonObject doc(Call call) {
        String companyId = call.has("org") ? call.param("org") : call.param("org_parent_id", call.param("org_id", ""));
        String id = call.has("id") ? call.param("id") : call.param("return_id");
        return call.records().first("carReturns", t -> eq(t, "companyId", companyId) && eq(t, "id", id));
    }

    void detail(Call call) {
        Records r = call.records();
        JsonObject t = doc(call);
        if (t == null) {
            call.json(Json.obj("success", 0, "msg", "退库单不存在"));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : Records.arr(t, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            goods.add(Json.obj("goods_id", s(l, "goodsId"), "goods_name", s(g, "name"), "goods_num", s(l, "num"),
                    "goods_money", String.valueOf(d(l, "price", 0)), "goods_unit", StockBook.unitName(r, g, s(l, "cvId")),
                    "read_num", s(l, "num") + StockBook.unitName(r, g, s(l, "cvId")), "goods_remark", s(l, "remark"), "cv_id", s(l, "cvId")));
        }
        call.json(Json.obj("success", 1, "return_info", row(r, t, false), "return_goods", goods));
    }

    void pass(Call call) {
        Records r = call.records();
        JsonObject t = doc(call);
        if (t == null) {
            call.json(Json.obj("success", 0, "msg", "退库单不存在"));
            return;
        }
        if (i(t, "status", 2) != 2) {
            call.json(Json.obj("success", 0, "msg", "退库单已处理"));
            return;
        }
        JsonObject car = CarStock.car(r, s(t, "staffId"));
        String shortName = StockBook.shortOf(r, s(car, "id"), Records.arr(t, "goods"));
        if (shortName != null) {
            call.json(Json.obj("success", 0, "msg", shortName + "车存不足，不能退库"));
            return;
        }
        CarStock.move(r, s(car, "id"), s(t, "depotId"), Records.arr(t, "goods"), "车存退库", s(t, "code"));
        t.addProperty("status", 4);
        t.addProperty("pass_time", Records.now());
        call.json(Json.obj("success", 1, "msg", "审核成功，已退库"));
    }

    void history(Call call) {
        Records r = call.records();
        String end = call.param("end_time", call.param("start_time", ""));
        List<JsonObject> list = r.where("carReturns", t -> eq(t, "companyId", call.param("org"))
                && ("0".equals(call.param("userId")) || eq(t, "staffId", call.param("userId")))
                && StockBook.between(CarStock.time(t), call.param("start_time"), end));
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject t : list) {
            rows.add(row(r, t, true));
        }
        call.json(Json.obj("success", 1, "return_list", rows));
    }
}
