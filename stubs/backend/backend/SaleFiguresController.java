/*
 * Stand-in for the company server's OrderCommon controller (index.php/mobile/OrderCommon/...), the
 * salesman's sales figures (the print screens' actions are OrderCommonController's), computed from the
 * order records: a day's (or a date range's) money, orders
 * and goods (getDayMoney), a shop's order history (getHistoryOrders), a month's goods, returns and
 * debts paid (getMonthPro) and exchanges (getMonthChangeCount),
 * and paying off what a shop still owes on an order (submitQian, submitQianAll).
 *
 * An order row (as PublicOrder/submitOrder writes it, or seeded): id, code, companyId, shopId, staffId,
 * kind ("sale" when absent; returns and exchanges are not sales), status (4: cancelled), time
 * ("yyyy-MM-dd HH:mm:ss"), type ("1": a pre-order to be delivered, otherwise a car sale), order_type
 * (the app's kind: 1 car sale, 3 display payment, 4 pre-deposit), total (else the goods' money),
 * real_money (and driver_money: money taken; else total), goods [{goodsId, unitId, num, price, cuxiao
 * ("0": a promotional item, not charged)}]. What a shop owes on an order is the money of its open
 * "arrears" rows (status 0; status 1 once cleared, at paidTime), or total less money taken when the
 * order has none. The static helpers here read those rows for other controllers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleFiguresController extends Controller {

    public SaleFiguresController() {
        super("OrderCommon");
        on("getDayMoney", this::dayMoney);
        on("getHistoryOrders", this::historyOrders);
        on("getMonthPro", this::monthPro);
        on("getMonthChangeCount", this::monthChangeCount);
        on("submitQian", this::submitQian);
        on("submitQianAll", this::submitQianAll);
    }

    // ---- order helpers (also used by Mobile/getShopData, Main/index) ----

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** The order's goods money (promotional items are free), or its "total" when given. */
    static double total(JsonObject order) {
        if (order.has("total")) {
            return d(order, "total", 0);
        }
        double sum = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!promo(g)) {
                sum += d(g, "num", 0) * d(g, "price", 0);
            }
        }
        return sum;
    }

    /** Whether an order line is a promotional item (not charged). */
    static boolean promo(JsonObject line) {
        return "0".equals(s(line, "cuxiao"));
    }

    /** Money taken for the order: by the salesman and, on delivery, by the driver. */
    static double real(JsonObject order) {
        return order.has("real_money") || order.has("driver_money") ? OrderCommonController.taken(order) : total(order);
    }

    /** What the shop still owes on the order. */
    static double owed(Records r, JsonObject order) {
        List<JsonObject> arrears = r.where("arrears", a -> eq(a, "orderId", s(order, "id")));
        if (arrears.isEmpty()) {
            return Math.max(0, total(order) - real(order));
        }
        double due = 0;
        for (JsonObject a : arrears) {
            if (i(a, "status", 0) == 0) {
                due += d(a, "money", 0);
            }
        }
        return Math.max(0, due);
    }

    /** The app's order kind: "5" a pre-order, "3" display payment, "4" pre-deposit, "1" a car sale. */
    static String type(JsonObject order) {
        if ("1".equals(s(order, "type")) || (!order.has("type") && !s(order, "driverId").isEmpty())) {
            return "5";
        }
        String kind = s(order, "order_type");
        return "3".equals(kind) || "4".equals(kind) ? kind : "1";
    }

    /** yu_status, as the app's debt lists read it: a pre-order's status ("3" once delivered), else "". */
    static String yuStatus(JsonObject order) {
        return order != null && "5".equals(type(order)) ? s(order, "status") : "";
    }

    static String code(JsonObject order) {
        return DriverController.code(order);
    }

    /** Whether a "yyyy-MM-dd ..." time lies within the days [start, end] (end "" means start's day). */
    static boolean inDays(String time, String start, String end) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String day = time.substring(0, 10);
        String e = end == null || end.isEmpty() ? start : end;
        return day.compareTo(start) >= 0 && day.compareTo(e) <= 0;
    }

    static List<JsonObject> orders(Records r, String companyId, String staffId, String shopId) {
        List<JsonObject> list = r.where("orders", o -> (companyId == null || companyId.isEmpty() || eq(o, "companyId", companyId))
                && (staffId == null || staffId.isEmpty() || eq(o, "staffId", staffId))
                && (shopId == null || shopId.isEmpty() || eq(o, "shopId", shopId))
                && i(o, "status", 1) != DriverController.ORDER_CANCELLED && (s(o, "kind").isEmpty() || "sale".equals(s(o, "kind"))));
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
        return list;
    }

    /** The returns ("return") or exchanges ("change") of a salesman or a shop, newest first. */
    static List<JsonObject> kindOrders(Records r, String companyId, String staffId, String shopId, String kind) {
        List<JsonObject> list = r.where("orders", o -> kind.equals(s(o, "kind"))
                && (companyId == null || companyId.isEmpty() || eq(o, "companyId", companyId))
                && (staffId == null || staffId.isEmpty() || eq(o, "staffId", staffId))
                && (shopId == null || shopId.isEmpty() || eq(o, "shopId", shopId))
                && i(o, "status", 1) != DriverController.ORDER_CANCELLED);
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
        return list;
    }

    /** bean.OrderEntity of an order. */
    static JsonObject orderEntity(Records r, JsonObject order) {
        String type = type(order);
        return Json.obj("order_id", s(order, "id"), "order_code", code(order), "order_type", type,
                "type_text", typeText(type), "cust_name", s(r.byId("shops", s(order, "shopId")), "name"),
                "create_time", s(order, "time"), "order_date", s(order, "time").length() >= 10 ? s(order, "time").substring(0, 10) : "",
                "order_total_money", money(total(order)), "order_real_money", money(total(order) - owed(r, order)),
                "yu_status", "");
    }

    static String typeText(String type) {
        switch (type) {
            case "3":
                return "陈列支付";
            case "4":
                return "预存款";
            case "5":
                return "预单";
            default:
                return "车销";
        }
    }

    /** The goods of the orders summed by goods and unit: name, unit name, number and money. */
    static List<JsonObject> goodsSums(Records r, List<JsonObject> orders, boolean cuxiao) {
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (promo(g) != cuxiao) {
                    continue;
                }
                String key = s(g, "goodsId") + "/" + s(g, "unitId");
                JsonObject sum = sums.get(key);
                if (sum == null) {
                    JsonObject goods = r.byId("goods", s(g, "goodsId"));
                    sum = Json.obj("goodsId", s(g, "goodsId"), "name", s(goods, "name"), "unit", unitName(r, goods, s(g, "unitId")),
                            "num", 0, "money", 0.0);
                    sums.put(key, sum);
                }
                sum.addProperty("num", i(sum, "num", 0) + i(g, "num", 0));
                sum.addProperty("money", d(sum, "money", 0) + (cuxiao ? 0 : d(g, "num", 0) * d(g, "price", 0)));
            }
        }
        return new ArrayList<>(sums.values());
    }

    /** The name of a goods' unit (its units hold unitId, the unit table's id). */
    static String unitName(Records r, JsonObject goods, String goodsUnitId) {
        for (JsonElement e : arr(goods, "units")) {
            JsonObject u = e.getAsJsonObject();
            if (eq(u, "id", goodsUnitId)) {
                return s(r.byId("units", s(u, "unitId")), "name");
            }
        }
        return "";
    }

    // ---- actions ----

    /**
     * time, endtime (optional), companyId, and userId (the salesman's figures) or shopId (one shop's):
     * SaleTodayActivity.saleBeans: total (the day's money), order (bean.OrderEntity), goods and cuxiao
     * (bean.GoodsEntity, summed), qingqian (debts paid that day), tuihuo (returns) and tiaohuan
     * (exchanges), and empty lists for the pre-deposit and display goods this stand-in does not record.
     */
    void dayMoney(Call call) {
        Records r = call.records();
        String start = call.param("time", Records.now().substring(0, 10));
        String end = call.param("endtime", "");
        List<JsonObject> orders = orders(r, call.param("companyId"), call.param("userId"), call.param("shopId"));
        orders.removeIf(o -> !inDays(s(o, "time"), start, end));
        double total = 0;
        double realMoney = 0;
        double owed = 0;
        double car = 0;
        double carReal = 0;
        double plan = 0;
        double planReal = 0;
        JsonArray orderList = new JsonArray();
        for (JsonObject o : orders) {
            double t = total(o);
            double re = real(o);
            total += t;
            realMoney += re;
            owed += owed(r, o);
            if ("5".equals(type(o))) {
                plan += t;
                planReal += re;
            } else {
                car += t;
                carReal += re;
            }
            orderList.add(orderEntity(r, o));
        }
        JsonArray qingqian = new JsonArray();
        double paid = 0;
        for (JsonObject p : r.where("repays", p -> (!call.has("userId") || eq(p, "staffId", call.param("userId")))
                && (!call.has("shopId") || eq(p, "shopId", call.param("shopId"))) && inDays(s(p, "time"), start, end))) {
            paid += d(p, "price", 0);
            qingqian.add(Json.obj("cust_name", s(r.byId("shops", s(p, "shopId")), "name"), "price", money(d(p, "price", 0)),
                    "mark", s(p, "mark"), "addtime", s(p, "time"), "type", "0", "create_uid", s(p, "staffId"),
                    "create_name", s(r.byId("users", s(p, "staffId")), "name")));
        }
        JsonArray tuihuo = new JsonArray();
        double returned = 0;
        for (JsonObject o : kindOrders(r, call.param("companyId"), call.param("userId"), call.param("shopId"), "return")) {
            if (!inDays(s(o, "time"), start, end)) {
                continue;
            }
            returned += d(o, "total", 0);
            tuihuo.add(Json.obj("cust_name", s(r.byId("shops", s(o, "shopId")), "name"), "type", BossTodayTuiHuoController.type(o),
                    "return_remark", s(o, "remark"), "return_id", s(o, "id"), "return_code", code(o),
                    "staff_name", s(r.byId("users", s(o, "staffId")), "name"), "create_time", s(o, "time"),
                    "return_total_money", money(d(o, "total", 0)), "return_real_money", money(d(o, "real_money", 0))));
        }
        JsonArray tiaohuan = new JsonArray();
        for (JsonObject o : kindOrders(r, call.param("companyId"), call.param("userId"), call.param("shopId"), "change")) {
            if (inDays(s(o, "time"), start, end)) {
                tiaohuan.add(Json.obj("cust_name", s(r.byId("shops", s(o, "shopId")), "name"), "change_id", code(o),
                        "create_time", s(o, "time"), "order_total_money", money(d(o, "total", 0)), "order_type", s(o, "type")));
            }
        }
        JsonObject t = Json.obj("sumTotalMoney", money(total), "sumRealMoney", money(realMoney + paid),
                "qiankuanSum", money(owed), "qingqianxj", money(paid), "car_total_money", money(car),
                "car_real_money", money(carReal), "plan_total_money", money(plan), "plan_real_money", money(planReal),
                "yufu_money", money(0), "return_all_money", money(returned), "depot_total_money", money(0),
                "depot_real_money", money(0));
        JsonObject o = new JsonObject();
        o.add("total", t);
        o.add("order", orderList);
        o.add("tuihuo", tuihuo);
        o.add("goods", goodsEntities(r, orders, false));
        o.add("cuxiao", goodsEntities(r, orders, true));
        o.add("chenlie", new JsonArray());
        o.add("qingqian", qingqian);
        o.add("tiaohuan", tiaohuan);
        o.add("return_goods_list", new JsonArray());
        o.add("yufu_sales", new JsonArray());
        o.add("yufu_zengpin", new JsonArray());
        o.add("yufu_cuxiao", new JsonArray());
        o.add("chenliezengpin", new JsonArray());
        call.json(o);
    }

    private static JsonArray goodsEntities(Records r, List<JsonObject> orders, boolean cuxiao) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goodsSums(r, orders, cuxiao)) {
            int num = i(g, "num", 0);
            a.add(Json.obj("good_name", s(g, "name"), "num", String.valueOf(num), "unit_name", s(g, "unit"),
                    "singleprice", money(num == 0 ? 0 : d(g, "money", 0) / num)));
        }
        return a;
    }

    /**
     * start_date, end_date (optional), org_parent_id, staff_id, cust_id (the shop): ShopOrderActivity's
     * saleBeans with code 200 (its status key): data (bean.OrderEntity), product_goods_list / product_cuxiao_list
     * and tui_product_goods_list (goods returned) (ShopOrderProFragment.HisproBean: gid, good_name, unit, number,
     * allPrice, total_money), tiaohuan_goods_list (exchanges, as getDayMoney's tiaohuan).
     */
    void historyOrders(Call call) {
        Records r = call.records();
        String start = call.param("start_date", Records.now().substring(0, 10));
        String end = call.param("end_date", "");
        List<JsonObject> orders = orders(r, call.param("org_parent_id"), null, call.param("cust_id"));
        orders.removeIf(o -> !inDays(s(o, "time"), start, end));
        JsonArray data = new JsonArray();
        for (JsonObject o : orders) {
            data.add(orderEntity(r, o));
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", orders.isEmpty() ? "暂无订单" : "");
        body.add("data", data);
        body.add("product_goods_list", hispro(r, orders, false));
        body.add("product_cuxiao_list", hispro(r, orders, true));
        for (String k : new String[]{"yu_product_goods_list", "yu_product_give_list", "yu_product_cuxiao_list",
                "fu_product_goods_list"}) {
            body.add(k, new JsonArray());
        }
        List<JsonObject> returns = kindOrders(r, call.param("org_parent_id"), null, call.param("cust_id"), "return");
        returns.removeIf(o -> !inDays(s(o, "time"), start, end));
        body.add("tui_product_goods_list", hispro(r, returns, false));
        JsonArray tiaohuan = new JsonArray();
        for (JsonObject o : kindOrders(r, call.param("org_parent_id"), null, call.param("cust_id"), "change")) {
            if (inDays(s(o, "time"), start, end)) {
                tiaohuan.add(Json.obj("cust_name", s(r.byId("shops", s(o, "shopId")), "name"), "change_id", code(o),
                        "create_time", s(o, "time"), "order_total_money", money(d(o, "total", 0)), "order_type", s(o, "type")));
            }
        }
        body.add("tiaohuan_goods_list", tiaohuan);
        call.json(body);
    }

    private static JsonArray hispro(Records r, List<JsonObject> orders, boolean cuxiao) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goodsSums(r, orders, cuxiao)) {
            a.add(Json.obj("gid", s(g, "goodsId"), "good_name", s(g, "name"), "unit", s(g, "unit"),
                    "number", String.valueOf(i(g, "num", 0)), "allPrice", money(d(g, "money", 0)),
                    "total_money", money(d(g, "money", 0))));
        }
        return a;
    }

    /**
     * time ("yyyy-MM"), companyId, userId, shopId (optional), type ("1" sales; "3" display and "4"
     * pre-deposit orders, which this stand-in keeps as order types 3 and 4; "5" returns; "6" debts paid),
     * page: SaleMonthSaleFragment's SaleMBean: total, mdi (goods sold: good_name, number, allPrice), mdc
     * (promotional items), tuihuo (type 5: goods returned: goods_name, unit_name, number, allprice),
     * qingqian (type 6: payments of debts: type "0" taken on the phone, create_uid, cust_name, price, mark,
     * addtime). One page holds the whole month; later pages are empty.
     */
    void monthPro(Call call) {
        Records r = call.records();
        String month = call.param("time", Records.now().substring(0, 7));
        String month7 = month.length() >= 7 ? month.substring(0, 7) : month;
        String type = call.param("type", "1");
        int page = call.intParam("page", 1);
        if ("5".equals(type) || "6".equals(type)) {
            call.json(page > 1 ? monthEmpty() : "5".equals(type) ? monthReturns(call, r, month7) : monthPaid(call, r, month7));
            return;
        }
        List<JsonObject> orders = orders(r, call.param("companyId"), call.param("userId"), call.param("shopId"));
        orders.removeIf(o -> !s(o, "time").startsWith(month7)
                || ("1".equals(type) ? "3".equals(type(o)) || "4".equals(type(o)) : !type.equals(type(o))));
        if (page > 1) {
            orders.clear();
        }
        double total = 0;
        double realMoney = 0;
        double owed = 0;
        for (JsonObject o : orders) {
            total += total(o);
            realMoney += real(o);
            owed += owed(r, o);
        }
        JsonArray mdi = new JsonArray();
        for (JsonObject g : goodsSums(r, orders, false)) {
            mdi.add(Json.obj("good_name", s(g, "name") + "(" + s(g, "unit") + ")", "number", String.valueOf(i(g, "num", 0)),
                    "allPrice", money(d(g, "money", 0))));
        }
        JsonArray mdc = new JsonArray();
        for (JsonObject g : goodsSums(r, orders, true)) {
            mdc.add(Json.obj("good_name", s(g, "name") + "(" + s(g, "unit") + ")", "number", String.valueOf(i(g, "num", 0)),
                    "allPrice", money(0)));
        }
        JsonObject o = new JsonObject();
        o.add("total", Json.obj("sumTotalMoney", money(total), "sumRealMoney", money(realMoney), "qiankuanSum", money(owed)));
        o.add("mdi", mdi);
        o.add("mdc", mdc);
        o.add("qingqian", new JsonArray());
        o.add("tuihuo", new JsonArray());
        call.json(o);
    }

    private static JsonObject monthEmpty() {
        JsonObject o = new JsonObject();
        o.add("total", Json.obj("sumTotalMoney", "", "sumRealMoney", "", "qiankuanSum", ""));
        for (String k : new String[]{"mdi", "mdc", "qingqian", "tuihuo"}) {
            o.add(k, new JsonArray());
        }
        return o;
    }

    /** The month's returns (type 5): their goods summed, and their money. */
    private static JsonObject monthReturns(Call call, Records r, String month7) {
        List<JsonObject> returns = kindOrders(r, call.param("companyId"), call.param("userId"), call.param("shopId"), "return");
        returns.removeIf(o -> !s(o, "time").startsWith(month7));
        double total = 0;
        for (JsonObject o : returns) {
            total += total(o);
        }
        JsonArray tuihuo = new JsonArray();
        for (boolean cuxiao : new boolean[]{false, true}) {
            for (JsonObject g : goodsSums(r, returns, cuxiao)) {
                tuihuo.add(Json.obj("goods_name", s(g, "name") + "(" + s(g, "unit") + ")", "unit_name", s(g, "unit"),
                        "number", String.valueOf(i(g, "num", 0)), "allprice", money(d(g, "money", 0))));
            }
        }
        JsonObject o = monthEmpty();
        o.add("total", Json.obj("sumTotalMoney", money(total), "sumRealMoney", money(total), "qiankuanSum", money(0)));
        o.add("tuihuo", tuihuo);
        return o;
    }

    /** The month's payments of debts (type 6) the salesman took, oldest first. */
    private static JsonObject monthPaid(Call call, Records r, String month7) {
        String userId = call.param("userId", "");
        String shopId = call.param("shopId", "");
        List<JsonObject> paid = r.where("repays", p -> s(p, "time").startsWith(month7)
                && (userId.isEmpty() || eq(p, "staffId", userId)) && (shopId.isEmpty() || eq(p, "shopId", shopId)));
        paid.sort(Comparator.comparing((JsonObject p) -> s(p, "time")));
        double total = 0;
        JsonArray qingqian = new JsonArray();
        for (JsonObject p : paid) {
            total += d(p, "price", 0);
            qingqian.add(Json.obj("type", "0", "create_uid", s(r.byId("users", s(p, "staffId")), "name"),
                    "cust_name", s(r.byId("shops", s(p, "shopId")), "name"), "price", money(d(p, "price", 0)),
                    "mark", s(p, "mark"), "addtime", s(p, "time")));
        }
        JsonObject o = monthEmpty();
        o.add("total", Json.obj("sumTotalMoney", money(total), "sumRealMoney", money(total), "qiankuanSum", money(0)));
        o.add("qingqian", qingqian);
        return o;
    }

    /**
     * time ("yyyy-MM"), companyId, userId, shopId (optional), page: SaleMonthRepFragment.SaleMBean of the
     * month's exchanges: money (their money), list_in (goods given to the shops: goods_name, sumNumber,
     * totalMoney) and list_out (goods taken back). One page holds the whole month.
     */
    void monthChangeCount(Call call) {
        Records r = call.records();
        String month = call.param("time", Records.now().substring(0, 7));
        String month7 = month.length() >= 7 ? month.substring(0, 7) : month;
        List<JsonObject> changes = kindOrders(r, call.param("companyId"), call.param("userId"), call.param("shopId"), "change");
        changes.removeIf(o -> !s(o, "time").startsWith(month7));
        if (call.intParam("page", 1) > 1) {
            changes.clear();
        }
        double total = 0;
        Map<String, JsonObject> given = new LinkedHashMap<>();
        Map<String, JsonObject> back = new LinkedHashMap<>();
        for (JsonObject o : changes) {
            total += total(o);
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, JsonObject> side = i(g, "in", 0) == 1 ? back : given;
                String key = s(g, "goodsId") + "/" + s(g, "unitId");
                JsonObject sum = side.get(key);
                if (sum == null) {
                    JsonObject goods = r.byId("goods", s(g, "goodsId"));
                    sum = Json.obj("goods_name", s(goods, "name") + "(" + unitName(r, goods, s(g, "unitId")) + ")", "num", 0, "money", 0.0);
                    side.put(key, sum);
                }
                sum.addProperty("num", i(sum, "num", 0) + i(g, "num", 0));
                sum.addProperty("money", d(sum, "money", 0) + d(g, "num", 0) * d(g, "price", 0));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", money(total));
        o.add("list_in", changeRows(given));
        o.add("list_out", changeRows(back));
        call.json(o);
    }

    private static JsonArray changeRows(Map<String, JsonObject> sums) {
        JsonArray a = new JsonArray();
        for (JsonObject g : sums.values()) {
            a.add(Json.obj("goods_name", s(g, "goods_name"), "sumNumber", String.valueOf(i(g, "num", 0)),
                    "totalMoney", money(d(g, "money", 0))));
        }
        return a;
    }

    /** The order with this code (or id). */
    static JsonObject byCode(Records r, String code) {
        return r.first("orders", o -> code != null && (code.equals(code(o)) || eq(o, "id", code)));
    }

    /** Records a payment of an order's debt (its open arrears shrink, and close at 0); refuses more than is owed. */
    static String pay(Records r, JsonObject order, double price, String staffId, String mark, String payStyle) {
        if (order == null) {
            return "订单不存在";
        }
        if (price <= 0) {
            return "请输入清欠金额";
        }
        if (price > owed(r, order) + 0.001) {
            return "清欠金额不能大于欠款金额";
        }
        List<JsonObject> open = r.where("arrears", a -> eq(a, "orderId", s(order, "id")) && i(a, "status", 0) == 0);
        if (open.isEmpty()) {
            // an order owing without arrears rows: its debt is kept as one
            open.add(r.insert("arrears", Json.obj("companyId", s(order, "companyId"), "shopId", s(order, "shopId"),
                    "staffId", s(order, "staffId"), "orderId", s(order, "id"), "money", owed(r, order),
                    "time", s(order, "time"), "status", 0)));
        }
        double rest = price;
        for (JsonObject a : open) {
            double take = Math.min(rest, d(a, "money", 0));
            a.addProperty("money", Math.round((d(a, "money", 0) - take) * 100) / 100.0);
            rest -= take;
            if (d(a, "money", 0) <= 0.001) {
                a.addProperty("status", 1);
                a.addProperty("paidTime", Records.now());
            }
        }
        r.insert("repays", Json.obj("orderId", s(order, "id"), "shopId", s(order, "shopId"), "staffId", staffId,
                "price", price, "mark", mark, "payStyle", payStyle, "time", Records.now()));
        return null;
    }

    /** orderId (the order code), pay_style, price, mark, uId: ShopSheqianActivity.ShouResp, status 1 when paid. */
    void submitQian(Call call) {
        Records r = call.records();
        String error = pay(r, byCode(r, call.param("orderId")), call.doubleParam("price", 0), call.param("uId", ""),
                call.param("mark", ""), call.param("pay_style", ""));
        call.json(Json.obj("status", error == null ? 1 : 0, "info", error == null ? "清欠成功" : error));
    }

    /**
     * pay_style, price (the money taken), totalmoney, mark, userid, companyid, shopid, orderId
     * ({"data":[{orderid, money}]}): pays the listed orders' debts, each its own money.
     */
    void submitQianAll(Call call) {
        Records r = call.records();
        JsonArray list;
        try {
            list = new JsonParser().parse(call.param("orderId", "{}")).getAsJsonObject().getAsJsonArray("data");
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null || list.size() == 0) {
            call.json(Json.obj("status", 0, "info", "请选择订单"));
            return;
        }
        double sum = 0;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject order = byCode(r, s(item, "orderid"));
            if (order == null || d(item, "money", 0) > owed(r, order) + 0.001) {
                call.json(Json.obj("status", 0, "info", "订单欠款已变化，请刷新"));
                return;
            }
            sum += d(item, "money", 0);
        }
        if (Math.abs(sum - call.doubleParam("price", sum)) > 0.001) {
            call.json(Json.obj("status", 0, "info", "清欠金额与所选订单欠款不符"));
            return;
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            pay(r, byCode(r, s(item, "orderid")), d(item, "money", 0), call.param("userid", ""), call.param("mark", ""),
                    call.param("pay_style", ""));
        }
        call.json(Json.obj("status", 1, "info", "清欠成功"));
    }
}
