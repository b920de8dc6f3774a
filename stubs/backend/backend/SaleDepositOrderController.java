/*
 * Stand-in for the company server's PredepositActivity controller, the salesman's orders on
 * pre-deposits (index.php/mobile/PredepositActivity/...): the deposit activities open to a shop
 * (getYuCunList) and one activity's goods with its prices and its money tiers with the goods given
 * (getYuCunDetail); a new deposit for a shop (addYuCunOrder); more goods on a deposit, paid for
 * (预存款订货: yuCunGoodsList, addYuCunGoodsOrder); and an order that takes goods out of a deposit
 * (sumbitYuCunOrder), from the salesman's car or, as a pre-order, from a warehouse.
 *
 * Records: depositActivities {id, companyId, name, mark, starttime, endtime, goods [{goodsId, units
 * [{unitId (the goods' unit id), price, is_edit}]}], discounts [{id, hdMoney, zsMoney, give
 * [{goodsId, unitId, count}]}]}; deposits as SalePredepositController describes them, their goods
 * lines with the price agreed (price); orders as PublicOrderController describes them, with
 * depositId (the deposit the goods came from) and real_money the goods' worth (paid in advance).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleDepositOrderController extends Controller {

    public SaleDepositOrderController() {
        super("PredepositActivity");
        on("getYuCunList", this::activities);
        on("getYuCunDetail", this::activity);
        on("addYuCunOrder", this::add);
        on("yuCunGoodsList", this::orderGoods);
        on("addYuCunGoodsOrder", this::addGoods);
        on("sumbitYuCunOrder", this::order);
    }

    /** pid, shopid: YCKAddActivity.Action: success 1 and list [{id, name}], the company's activities running today; success 0 when none. */
    void activities(Call call) {
        Records r = call.records();
        String today = StockBook.today();
        JsonArray list = new JsonArray();
        for (JsonObject a : r.where("depositActivities", x -> eq(x, "companyId", call.param("pid", ""))
                && StockBook.between(today, s(x, "starttime"), s(x, "endtime")))) {
            list.add(Json.obj("id", s(a, "id"), "name", s(a, "name")));
        }
        call.json(Json.obj("success", list.size() > 0 ? 1 : 0, "list", list));
    }

    /** One goods as the app's GoodsEntity: {goods_id, goods_name, goods_cv [{unitid, unitname, price, is_edit, count}]}. */
    static JsonObject goodsEntity(Records r, JsonObject g, JsonArray cvs) {
        return Json.obj("goods_id", s(g, "id"), "goods_name", s(g, "name"), "goods_cv", cvs);
    }

    /** Goods grouped by brand as the app's GoodsListEntity: [{brand_id, brand_name, goods_list}]. */
    static JsonArray byBrand(Records r, List<JsonObject> entities) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject e : entities) {
            JsonObject g = r.byId("goods", s(e, "goods_id"));
            groups.computeIfAbsent(s(g, "brandId"), k -> new JsonArray()).add(e);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Json.obj("brand_id", e.getKey(), "brand_name", s(r.byId("brands", e.getKey()), "name"), "goods_list", e.getValue()));
        }
        return out;
    }

    /** The activity's goods with the units and prices it offers them at. */
    static JsonArray activityGoods(Records r, JsonObject act) {
        List<JsonObject> entities = new ArrayList<>();
        for (JsonElement e : arr(act, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            if (g == null) {
                continue;
            }
            JsonArray cvs = new JsonArray();
            for (JsonElement u : arr(line, "units")) {
                JsonObject unit = u.getAsJsonObject();
                cvs.add(Json.obj("unitid", s(unit, "unitId"), "unitname", StockBook.unitName(r, g, s(unit, "unitId")),
                        "price", StockBook.money(d(unit, "price", 0)), "is_edit", i(unit, "is_edit", 0), "count", 0));
            }
            entities.add(goodsEntity(r, g, cvs));
        }
        return byBrand(r, entities);
    }

    /** A tier's given goods, each in the one unit it is given in, price 0. */
    static JsonArray givenGoods(Records r, JsonObject tier) {
        List<JsonObject> entities = new ArrayList<>();
        for (JsonElement e : arr(tier, "give")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            if (g == null) {
                continue;
            }
            JsonArray cvs = new JsonArray();
            cvs.add(Json.obj("unitid", s(line, "unitId"), "unitname", StockBook.unitName(r, g, s(line, "unitId")),
                    "price", "0.00", "is_edit", 0, "count", i(line, "count", 0)));
            entities.add(goodsEntity(r, g, cvs));
        }
        return byBrand(r, entities);
    }

    /**
     * yufuid, pid: YCKAddActivity.ActionDetail: success 1, id, name, mark, starttime, endtime,
     * goods_list (the activity's goods by brand) and discount_list [{id, hdMoney, zsMoney,
     * goods_list (given goods by brand)}].
     */
    void activity(Call call) {
        Records r = call.records();
        JsonObject act = r.byId("depositActivities", call.param("yufuid", ""));
        if (act == null || !eq(act, "companyId", call.param("pid", ""))) {
            call.json(Json.obj("success", 0, "msg", "活动不存在"));
            return;
        }
        JsonArray tiers = new JsonArray();
        for (JsonElement e : arr(act, "discounts")) {
            JsonObject t = e.getAsJsonObject();
            tiers.add(Json.obj("id", s(t, "id"), "hdMoney", StockBook.money(d(t, "hdMoney", 0)),
                    "zsMoney", StockBook.money(d(t, "zsMoney", 0)), "goods_list", givenGoods(r, t)));
        }
        call.json(Json.obj("success", 1, "id", s(act, "id"), "name", s(act, "name"), "mark", s(act, "mark"),
                "starttime", s(act, "starttime"), "endtime", s(act, "endtime"),
                "goods_list", activityGoods(r, act), "discount_list", tiers));
    }

    /**
     * Reads the app's goods lines (YCKAddActivity.smbGoods {goods_id, cv_id, number, price} or
     * YckProListSureActivity.SmbBean {goods_id, goods_name, cv_id, number, price}) into deposit or
     * order lines {goodsId, unitId, num, price, type}; lines of no units are left out. Returns a
     * problem or null.
     */
    static String read(Records r, String json, String type, JsonArray into) {
        JsonElement parsed;
        try {
            parsed = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return "商品数据有误";
        }
        if (!parsed.isJsonArray()) {
            return null;
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            int num = (int) Math.round(StockBook.d(s(b, "number")));
            if (num <= 0) {
                continue;
            }
            JsonObject g = r.byId("goods", s(b, "goods_id"));
            if (g == null || StockBook.unit(g, s(b, "cv_id")) == null) {
                return "商品不存在：" + s(b, "goods_name");
            }
            into.add(Json.obj("goodsId", s(g, "id"), "unitId", s(b, "cv_id"), "num", num,
                    "price", "1".equals(type) ? 0 : SaleBook.money(StockBook.d(s(b, "price"))), "type", type));
        }
        return null;
    }

    /** The money collected, as the deposit's records hold it. */
    static void collected(Records r, JsonObject dep, double money, String staffId, String mark, String payStyle) {
        if (money <= 0) {
            return;
        }
        JsonArray records = arr(dep, "records");
        records.add(Json.obj("name", s(r.byId("users", staffId), "name"), "price", StockBook.money(money),
                "time", Records.now(), "mark", mark, "payStyle", payStyle));
        dep.add("records", records);
    }

    /**
     * pid, shopId, userId, yufuId, hdMoney (agreed), money (collected now), zsMoney (given on top),
     * mark, priceId (the tier), goodsList and giveList (smbGoods), pay_type: a new deposit for the
     * shop; what is not collected now stays to collect (owing). YCKAddActivity.SubmitResp: success 1,
     * msg.
     */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("pid", "");
        JsonObject shop = r.byId("shops", call.param("shopId", ""));
        JsonObject act = r.byId("depositActivities", call.param("yufuId", ""));
        if (shop == null || !eq(shop, "companyId", companyId) || act == null || !eq(act, "companyId", companyId)) {
            call.json(Json.obj("success", 0, "msg", shop == null ? "客户不存在" : "活动不存在"));
            return;
        }
        double hd = SaleBook.money(call.doubleParam("hdMoney", 0));
        double money = SaleBook.money(call.doubleParam("money", 0));
        double zs = SaleBook.money(call.doubleParam("zsMoney", 0));
        if (hd <= 0 || money < 0 || money > hd || zs < 0) {
            call.json(Json.obj("success", 0, "msg", hd <= 0 ? "活动金额不能为0" : "实收金额不能大于活动金额"));
            return;
        }
        JsonArray goods = new JsonArray();
        String problem = read(r, call.param("goodsList", "[]"), "0", goods);
        if (problem == null) {
            problem = read(r, call.param("giveList", "[]"), "1", goods);
        }
        if (problem != null) {
            call.json(Json.obj("success", 0, "msg", problem));
            return;
        }
        String staffId = call.param("userId", "");
        JsonObject dep = Json.obj("companyId", companyId, "activityId", s(act, "id"), "shopId", s(shop, "id"),
                "staffId", staffId, "name", s(act, "name"), "starttime", StockBook.today(), "endtime", s(act, "endtime"),
                "is_checked", "1", "is_closed", "0", "hdMoney", hd, "owing", SaleBook.money(hd - money), "zsMoney", zs,
                "sMoney", 0, "tMoney", 0, "remark", call.param("mark", ""), "priceId", call.param("priceId", ""),
                "time", Records.now(), "goods", goods, "records", new JsonArray());
        collected(r, dep, money, staffId, call.param("mark", ""), call.param("pay_type", ""));
        r.insert("deposits", dep);
        call.json(Json.obj("success", 1, "msg", "提交成功"));
    }

    /**
     * shopid, yufuid, yufushopid: YCKpayGoodsActivity.GoodlistBean: is_success 1, activity_goods
     * (the activity's goods by brand, empty when it names none) and give_goods (the goods given in
     * the deposit's tier).
     */
    void orderGoods(Call call) {
        Records r = call.records();
        JsonObject dep = SalePredepositController.deposit(call);
        if (dep == null) {
            call.json(Json.obj("is_success", 0, "msg", "预存款不存在"));
            return;
        }
        JsonObject act = r.byId("depositActivities", s(dep, "activityId"));
        JsonArray give = new JsonArray();
        for (JsonElement e : arr(act, "discounts")) {
            if (eq(e.getAsJsonObject(), "id", s(dep, "priceId"))) {
                give = givenGoods(r, e.getAsJsonObject());
            }
        }
        call.json(Json.obj("is_success", 1, "activity_goods", act == null ? new JsonArray() : activityGoods(r, act), "give_goods", give));
    }

    /**
     * yufuid, yufushopid, pid, userid, shopid, hdMoney, zsMoney, money, remark, pay_type, goodsList
     * and giveList (SmbBean): more goods on the deposit, its agreed money and its given money raised
     * by hdMoney and zsMoney, money collected now. YckProListSureActivity.Info: status 1, info.
     */
    void addGoods(Call call) {
        Records r = call.records();
        JsonObject dep = SalePredepositController.deposit(call);
        if (dep == null || "1".equals(s(dep, "is_closed"))) {
            call.json(PublicOrderController.info(0, dep == null ? "预存款不存在" : "预存款已结束"));
            return;
        }
        double hd = SaleBook.money(call.doubleParam("hdMoney", 0));
        double money = SaleBook.money(call.doubleParam("money", 0));
        double zs = SaleBook.money(call.doubleParam("zsMoney", 0));
        if (hd < 0 || zs < 0 || money < 0 || money > hd) {
            call.json(PublicOrderController.info(0, "实收金额不能大于活动金额"));
            return;
        }
        JsonArray lines = new JsonArray();
        String problem = read(r, call.param("goodsList", "[]"), "0", lines);
        if (problem == null) {
            problem = read(r, call.param("giveList", "[]"), "1", lines);
        }
        if (problem != null || lines.size() == 0) {
            call.json(PublicOrderController.info(0, problem != null ? problem : "请最起码选择一种商品"));
            return;
        }
        JsonArray goods = arr(dep, "goods");
        goods.addAll(lines);
        dep.add("goods", goods);
        dep.addProperty("hdMoney", SaleBook.money(d(dep, "hdMoney", 0) + hd));
        dep.addProperty("zsMoney", SaleBook.money(d(dep, "zsMoney", 0) + zs));
        dep.addProperty("owing", SaleBook.money(d(dep, "owing", 0) + hd - money));
        collected(r, dep, money, call.param("userid", ""), call.param("remark", ""), call.param("pay_type", ""));
        call.json(PublicOrderController.info(1, "订货成功"));
    }

    /** Small units of a goods (bought "0" or given "1") still to take from the deposit. */
    static int left(Records r, JsonObject dep, String goodsId, String type) {
        int small = 0;
        for (JsonElement e : arr(dep, "goods")) {
            JsonObject l = e.getAsJsonObject();
            if (eq(l, "goodsId", goodsId) && type.equals(s(l, "type").isEmpty() ? "0" : s(l, "type"))) {
                small += i(l, "num", 0) * StockBook.factor(r.byId("goods", goodsId), s(l, "unitId"));
            }
        }
        return small;
    }

    /** Takes small units of a goods off the deposit's lines of that type; a line left with a part of its unit is kept in the smallest unit. */
    static void take(Records r, JsonObject dep, String goodsId, String type, int small) {
        JsonObject g = r.byId("goods", goodsId);
        JsonArray kept = new JsonArray();
        for (JsonElement e : arr(dep, "goods")) {
            JsonObject l = e.getAsJsonObject();
            if (small > 0 && eq(l, "goodsId", goodsId) && type.equals(s(l, "type").isEmpty() ? "0" : s(l, "type"))) {
                int factor = StockBook.factor(g, s(l, "unitId"));
                int have = i(l, "num", 0) * factor;
                int rest = have - Math.min(have, small);
                small -= have - rest;
                if (rest == 0) {
                    continue;
                }
                if (rest % factor == 0) {
                    l.addProperty("num", rest / factor);
                } else {
                    l.addProperty("unitId", StockBook.smallUnitId(g));
                    l.addProperty("num", rest);
                    if (d(l, "price", 0) > 0) {
                        l.addProperty("price", SaleBook.money(d(l, "price", 0) / factor));
                    }
                }
            }
            kept.add(l);
        }
        dep.add("goods", kept);
    }

    /**
     * yufuid, yufushopid, pid, userid, shopid, order_id, goodsList (bought goods taken), giveList
     * (given goods taken), cuxiaoList (promotion goods on top), remark, yu_type (1: a pre-order from
     * warehouse stockid, else off the salesman's car): an order of goods out of the deposit, their
     * worth spent from it. YckProListSureActivity.Info: status 1, info.
     */
    void order(Call call) {
        Records r = call.records();
        JsonObject dep = SalePredepositController.deposit(call);
        String code = call.param("order_id", "");
        if (dep == null || "1".equals(s(dep, "is_closed"))) {
            call.json(PublicOrderController.info(0, dep == null ? "预存款不存在" : "预存款已结束"));
            return;
        }
        if (code.isEmpty() || r.first("orders", o -> eq(o, "code", code)) != null) {
            call.json(PublicOrderController.info(0, "订单已提交过"));
            return;
        }
        JsonArray taken = new JsonArray();
        JsonArray extra = new JsonArray();
        String problem = read(r, call.param("goodsList", "[]"), "0", taken);
        if (problem == null) {
            problem = read(r, call.param("giveList", "[]"), "1", taken);
        }
        if (problem == null) {
            problem = read(r, call.param("cuxiaoList", "[]"), "2", extra);
        }
        if (problem != null || taken.size() + extra.size() == 0) {
            call.json(PublicOrderController.info(0, problem != null ? problem : "请最起码选择一种商品"));
            return;
        }
        Map<String, Integer> need = new LinkedHashMap<>();
        for (JsonElement e : taken) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            need.merge(s(l, "goodsId") + "/" + s(l, "type"), i(l, "num", 0) * StockBook.factor(g, s(l, "unitId")), Integer::sum);
        }
        for (Map.Entry<String, Integer> n : need.entrySet()) {
            String[] key = n.getKey().split("/");
            int left = left(r, dep, key[0], key[1]);
            if (n.getValue() > left) {
                JsonObject g = r.byId("goods", key[0]);
                call.json(PublicOrderController.info(0, "预存" + ("1".equals(key[1]) ? "赠品" : "商品") + s(g, "name")
                        + "不足，还剩" + StockBook.text(r, g, left)));
                return;
            }
        }
        boolean pre = call.intParam("yu_type", 0) == 1;
        String staffId = call.param("userid", "");
        JsonObject store = pre ? r.byId("stores", call.param("stockid", "")) : SaleBook.carStore(r, staffId);
        if (store == null) {
            call.json(PublicOrderController.info(0, pre ? "请选择仓库" : "没有车库"));
            return;
        }
        JsonArray lines = new JsonArray();
        double worth = 0;
        for (JsonElement e : taken) {
            JsonObject l = e.getAsJsonObject();
            boolean bought = "0".equals(s(l, "type"));
            worth += bought ? i(l, "num", 0) * d(l, "price", 0) : 0;
            lines.add(Json.obj("goodsId", s(l, "goodsId"), "unitId", s(l, "unitId"), "num", i(l, "num", 0),
                    "price", bought ? d(l, "price", 0) : 0, "cuxiao", bought ? "1" : "0", "content", bought ? "预存商品" : "预存赠品"));
        }
        for (JsonElement e : extra) {
            JsonObject l = e.getAsJsonObject();
            lines.add(Json.obj("goodsId", s(l, "goodsId"), "unitId", s(l, "unitId"), "num", i(l, "num", 0),
                    "price", 0, "cuxiao", "0", "content", "促销品"));
        }
        if (!pre) {
            String shortage = PublicOrderController.carShortage(r, store, lines);
            if (shortage != null) {
                call.json(PublicOrderController.info(0, shortage));
                return;
            }
            PublicOrderController.takeOff(r, store, lines, "预存款车销", code);
        }
        for (Map.Entry<String, Integer> n : need.entrySet()) {
            String[] key = n.getKey().split("/");
            take(r, dep, key[0], key[1], n.getValue());
        }
        worth = SaleBook.money(worth);
        dep.addProperty("sMoney", SaleBook.money(d(dep, "sMoney", 0) + worth));
        JsonObject order = Json.obj("code", code, "companyId", s(dep, "companyId"), "shopId", s(dep, "shopId"),
                "staffId", staffId, "storeId", s(store, "id"), "driverId", "", "status", pre ? 1 : 3,
                "time", Records.now(), "kind", "sale", "type", pre ? "1" : "0", "order_type", "4", "order_way", "",
                "pay_style", "", "total", worth, "real_money", worth, "remark", call.param("remark", ""),
                "depositId", s(dep, "id"), "goods", lines);
        r.insert("orders", order);
        call.json(PublicOrderController.info(1, "下单成功"));
    }
}
