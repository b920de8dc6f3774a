/*
 * Stand-in for the company server's PredepositActivity controller, the salesman's part
 * (index.php/mobile/PredepositActivity/...): one of a shop's pre-deposits (预存款) with its goods and
 * the money collected on it (yuCunOrderDetail), collecting money on it (yuFuShou), paying its
 * balance back and closing it (qingqianYu), and the goods still to take from it with their unit
 * prices (getYuCunOrderGoods).
 *
 * Records: deposits {id (yufushopid), companyId, activityId (yufuid), shopId, staffId, name,
 * starttime, endtime, is_checked, is_closed, hdMoney (the agreed money, paid in as the boss's books
 * count it), owing (the part of it not collected yet; none when absent), zsMoney (given on top),
 * sMoney (spent on goods), tMoney (paid back), remark, goods [{goodsId, unitId, num (still to take),
 * price (agreed, for unitId; the goods' own prices when absent), type ("0" bought, "1" given)}],
 * records [{name, price, time, mark, payStyle}] (money collected)}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SalePredepositController extends Controller {

    public SalePredepositController() {
        super("PredepositActivity");
        on("yuCunOrderDetail", this::detail);
        on("yuFuShou", this::collect);
        on("qingqianYu", this::clear);
        on("getYuCunOrderGoods", this::goods);
    }

    static JsonObject deposit(Call call) {
        String shopId = call.has("shopid") ? call.param("shopid") : call.param("shop_id", "");
        return call.records().first("deposits", x -> eq(x, "id", call.param("yufushopid")) && eq(x, "shopId", shopId));
    }

    /**
     * A deposit line's goods priced in unit cvId: at the price agreed on the line (in its own unit,
     * scaled by the units' factors) when it has one, else at the goods' price for that unit.
     */
    static double linePrice(JsonObject g, JsonObject line, String cvId) {
        double agreed = d(line, "price", 0);
        if (agreed <= 0) {
            return d(StockBook.unit(g, cvId), "price", 0);
        }
        return agreed / StockBook.factor(g, s(line, "unitId")) * StockBook.factor(g, cvId);
    }

    /** Money collected on the deposit. */
    static double collected(JsonObject dep) {
        return SaleBook.money(d(dep, "hdMoney", 0) - d(dep, "owing", 0));
    }

    /** Money left on the deposit: collected, less spent on goods and paid back. */
    static double balance(JsonObject dep) {
        return SaleBook.money(collected(dep) - d(dep, "sMoney", 0) - d(dep, "tMoney", 0));
    }

    /**
     * shopid, yufuid, yufushopid: YCKDetailActivity.DetaileBean: success 1, id, name, starttime,
     * endtime, hdMoney, zsMoney, money (collected), balance, qkmoney and qq_money (the balance),
     * is_checked, is_closed, remark, type, goods_list (bought goods still to take) and give_list
     * (given goods) [{goods_id, goods_name, brand_id, cv_id, price, buy_goods, read_num}], record_list
     * [{name, price, time, mark}] (the money collected).
     */
    void detail(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(call);
        if (dep == null) {
            call.json(Json.obj("success", 0, "msg", "预存款不存在"));
            return;
        }
        JsonArray bought = new JsonArray();
        JsonArray given = new JsonArray();
        for (JsonElement e : arr(dep, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            int small = i(l, "num", 0) * StockBook.factor(g, s(l, "unitId"));
            JsonObject row = Json.obj("goods_id", s(l, "goodsId"), "goods_name", s(g, "name"), "brand_id", s(g, "brandId"),
                    "cv_id", s(l, "unitId"), "price", StockBook.money(linePrice(g, l, s(l, "unitId"))),
                    "buy_goods", i(l, "num", 0) + StockBook.unitName(r, g, s(l, "unitId")), "read_num", StockBook.text(r, g, small));
            ("1".equals(s(l, "type")) ? given : bought).add(row);
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : arr(dep, "records")) {
            JsonObject rec = e.getAsJsonObject();
            records.add(Json.obj("name", s(rec, "name"), "price", s(rec, "price"), "time", s(rec, "time"), "mark", s(rec, "mark")));
        }
        String left = StockBook.money(balance(dep));
        call.json(Json.obj("success", 1, "id", s(dep, "activityId"), "name", s(dep, "name"), "starttime", s(dep, "starttime"),
                "endtime", s(dep, "endtime"), "yufuprice_id", s(dep, "activityId"), "hdMoney", StockBook.money(d(dep, "hdMoney", 0)),
                "zsMoney", StockBook.money(d(dep, "zsMoney", 0)), "money", StockBook.money(collected(dep)), "balance", left,
                "qkmoney", left, "qq_money", left, "is_checked", s(dep, "is_checked"), "is_closed", s(dep, "is_closed"),
                "remark", s(dep, "remark"), "type", bought.size() + given.size() > 0 ? "1" : "0",
                "goods_list", bought, "give_list", given, "record_list", records));
    }

    /**
     * shopid, yufuid, yufushopid, uid, pid, realPrice, mark, pay_type: money collected on the deposit,
     * no more than is still to collect of the agreed amount. YCKDetailActivity.ShouResp: success 1.
     */
    void collect(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(call);
        double price = call.doubleParam("realPrice", 0);
        if (dep == null || "1".equals(s(dep, "is_closed"))) {
            call.json(Json.obj("success", 0, "msg", dep == null ? "预存款不存在" : "预存款已结束"));
            return;
        }
        double toCollect = SaleBook.money(d(dep, "owing", 0));
        if (price <= 0 || price > toCollect + 0.001) {
            call.json(Json.obj("success", 0, "msg", price <= 0 ? "收款金额不能为0" : "收款金额不能大于未收的" + StockBook.money(toCollect)));
            return;
        }
        dep.addProperty("owing", SaleBook.money(d(dep, "owing", 0) - price));
        JsonArray records = arr(dep, "records");
        JsonObject staff = r.byId("users", call.param("uid"));
        records.add(Json.obj("name", s(staff, "name"), "price", StockBook.money(price), "time", Records.now(),
                "mark", call.param("mark", ""), "payStyle", call.param("pay_type", "")));
        dep.add("records", records);
        call.json(Json.obj("success", 1, "msg", "收款成功"));
    }

    /**
     * shop_id, yufuid, yufushopid, staff_id, money: the deposit's balance paid back to the shop; the
     * deposit is closed. ShouResp: success 1.
     */
    void clear(Call call) {
        JsonObject dep = deposit(call);
        if (dep == null || "1".equals(s(dep, "is_closed"))) {
            call.json(Json.obj("success", 0, "msg", dep == null ? "预存款不存在" : "预存款已结束"));
            return;
        }
        double money = call.doubleParam("money", 0);
        if (money < 0 || money > balance(dep) + 0.001) {
            call.json(Json.obj("success", 0, "msg", "清款金额不能大于余额" + StockBook.money(balance(dep))));
            return;
        }
        dep.addProperty("tMoney", SaleBook.money(d(dep, "tMoney", 0) + money));
        dep.addProperty("is_closed", "1");
        call.json(Json.obj("success", 1, "msg", "清款成功"));
    }

    /**
     * shopid, yufuid, yufushopid: YCKSaleActivity.GoodlistBean: success 1, goods_list (bought) and
     * give_goods (given) [{goods_id, cv_id, price, number (still to take), is_edit, f_id, is_hidden,
     * goods_cv [{cv_id (unitid as well), unitname, price, is_edit}]}].
     */
    void goods(Call call) {
        Records r = call.records();
        JsonObject dep = deposit(call);
        if (dep == null) {
            call.json(Json.obj("success", 0, "msg", "预存款不存在"));
            return;
        }
        JsonArray bought = new JsonArray();
        JsonArray given = new JsonArray();
        int k = 0;
        for (JsonElement e : arr(dep, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            JsonArray cvs = new JsonArray();
            JsonArray units = arr(g, "units");
            boolean agreed = d(l, "price", 0) > 0;
            for (int u = units.size() - 1; u >= 0; u--) {
                JsonObject unit = units.get(u).getAsJsonObject();
                cvs.add(Json.obj("cv_id", s(unit, "id"), "unitid", s(unit, "id"), "unitname", s(r.byId("units", s(unit, "unitId")), "name"),
                        "price", StockBook.money(linePrice(g, l, s(unit, "id"))), "is_edit", agreed ? 0 : i(unit, "edit", 0)));
            }
            JsonObject row = Json.obj("goods_id", s(l, "goodsId"), "cv_id", s(l, "unitId"),
                    "price", StockBook.money(linePrice(g, l, s(l, "unitId"))), "number", s(l, "num"),
                    "is_edit", 0, "f_id", ++k, "is_hidden", 0, "goods_cv", cvs);
            ("1".equals(s(l, "type")) ? given : bought).add(row);
        }
        call.json(Json.obj("success", 1, "goods_list", bought, "give_goods", given));
    }
}
