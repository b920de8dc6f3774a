/*
 * Stand-in for the company server's BossCarportApply controller (index.php/mobile/BossCarportApply/...):
 * the boss's side of car stock applications (see CarStock): pending applications (apply_list), one
 * application (apply_detail), approval (pass_apply: the goods leave the warehouse for the salesman's
 * car), a new application made by the boss for a salesman (mApplyAdd), what the warehouse and the car
 * hold of a goods (getApplyPageInfo) and a salesman's applications over a period (all_apply_list).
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

public final class BossCarportApplyController extends Controller {

    public BossCarportApplyController() {
        super("BossCarportApply");
        on("apply_list", this::pending);
        on("apply_detail", this::detail);
        on("pass_apply", this::pass);
        on("mApplyAdd", this::add);
        on("getApplyPageInfo", this::pageInfo);
        on("all_apply_list", this::history);
    }

    static JsonObject row(Records r, JsonObject a) {
        return Json.obj("apply_id", s(a, "id"), "apply_code", s(a, "code"), "depot_id", s(a, "depotId"),
                "apply_status", s(a, "status"), "staff_id", s(a, "staffId"), "staff_name", s(r.byId("users", s(a, "staffId")), "name"),
                "apply_remark", s(a, "remark"), "create_time", s(a, "create_time"),
                "depot_name", s(r.byId("stores", s(a, "depotId")), "name"));
    }

    void pending(Call call) {
        Records r = call.records();
        List<JsonObject> list = r.where("carApplies", a -> eq(a, "companyId", call.param("org")) && i(a, "status", 2) == 2);
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject a : list) {
            rows.add(row(r, a));
        }
        call.json(Json.obj("success", 1, "apply_list", rows));
    }

    static JsonObject apply(Call call) {
        String companyId = call.has("org") ? call.param("org") : call.param("org_parent_id", "");
        String id = call.has("id") ? call.param("id") : call.param("apply_id");
        return call.records().first("carApplies", a -> eq(a, "companyId", companyId) && eq(a, "id", id));
    }

    void detail(Call call) {
        Records r = call.records();
        JsonObject a = apply(call);
        if (a == null) {
            call.json(Json.obj("success", 0, "msg", "申请单不存在"));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : Records.arr(a, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            goods.add(Json.obj("goods_id", s(l, "goodsId"), "goods_name", s(g, "name"), "apply_num", s(l, "num"),
                    "goods_unit", StockBook.unitName(r, g, s(l, "cvId")), "apply_remark", s(l, "remark"),
                    "apply_price", String.valueOf(d(l, "price", 0)), "goods_code", s(g, "code"), "cv_id", s(l, "cvId")));
        }
        call.json(Json.obj("success", 1, "is_show_code", 0, "apply_info", row(r, a), "apply_goods", goods));
    }

    void pass(Call call) {
        Records r = call.records();
        JsonObject a = apply(call);
        if (a == null) {
            call.json(Json.obj("success", 0, "msg", "申请单不存在"));
            return;
        }
        if (i(a, "status", 2) != 2) {
            call.json(Json.obj("success", 0, "msg", "申请单已处理"));
            return;
        }
        JsonArray lines = Records.arr(a, "goods");
        String shortName = StockBook.shortOf(r, s(a, "depotId"), lines);
        if (shortName != null) {
            call.json(Json.obj("success", 0, "msg", shortName + "库存不足，不能审核"));
            return;
        }
        JsonObject car = CarStock.car(r, s(a, "staffId"));
        JsonObject boss = r.byId("users", call.param("uid"));
        JsonObject out = StockBook.depotOut(r, s(a, "companyId"), s(a, "depotId"), "车存出库", s(boss, "name"), s(a, "code"), lines);
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            int small = i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId"));
            StockBook.change(r, s(car, "id"), s(l, "goodsId"), small, "车存申请", s(a, "code"));
        }
        a.addProperty("status", 3);
        a.addProperty("out_code", s(out, "code"));
        a.addProperty("pass_time", Records.now());
        call.json(Json.obj("success", 1, "msg", "审核成功"));
    }

    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject staff = r.first("users", u -> eq(u, "companyId", companyId) && eq(u, "id", call.param("staffId")));
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depotId")) && i(x, "type", 1) == 1);
        if (staff == null) {
            call.json(Json.obj("error", 1, "msg", "还未选择业务员"));
            return;
        }
        if (depot == null) {
            call.json(Json.obj("error", 1, "msg", "还未选择仓库"));
            return;
        }
        JsonArray lines = CarStock.lines(r, companyId, call.param("goodsList"));
        if (lines == null) {
            call.json(Json.obj("error", 1, "msg", "请添加数量后再提交"));
            return;
        }
        JsonObject a = r.insert("carApplies", Json.obj("code", StockBook.code(r, "carApplies", "CC"), "companyId", companyId,
                "staffId", s(staff, "id"), "depotId", s(depot, "id"), "status", 2, "remark", call.param("remark", ""),
                "create_id", call.param("userId", ""), "create_time", Records.nowSeconds(), "goods", lines));
        call.json(Json.obj("error", 0, "msg", "申请已提交，等待审批", "data", Json.obj("id", s(a, "id"), "code", s(a, "code"))));
    }

    /** staffId, depotId, productId: the warehouse's and the car's stock of the goods, each in small, middle and big units. */
    void pageInfo(Call call) {
        Records r = call.records();
        JsonObject g = r.byId("goods", call.param("productId"));
        if (g == null) {
            call.json(Json.obj("small", 0, "mid", 0, "big", 0, "carport_snum", "0", "carport_mnum", "0", "carport_bnum", "0", "last", "", "total", 0));
            return;
        }
        JsonObject car = CarStock.findCar(r, call.param("staffId", ""));
        int depot = StockBook.num(r, call.param("depotId", ""), s(g, "id"));
        int onCar = car == null ? 0 : StockBook.num(r, s(car, "id"), s(g, "id"));
        JsonArray units = Records.arr(g, "units");
        int mid = units.size() > 1 ? Math.max(1, i(units.get(1).getAsJsonObject(), "factor", 1)) : 1;
        int big = units.size() > 0 ? Math.max(1, i(units.get(0).getAsJsonObject(), "factor", 1)) : 1;
        call.json(Json.obj("small", depot, "mid", depot / mid, "big", depot / big,
                "carport_snum", String.valueOf(onCar), "carport_mnum", String.valueOf(onCar / mid),
                "carport_bnum", String.valueOf(onCar / big), "last", "", "total", depot));
    }

    /** org, userId (the salesman, "0" for all), start_time, end_time (optional): the applications in the period. */
    void history(Call call) {
        Records r = call.records();
        String end = call.param("end_time", call.param("start_time", ""));
        List<JsonObject> list = r.where("carApplies", a -> eq(a, "companyId", call.param("org"))
                && ("0".equals(call.param("userId")) || eq(a, "staffId", call.param("userId")))
                && StockBook.between(CarStock.time(a), call.param("start_time"), end));
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject a : list) {
            rows.add(row(r, a));
        }
        call.json(Json.obj("success", 1, "apply_list", rows));
    }
}
