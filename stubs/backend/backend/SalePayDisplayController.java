/*
 * Stand-in for the company server's PayDisplay controller (index.php/mobile/PayDisplay/...): paid
 * display agreements (陈列) a salesman makes with a shop from one of the company's display models:
 * the models a shop can take (ModelPairs) and one model (ModelInfo), a new agreement (AddDisplay),
 * the display show types (DisplayTypeList), a shop's or a salesman's agreements (DisplayList), one
 * agreement with its instalments and photos (DisplayInfo), its photos (AddPhoto), one instalment
 * with what was paid on it (CashInfo) and paying an instalment in cash and goods (DoCash).
 *
 * Records: displayModels {id, companyId, name, begin_time, end_time, content, goods [{goods_id, cv_id,
 * num, type, unit}], cash [{phase, amount, time, goods [{goods_id, cv_id, name, num}]}], photos [{id,
 * name}]} (seed-sale.json); displays {id, companyId, shopId, staffId, modelId, name, start, end,
 * content, status ("1" running, "2" over), money (all instalments' value), paid, goods, photos [{id,
 * name, url}], cash [{id, phase, amount, total, expect_time, real_total, real_time, status ("1" paid
 * in full), goods, logs [{id, amount, total, time, remark, goods}]}]} (start/end/money/paid as the
 * boss's books read them); displayShowTypes {id, companyId, name, unit [the units it is counted in]}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SalePayDisplayController extends Controller {

    public SalePayDisplayController() {
        super("PayDisplay");
        on("ModelPairs", this::models);
        on("ModelInfo", this::model);
        on("AddDisplay", this::add);
        on("DisplayTypeList", this::showTypes);
        on("DisplayList", this::list);
        on("DisplayInfo", this::info);
        on("AddPhoto", this::photo);
        on("CashInfo", this::cashInfo);
        on("DoCash", this::doCash);
    }

    static JsonObject answer(int code, String msg, Object data) {
        return Json.obj("status", code == 200, "code", code, "msg", msg, "data", data);
    }

    /** Value of goods lines [{goods_id, cv_id, num}] at the goods' unit prices. */
    static double value(Records r, JsonArray goods) {
        double v = 0;
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goods_id"));
            v += i(l, "num", 0) * d(SaleBook.unit(g, s(l, "cv_id")), "price", 0);
        }
        return SaleBook.money(v);
    }

    /** shop_id, org_id: ChenliePayAddAndEditActivity.DisplayBean: code 200, data [{id, name}], the company's display models. */
    void models(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        for (JsonObject m : r.where("displayModels", x -> eq(x, "companyId", call.param("org_id")))) {
            data.add(Json.obj("id", s(m, "id"), "name", s(m, "name")));
        }
        call.json(answer(200, "", data));
    }

    /**
     * model_id, org_id: ChenliePayAddAndEditActivity.DisplayDetailBean: code 200, data {id, name,
     * begin_time, end_time, content, status, org_parent_id, Goods [GoodsEntity], Cash [CashEntity],
     * Photo [PhotoEntity]}.
     */
    void model(Call call) {
        Records r = call.records();
        JsonObject m = r.first("displayModels", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("model_id")));
        if (m == null) {
            call.json(answer(404, "陈列模板不存在", null));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(m, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goods_id"));
            goods.add(Json.obj("id", s(l, "goods_id"), "model_id", s(m, "id"), "goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"),
                    "unit", s(l, "unit"), "num", i(l, "num", 0), "type", s(l, "type"), "goods_name", s(g, "name"),
                    "goods_spec", s(g, "spec"), "goods_base_price", String.valueOf(d(SaleBook.unit(g, s(l, "cv_id")), "basePrice", 0))));
        }
        JsonArray cash = new JsonArray();
        for (JsonElement e : arr(m, "cash")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray cg = new JsonArray();
            for (JsonElement ge : arr(c, "goods")) {
                JsonObject l = ge.getAsJsonObject();
                cg.add(Json.obj("goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"), "goods_name", s(l, "name"), "num", i(l, "num", 0)));
            }
            cash.add(Json.obj("id", s(m, "id") + "-" + s(c, "phase"), "model_id", s(m, "id"), "amount", s(c, "amount"),
                    "total", StockBook.money(d(c, "amount", 0) + value(r, arr(c, "goods"))), "phase", s(c, "phase"),
                    "time", s(c, "time"), "nums_total", String.valueOf(arr(c, "goods").size()), "goods", cg));
        }
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr(m, "photos")) {
            JsonObject p = e.getAsJsonObject();
            photos.add(Json.obj("id", s(p, "id"), "name", s(p, "name"), "num", "1", "url", ""));
        }
        call.json(answer(200, "", Json.obj("id", s(m, "id"), "name", s(m, "name"), "begin_time", s(m, "begin_time"),
                "end_time", s(m, "end_time"), "content", s(m, "content"), "common", "", "status", "1", "org_parent_id", s(m, "companyId"),
                "Goods", goods, "Cash", cash, "Photo", photos)));
    }

    static JsonArray parse(String json) {
        JsonArray a = StockBook.lines(json);
        return a == null ? new JsonArray() : a;
    }

    /**
     * tag, org_id, model_id, shop_id, staff_id, name, content, begin_time, end_time, Goods
     * [{goods_id, cv_id, unit, num, type}], Cash [{amount, total, phase, expect_time, goods [{goods_id,
     * cv_id, name, num}]}]: a running agreement. AddActiveResp: code 200 and data.insert_id.
     */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_id", "");
        JsonObject shop = r.byId("shops", call.param("shop_id"));
        if (shop == null || !eq(shop, "companyId", companyId)) {
            call.json(answer(400, "客户不存在", null));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : parse(call.param("Goods"))) {
            JsonObject l = e.getAsJsonObject();
            if (r.byId("goods", s(l, "goods_id")) != null && i(l, "num", 0) > 0) {
                goods.add(Json.obj("goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"), "unit", s(l, "unit"),
                        "num", i(l, "num", 0), "type", s(l, "type")));
            }
        }
        if (goods.size() == 0) {
            call.json(answer(400, "请最起码添加一种活动产品", null));
            return;
        }
        JsonArray cash = new JsonArray();
        double money = 0;
        for (JsonElement e : parse(call.param("Cash"))) {
            JsonObject c = e.getAsJsonObject();
            JsonArray cg = new JsonArray();
            for (JsonElement ge : arr(c, "goods")) {
                JsonObject l = ge.getAsJsonObject();
                if (r.byId("goods", s(l, "goods_id")) != null && i(l, "num", 0) > 0) {
                    cg.add(Json.obj("goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"), "name", s(l, "name"), "num", i(l, "num", 0)));
                }
            }
            double total = SaleBook.money(d(c, "amount", 0) + value(r, cg));
            money += total;
            cash.add(Json.obj("id", r.nextId("displayCash"), "phase", s(c, "phase"), "amount", StockBook.money(d(c, "amount", 0)),
                    "total", StockBook.money(total), "expect_time", s(c, "expect_time"), "real_total", "0.00", "real_time", "",
                    "status", "0", "goods", cg, "logs", new JsonArray()));
            r.insert("displayCash", Json.obj("id", s(cash.get(cash.size() - 1).getAsJsonObject(), "id")));
        }
        if (cash.size() == 0) {
            call.json(answer(400, "请最起码添加一期兑付", null));
            return;
        }
        JsonObject model = r.byId("displayModels", call.param("model_id"));
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr(model, "photos")) {
            JsonObject p = e.getAsJsonObject();
            photos.add(Json.obj("id", s(p, "id"), "name", s(p, "name"), "url", ""));
        }
        JsonObject display = r.insert("displays", Json.obj("companyId", companyId, "shopId", s(shop, "id"),
                "staffId", call.param("staff_id", ""), "modelId", call.param("model_id", ""), "name", call.param("name", s(model, "name")),
                "start", call.param("begin_time", ""), "end", call.param("end_time", ""), "content", call.param("content", ""),
                "remark", "", "status", "1", "money", SaleBook.money(money), "paid", 0, "time", Records.now(),
                "goods", goods, "cash", cash, "photos", photos));
        call.json(answer(200, "提交成功", Json.obj("insert_id", i(display, "id", 0))));
    }

    /** DisShowTypeBean: code 200, data [{id, name, unit}], the display show types (堆头, 端架 ...). */
    void showTypes(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        for (JsonObject t : r.all("displayShowTypes")) {
            data.add(Json.obj("id", s(t, "id"), "name", s(t, "name"), "unit", arr(t, "unit")));
        }
        call.json(answer(200, "", data));
    }

    /** One agreement in a list (ChenlieDisPayActivity.ChenlieDisplayBean). */
    static JsonObject row(Records r, JsonObject dsp) {
        int n = arr(dsp, "cash").size();
        int ok = 0;
        for (JsonElement e : arr(dsp, "cash")) {
            if ("1".equals(s(e.getAsJsonObject(), "status"))) {
                ok++;
            }
        }
        return Json.obj("cust_name", s(r.byId("shops", s(dsp, "shopId")), "name"), "id", s(dsp, "id"), "name", s(dsp, "name"),
                "shop_id", s(dsp, "shopId"), "begin_time", s(dsp, "start"), "end_time", s(dsp, "end"), "status", status(dsp),
                "cashNum", String.valueOf(n), "cashOk", String.valueOf(ok), "cashMsg", ok == n ? "兑付完成" : "(" + ok + "/" + n + ")");
    }

    /** "1" running, "2" over (its end day has passed or every instalment is paid). */
    static String status(JsonObject dsp) {
        if ("9".equals(s(dsp, "status"))) {
            return "9";
        }
        boolean allPaid = arr(dsp, "cash").size() > 0;
        for (JsonElement e : arr(dsp, "cash")) {
            allPaid &= "1".equals(s(e.getAsJsonObject(), "status"));
        }
        String end = s(dsp, "end");
        boolean over = !end.isEmpty() && end.compareTo(StockBook.today()) < 0;
        return allPaid || over ? "2" : "1";
    }

    /**
     * shop_id (or page, shop_name, active_name), staff_id: ChenlieDisPayActivity.ChenlieResBean:
     * code 200 and data, the shop's agreements (or the salesman's, filtered by shop and name).
     */
    void list(Call call) {
        Records r = call.records();
        String shopId = call.param("shop_id", "");
        String shopName = call.param("shop_name", "");
        String name = call.param("active_name", "");
        List<JsonObject> list = r.where("displays", x -> (shopId.isEmpty() ? eq(x, "staffId", call.param("staff_id")) : eq(x, "shopId", shopId))
                && (shopName.isEmpty() || s(r.byId("shops", s(x, "shopId")), "name").contains(shopName))
                && (name.isEmpty() || s(x, "name").contains(name)));
        JsonArray data = new JsonArray();
        int page = call.intParam("page", 0);
        for (int k = page > 0 ? (page - 1) * 10 : 0; k < (page > 0 ? Math.min(list.size(), page * 10) : list.size()); k++) {
            data.add(row(r, list.get(k)));
        }
        call.json(answer(200, "", data));
    }

    /** An instalment as ChenliePayInfoActivity.Cash / ChenliePayInfoCashActivity.Cash. */
    static JsonObject cash(Records r, JsonObject dsp, JsonObject c, boolean withLogs) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(c, "goods")) {
            JsonObject l = e.getAsJsonObject();
            goods.add(Json.obj("goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"), "name", s(l, "name"), "num", i(l, "num", 0)));
        }
        JsonObject o = Json.obj("id", s(c, "id"), "display_id", s(dsp, "id"), "amount", s(c, "amount"), "total", s(c, "total"),
                "real_total", s(c, "real_total"), "phase", s(c, "phase"), "expect_time", s(c, "expect_time"),
                "real_time", s(c, "real_time"), "status", s(c, "status"), "allow", "1", "goods", goods);
        if (withLogs) {
            JsonArray logs = new JsonArray();
            for (JsonElement e : arr(c, "logs")) {
                JsonObject l = e.getAsJsonObject();
                logs.add(Json.obj("id", s(l, "id"), "display_id", s(dsp, "id"), "cash_id", s(c, "id"), "amount", s(l, "amount"),
                        "total", s(l, "total"), "time", s(l, "time"), "remark", s(l, "remark"), "goods", arr(l, "goods")));
            }
            o.add("CashLog", logs);
        }
        return o;
    }

    /**
     * org_id, display_id: ChenliePayInfoActivity.InfoBean: code 200, data {id, shop_id, name,
     * begin_time, end_time, content, status, Goods [{goods_id, cv_id, num, goods_name, type, unit}],
     * Cash [its instalments], Photo [{id, name, url}]}.
     */
    void info(Call call) {
        Records r = call.records();
        JsonObject dsp = r.first("displays", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("display_id")));
        if (dsp == null) {
            call.json(answer(404, "陈列协议不存在", null));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(dsp, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goods_id"));
            goods.add(Json.obj("goods_id", s(l, "goods_id"), "cv_id", s(l, "cv_id"), "num", i(l, "num", 0),
                    "goods_name", s(g, "name"), "type", s(l, "type"), "unit", s(l, "unit")));
        }
        JsonArray cash = new JsonArray();
        for (JsonElement e : arr(dsp, "cash")) {
            cash.add(cash(r, dsp, e.getAsJsonObject(), false));
        }
        call.json(answer(200, "", Json.obj("id", s(dsp, "id"), "shop_id", s(dsp, "shopId"), "name", s(dsp, "name"),
                "begin_time", s(dsp, "start"), "end_time", s(dsp, "end"), "content", s(dsp, "content"), "status", status(dsp),
                "Goods", goods, "Cash", cash, "Photo", arr(dsp, "photos"))));
    }

    /**
     * display_id, oss, type (photo ids, comma-joined), name (their names), one file a photo under its
     * id: the agreement's photos get their addresses. UpResBean: code 200.
     */
    void photo(Call call) {
        Records r = call.records();
        JsonObject dsp = r.byId("displays", call.param("display_id"));
        if (dsp == null) {
            call.json(Json.obj("code", 404, "msg", "陈列协议不存在"));
            return;
        }
        int n = 0;
        for (JsonElement e : arr(dsp, "photos")) {
            JsonObject p = e.getAsJsonObject();
            Call.Upload up = call.file(s(p, "id"));
            if (up != null && up.bytes.length > 0) {
                p.addProperty("url", "/Uploads/display/" + s(dsp, "id") + "_" + s(p, "id") + "_" + Records.nowSeconds() + ".jpg");
                p.addProperty("size", up.bytes.length);
                n++;
            }
        }
        if (n == 0) {
            call.json(Json.obj("code", 400, "msg", "请至少添加一张照片"));
            return;
        }
        call.json(Json.obj("code", 200, "msg", "上传成功"));
    }

    /** The instalment with that id and its agreement, or null. */
    static JsonObject[] findCash(Records r, String cashId) {
        for (JsonObject dsp : r.all("displays")) {
            for (JsonElement e : arr(dsp, "cash")) {
                if (eq(e.getAsJsonObject(), "id", cashId)) {
                    return new JsonObject[]{dsp, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /**
     * One payment (log) on an instalment as an order of type 3 (display payment) for the order detail:
     * code "CL" + the instalment's id + "-" + the log's id; its goods are display payment lines at their
     * unit prices. Null when no payment has that code.
     */
    static JsonObject paymentOrder(Records r, String code) {
        int dash = code.lastIndexOf('-');
        JsonObject[] found = code.startsWith("CL") && dash > 2 ? findCash(r, code.substring(2, dash)) : null;
        JsonObject log = null;
        for (JsonElement e : found == null ? new JsonArray() : arr(found[1], "logs")) {
            if (eq(e.getAsJsonObject(), "id", code.substring(dash + 1))) {
                log = e.getAsJsonObject();
            }
        }
        if (log == null) {
            return null;
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(log, "goods")) {
            JsonObject l = e.getAsJsonObject();
            goods.add(Json.obj("goodsId", s(l, "goods_id"), "unitId", s(l, "cv_id"), "num", i(l, "num", 0), "cuxiao", "0",
                    "price", d(SaleBook.unit(r.byId("goods", s(l, "goods_id")), s(l, "cv_id")), "price", 0)));
        }
        return Json.obj("code", code, "companyId", s(found[0], "companyId"), "shopId", s(found[0], "shopId"),
                "time", s(log, "time"), "total", d(log, "total", 0), "order_type", "3", "remark", s(log, "remark"), "goods", goods);
    }

    /** cash_id: ChenliePayInfoCashActivity.CashBean: code 200 and data, the instalment with CashLog (what was paid on it). */
    void cashInfo(Call call) {
        Records r = call.records();
        JsonObject[] found = findCash(r, call.param("cash_id"));
        if (found == null) {
            call.json(answer(404, "兑付不存在", null));
            return;
        }
        call.json(answer(200, "", cash(r, found[0], found[1], true)));
    }

    /**
     * cash_id, org_id, display_id, amount (money paid now), goods [{goods_id, cv_id, name, num}]
     * (goods given now), total, pay_type, amount_status, yu_status (0: the goods come off the
     * salesman's car; 1: from the warehouse yu_store), yu_store, staff_id: pays on the instalment; it
     * is paid in full when what was paid reaches its total. More than is left, or goods the car does
     * not hold, are refused. Bean: code 200.
     */
    void doCash(Call call) {
        Records r = call.records();
        JsonObject[] found = findCash(r, call.param("cash_id"));
        if (found == null || !eq(found[0], "companyId", call.param("org_id"))) {
            call.json(Json.obj("code", 404, "msg", "兑付不存在"));
            return;
        }
        JsonObject dsp = found[0];
        JsonObject c = found[1];
        if ("1".equals(s(c, "status"))) {
            call.json(Json.obj("code", 400, "msg", "本期已兑付"));
            return;
        }
        double amount = call.doubleParam("amount", 0);
        JsonArray goods = new JsonArray();
        JsonArray lines = new JsonArray();
        JsonArray sent;
        try {
            JsonElement p = new JsonParser().parse(call.param("goods", "[]"));
            sent = p.isJsonArray() ? p.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            sent = new JsonArray();
        }
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goods_id"));
            if (g == null || i(l, "num", 0) <= 0 || SaleBook.unit(g, s(l, "cv_id")) == null) {
                continue;
            }
            goods.add(Json.obj("goods_id", s(g, "id"), "cv_id", s(l, "cv_id"), "name", s(g, "name"), "num", i(l, "num", 0)));
            lines.add(Json.obj("goodsId", s(g, "id"), "cvId", s(l, "cv_id"), "num", i(l, "num", 0), "price", 0, "remark", ""));
        }
        double now = SaleBook.money(amount + value(r, goods));
        double left = SaleBook.money(d(c, "total", 0) - d(c, "real_total", 0));
        if (now <= 0) {
            call.json(Json.obj("code", 400, "msg", "请选择兑付物品或金额"));
            return;
        }
        if (now > left + 0.001) {
            call.json(Json.obj("code", 400, "msg", "兑付金额不能大于本期剩余的" + StockBook.money(left)));
            return;
        }
        String from = call.intParam("yu_status", 0) == 1 ? call.param("yu_store", "") : s(CarStock.car(r, call.param("staff_id", "")), "id");
        if (lines.size() > 0) {
            String shortName = StockBook.shortOf(r, from, lines);
            if (from.isEmpty() || shortName != null) {
                call.json(Json.obj("code", 400, "msg", (shortName == null ? "商品" : shortName) + "库存不足"));
                return;
            }
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                StockBook.change(r, from, s(l, "goodsId"), -i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")),
                        "陈列兑付", s(dsp, "id") + "-" + s(c, "phase"));
            }
        }
        JsonArray logs = arr(c, "logs");
        logs.add(Json.obj("id", String.valueOf(logs.size() + 1), "amount", StockBook.money(amount), "total", StockBook.money(now),
                "time", Records.now(), "remark", call.param("pay_type", ""), "goods", goods));
        c.add("logs", logs);
        double paid = SaleBook.money(d(c, "real_total", 0) + now);
        c.addProperty("real_total", StockBook.money(paid));
        c.addProperty("real_time", Records.now());
        if (paid >= d(c, "total", 0) - 0.001) {
            c.addProperty("status", "1");
        }
        dsp.addProperty("paid", SaleBook.money(d(dsp, "paid", 0) + now));
        call.json(Json.obj("code", 200, "msg", "兑付成功", "status", true));
    }
}
