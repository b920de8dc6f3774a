/*
 * Stand-in for the company server's PredepositActivity controller (index.php/mobile/PredepositActivity/
 * ...): a shop's pre-deposits (money paid in advance under a deposit activity, taken as goods later):
 * the shop's deposits (yuCunOrderList) and one deposit's balance with the goods still to take
 * (yuCunKuanBalance); for the boss, the deposit activities with their totals (yuCunKuanList) and one
 * activity's shops (yuCunKuanShopList). An activity's name is its depositActivities row's, else its
 * first deposit's.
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
        on("yuCunKuanList", this::activities);
        on("yuCunKuanShopList", this::activityShops);
    }

    /** What is left on a deposit: paid in and given, less spent and paid back. */
    static double balanceOf(JsonObject dep) {
        return d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0) - d(dep, "sMoney", 0) - d(dep, "tMoney", 0);
    }

    /** Rows a page of the boss's lists holds when pnum is not sent. */
    static final int BOSS_PAGE = 20;

    static int pages(int rows, int size) {
        return Math.max(1, (rows + size - 1) / size);
    }

    /**
     * org_parent_id, p (page from 1), pnum?: {is_success 1, data: {list: [{id (activity), name, mark,
     * shop_count, pay_total (paid in), current_balance, hd_total (paid in and given)}], total_page}}.
     */
    void activities(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        java.util.Map<String, java.util.List<JsonObject>> byActivity = new java.util.LinkedHashMap<>();
        for (JsonObject dep : r.where("deposits", x -> eq(x, "companyId", companyId))) {
            byActivity.computeIfAbsent(s(dep, "activityId"), k -> new java.util.ArrayList<>()).add(dep);
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> e : byActivity.entrySet()) {
            JsonObject act = r.byId("depositActivities", e.getKey());
            java.util.Set<String> shops = new java.util.HashSet<>();
            double paid = 0, balance = 0, all = 0;
            for (JsonObject dep : e.getValue()) {
                shops.add(s(dep, "shopId"));
                paid += d(dep, "hdMoney", 0);
                all += d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0);
                balance += balanceOf(dep);
            }
            rows.add(Json.obj("id", e.getKey(), "name", act != null ? s(act, "name") : s(e.getValue().get(0), "name"),
                    "mark", s(act, "mark"), "shop_count", shops.size(), "pay_total", money(paid),
                    "current_balance", money(balance), "hd_total", money(all)));
        }
        int size = call.intParam("pnum", BOSS_PAGE);
        JsonObject data = new JsonObject();
        data.add("list", Json.array(BossBook.page(rows, call.intParam("p", 1), size)));
        data.addProperty("total_page", pages(rows.size(), size));
        JsonObject o = new JsonObject();
        o.addProperty("is_success", 1);
        o.add("data", data);
        call.json(o);
    }

    /**
     * org_parent_id, activity_id, p, pnum?, keyword? (shop name): {is_success 1, data: {list: [{id,
     * cust_name, mark, shop_id, balance, hdMoney (paid in and given), money (paid in), staff_id,
     * is_checked, is_closed}], total_page, total_balance, total_pay_money, total_hd_money}}.
     */
    void activityShops(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String activityId = call.param("activity_id", "");
        String keyword = call.param("keyword", "").trim();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        double totalBalance = 0, totalPay = 0, totalHd = 0;
        for (JsonObject dep : r.where("deposits", x -> eq(x, "companyId", companyId) && eq(x, "activityId", activityId))) {
            String shopName = s(r.byId("shops", s(dep, "shopId")), "name");
            if (!keyword.isEmpty() && !shopName.contains(keyword)) {
                continue;
            }
            double hd = d(dep, "hdMoney", 0) + d(dep, "zsMoney", 0);
            totalBalance += balanceOf(dep);
            totalPay += d(dep, "hdMoney", 0);
            totalHd += hd;
            rows.add(Json.obj("id", s(dep, "id"), "cust_name", shopName, "mark", s(dep, "mark"), "shop_id", s(dep, "shopId"),
                    "balance", money(balanceOf(dep)), "hdMoney", money(hd), "money", money(d(dep, "hdMoney", 0)),
                    "staff_id", s(dep, "staffId"), "is_checked", s(dep, "is_checked").isEmpty() ? "1" : s(dep, "is_checked"),
                    "is_closed", s(dep, "is_closed").isEmpty() ? "0" : s(dep, "is_closed")));
        }
        int size = call.intParam("pnum", BOSS_PAGE);
        JsonObject data = new JsonObject();
        data.add("list", Json.array(BossBook.page(rows, call.intParam("p", 1), size)));
        data.addProperty("total_page", pages(rows.size(), size));
        data.addProperty("total_balance", Double.parseDouble(money(totalBalance)));
        data.addProperty("total_pay_money", Double.parseDouble(money(totalPay)));
        data.addProperty("total_hd_money", Double.parseDouble(money(totalHd)));
        JsonObject o = new JsonObject();
        o.addProperty("is_success", 1);
        o.add("data", data);
        call.json(o);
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
