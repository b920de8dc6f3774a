/*
 * Stand-in for the company server's PredepositActivity controller (index.php/mobile/PredepositActivity/
 * ...): a shop's pre-deposits (money paid in advance under a deposit activity, taken as goods later):
 * the shop's deposits (yuCunOrderList) and one deposit's balance with the goods still to take
 * (yuCunKuanBalance).
 *
 * Records: deposits {id (the shop's deposit, yufushopid), companyId, activityId (yufuid), shopId,
 * staffId, name, starttime, endtime, is_checked ("1" approved), is_closed ("1" ended), hdMoney (paid
 * in), zsMoney (given on top), sMoney (spent on goods), tMoney (paid back), goods [{goodsId, unitId,
 * num (still to take), type ("0" bought, "1" given)}]}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.DriverController.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class PredepositActivityController extends Controller {

    public PredepositActivityController() {
        super("PredepositActivity");
        on("yuCunOrderList", this::list);
        on("yuCunKuanBalance", this::balance);
    }

    /**
     * pid (company), userid, shopid: YCKAcitivity.YCKBean: success 1 and activity_list, the shop's
     * deposits {yufushopid, yufuid, name, starttime, endtime, is_checked, is_closed}.
     */
    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("pid", "");
        String shopId = call.param("shopid", "");
        JsonArray list = new JsonArray();
        for (JsonObject dep : r.where("deposits", x -> (companyId.isEmpty() || eq(x, "companyId", companyId))
                && eq(x, "shopId", shopId))) {
            list.add(Json.obj("yufushopid", s(dep, "id"), "yufuid", s(dep, "activityId"), "name", s(dep, "name"),
                    "starttime", s(dep, "starttime"), "endtime", s(dep, "endtime"),
                    "is_checked", s(dep, "is_checked").isEmpty() ? "0" : s(dep, "is_checked"),
                    "is_closed", s(dep, "is_closed").isEmpty() ? "0" : s(dep, "is_closed")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.add("activity_list", list);
        call.json(o);
    }

    /**
     * yufuid, shopid, yufushopid: PrinterActivity.yckiInfoBean: success 1, hdMoney, zsMoney, sMoney,
     * tMoney, balance (paid in and given, less spent and paid back) and goods_list {goods_id,
     * goods_name, read_num (quantity with unit), type}; success 0 when there is no such deposit.
     */
    void balance(Call call) {
        Records r = call.records();
        String id = call.param("yufushopid", "");
        JsonObject dep = r.first("deposits", x -> eq(x, "id", id) && eq(x, "shopId", call.param("shopid", s(x, "shopId")))
                && (!call.has("yufuid") || eq(x, "activityId", call.param("yufuid"))));
        JsonObject o = new JsonObject();
        if (dep == null) {
            o.addProperty("success", 0);
            call.json(o);
            return;
        }
        double hd = d(dep, "hdMoney", 0), zs = d(dep, "zsMoney", 0), sp = d(dep, "sMoney", 0), tk = d(dep, "tMoney", 0);
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(dep, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            goods.add(Json.obj("goods_id", s(line, "goodsId"), "goods_name", s(g, "name"),
                    "read_num", s(line, "num") + DriverController.unitName(r, g, s(line, "unitId")),
                    "type", s(line, "type").isEmpty() ? "0" : s(line, "type")));
        }
        o.addProperty("success", 1);
        o.addProperty("hdMoney", money(hd));
        o.addProperty("zsMoney", money(zs));
        o.addProperty("sMoney", money(sp));
        o.addProperty("tMoney", money(tk));
        o.addProperty("balance", money(hd + zs - sp - tk));
        o.add("goods_list", goods);
        call.json(o);
    }
}
