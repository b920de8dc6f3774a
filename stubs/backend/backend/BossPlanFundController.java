/*
 * Stand-in for the company server's BossPlanFund controller (index.php/mobile/BossPlanFund/...): a
 * shop's pre-deposits for the boss (the deposits records, as PredepositActivity keeps them): the
 * list (getSPList), one deposit's figures (yuFuOrderList), the money taken for it (yuFuShouList:
 * its payments rows, else what was paid in) and its goods bought or given (yuFuOrderInfoGoods).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossPlanFundController extends Controller {

    public BossPlanFundController() {
        super("BossPlanFund");
        on("getSPList", this::list);
        on("yuFuOrderList", this::info);
        on("yuFuShouList", this::payments);
        on("yuFuOrderInfoGoods", this::goods);
    }

    /** "1" approved and running, "2" ended (closed), "0" waiting for approval. */
    static String type(JsonObject dep) {
        if ("1".equals(s(dep, "is_closed"))) {
            return "2";
        }
        return s(dep, "is_checked").isEmpty() || "1".equals(s(dep, "is_checked")) ? "1" : "0";
    }

    static JsonObject deposit(Records r, String yufuId, String shopId) {
        return r.first("deposits", x -> (eq(x, "activityId", yufuId) || eq(x, "id", yufuId)) && eq(x, "shopId", shopId));
    }

    /**
     * org_parent_id, cust_id, page: {error "-1", data: [{id, pid (activity), yuFuId, shopId, name,
     * type, staff_id, staff_name, allPrice (paid in and given), realPrice (paid in)}]}.
     */
    void list(Call call) {
        Records r = call.records();
        String shopId = call.param("cust_id", "");
        List<JsonObject> deps = r.where("deposits", x -> eq(x, "companyId", call.param("org_parent_id", "")) && eq(x, "shopId", shopId));
        JsonArray data = new JsonArray();
        for (JsonObject dep : BossBook.page(deps, call.intParam("page", 1), 20)) {
            data.add(Json.obj("id", s(dep, "id"), "pid", s(dep, "activityId"), "yuFuId", s(dep, "activityId"),
                    "shopId", shopId, "name", s(dep, "name"), "type", type(dep), "staff_id", s(dep, "staffId"),
                    "staff_name", s(r.byId("users", s(dep, "staffId")), "name"),
                    "allPrice", money(d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0)), "realPrice", money(d(dep, "hdMoney", 0))));
        }
        JsonObject out = Json.obj("error", "-1", "msg", "");
        out.add("data", data);
        call.json(out);
    }

    /**
     * yufuid, shopid: a plain array with the deposit: [{id, yufuid, name, staff_name, cust_name,
     * mark, marks, allPrice, realPrice, type, qiankuan (0: paid in full)}].
     */
    void info(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(r, call.param("yufuid", ""), call.param("shopid", ""));
        JsonArray a = new JsonArray();
        if (dep != null) {
            a.add(Json.obj("id", s(dep, "id"), "yufuid", s(dep, "activityId"), "name", s(dep, "name"),
                    "staff_name", s(r.byId("users", s(dep, "staffId")), "name"),
                    "cust_name", s(r.byId("shops", s(dep, "shopId")), "name"), "mark", s(dep, "mark"), "marks", s(dep, "mark"),
                    "allPrice", money(d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0)), "realPrice", money(d(dep, "hdMoney", 0)),
                    "type", type(dep), "qiankuan", 0));
        }
        call.json(a);
    }

    /** yufuid, shopid: the money taken: [{id, price, realPrice, time, mark, shopId}]. */
    void payments(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(r, call.param("yufuid", ""), call.param("shopid", ""));
        JsonArray a = new JsonArray();
        if (dep != null) {
            List<JsonObject> pays = r.where("depositPays", x -> eq(x, "depositId", s(dep, "id")));
            if (pays.isEmpty()) {
                a.add(Json.obj("id", s(dep, "id"), "price", money(d(dep, "hdMoney", 0)), "realPrice", money(d(dep, "hdMoney", 0)),
                        "time", s(dep, "time"), "mark", s(dep, "mark"), "shopId", s(dep, "shopId")));
            }
            for (JsonObject p : pays) {
                a.add(Json.obj("id", s(p, "id"), "price", money(d(p, "money", 0)), "realPrice", money(d(p, "money", 0)),
                        "time", s(p, "time"), "mark", s(p, "mark"), "shopId", s(dep, "shopId")));
            }
        }
        call.json(a);
    }

    /** shopid, yufuid, type ("0" bought, "1" given): [{goods_name, goods_spec / spec, goods_unit / unit, goods_cv, price, num}]. */
    void goods(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(r, call.param("yufuid", ""), call.param("shopid", ""));
        String type = call.param("type", "0");
        JsonArray a = new JsonArray();
        if (dep != null) {
            BossBook b = new BossBook(r, s(dep, "companyId"));
            for (JsonElement e : arr(dep, "goods")) {
                JsonObject line = e.getAsJsonObject();
                if (!type.equals(s(line, "type").isEmpty() ? "0" : s(line, "type"))) {
                    continue;
                }
                JsonObject g = r.byId("goods", s(line, "goodsId"));
                JsonObject unit = b.unit(s(line, "unitId"));
                a.add(Json.obj("goods_name", s(g, "name"), "goods_spec", s(g, "spec"), "spec", s(g, "spec"),
                        "goods_unit", b.unitName(s(line, "unitId")), "unit", b.unitName(s(line, "unitId")),
                        "goods_cv", s(line, "unitId"), "price", money(d(unit, "price", 0)), "num", s(line, "num")));
            }
        }
        call.json(a);
    }
}
