/*
 * Stand-in for the company server's BossPlanFund controller (index.php/mobile/BossPlanFund/...): a
 * shop's pre-deposits for the boss (the deposits records, as PredepositActivity keeps them): the
 * list (getSPList), one deposit's figures (yuFuOrderList), the money collected on it (yuFuShouList:
 * what was paid in when it was made, then the salesmen's collections, its records) and the goods
 * taken out of it (yuFuOrderInfoGoods: the lines of the orders whose depositId is the deposit).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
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

    /** As the salesman's yuCunOrderDetail has it: "1" a deposit of goods (it has goods lines), "0" of money. */
    static String type(JsonObject dep) {
        return arr(dep, "goods").size() > 0 ? "1" : "0";
    }

    static JsonObject deposit(Records r, String yufuId, String shopId) {
        return r.first("deposits", x -> (eq(x, "activityId", yufuId) || eq(x, "id", yufuId)) && eq(x, "shopId", shopId));
    }

    /**
     * org_parent_id, cust_id, page: {error "-1", data: [{id, pid (activity), yuFuId, shopId, name,
     * type, staff_id, staff_name, allPrice (agreed and given), realPrice (collected)}]}.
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
                    "allPrice", money(d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0)), "realPrice", money(SalePredepositController.collected(dep))));
        }
        JsonObject out = Json.obj("error", "-1", "msg", "");
        out.add("data", data);
        call.json(out);
    }

    /**
     * yufuid, shopid: a plain array with the deposit: [{id, yufuid, name, staff_name, cust_name,
     * mark (the deposit's remark), marks (its activity's terms), allPrice, realPrice, type, qiankuan (0:
     * nothing left to collect)}].
     */
    void info(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(r, call.param("yufuid", ""), call.param("shopid", ""));
        JsonArray a = new JsonArray();
        if (dep != null) {
            a.add(Json.obj("id", s(dep, "id"), "yufuid", s(dep, "activityId"), "name", s(dep, "name"),
                    "staff_name", s(r.byId("users", s(dep, "staffId")), "name"),
                    "cust_name", s(r.byId("shops", s(dep, "shopId")), "name"), "mark", s(dep, "remark"),
                    "marks", s(r.byId("depositActivities", s(dep, "activityId")), "mark"),
                    "allPrice", money(d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0)), "realPrice", money(SalePredepositController.collected(dep)),
                    "type", type(dep), "qiankuan", d(dep, "owing", 0) > 0 ? 1 : 0));
        }
        call.json(a);
    }

    /**
     * yufuid, shopid: the money collected, oldest first: [{id, realPrice (collected), price (still to
     * collect after it), time, mark, shopId}]; first what was paid in when the deposit was made (the
     * collected money less the later collections), then each of its records.
     */
    void payments(Call call) {
        JsonObject dep = deposit(call.records(), call.param("yufuid", ""), call.param("shopid", ""));
        JsonArray a = new JsonArray();
        if (dep != null) {
            JsonArray records = arr(dep, "records");
            double later = 0;
            for (JsonElement e : records) {
                later += d(e.getAsJsonObject(), "price", 0);
            }
            double owing = d(dep, "owing", 0) + later;
            double first = SalePredepositController.collected(dep) - later;
            if (first > 0.001) {
                a.add(Json.obj("id", s(dep, "id"), "realPrice", money(first), "price", money(owing),
                        "time", s(dep, "time"), "mark", s(dep, "remark"), "shopId", s(dep, "shopId")));
            }
            for (int k = 0; k < records.size(); k++) {
                JsonObject rec = records.get(k).getAsJsonObject();
                owing -= d(rec, "price", 0);
                a.add(Json.obj("id", s(dep, "id") + "-" + (k + 1), "realPrice", money(d(rec, "price", 0)), "price", money(owing),
                        "time", s(rec, "time"), "mark", s(rec, "mark"), "shopId", s(dep, "shopId")));
            }
        }
        call.json(a);
    }

    /**
     * shopid, yufuid, type (the app sends "1"): the goods taken out of the deposit, the lines of its
     * orders, oldest first: [{goods_name, goods_spec / spec, goods_unit / unit, goods_cv, price (the
     * line's, 0 for given goods), num}].
     */
    void goods(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(r, call.param("yufuid", ""), call.param("shopid", ""));
        JsonArray a = new JsonArray();
        if (dep != null) {
            List<JsonObject> orders = r.where("orders", o -> eq(o, "depositId", s(dep, "id")) && !BossBook.cancelled(o));
            orders.sort(Comparator.comparing((JsonObject o) -> s(o, "time")));
            for (JsonObject o : orders) {
                for (JsonElement e : arr(o, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject g = r.byId("goods", s(line, "goodsId"));
                    String unit = SaleBook.unitName(r, g, s(line, "unitId"));
                    a.add(Json.obj("goods_name", s(g, "name"), "goods_spec", s(g, "spec"), "spec", s(g, "spec"),
                            "goods_unit", unit, "unit", unit, "goods_cv", s(line, "unitId"), "price", money(d(line, "price", 0)),
                            "num", s(line, "num")));
                }
            }
        }
        call.json(a);
    }
}
