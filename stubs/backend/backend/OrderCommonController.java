/*
 * Stand-in for the company server's OrderCommon controller (index.php/mobile/OrderCommon/...): what
 * the print screens read: an order's payment style (getOrderPayType), a salesman's takings over some
 * days in the four print layouts (sumSales) and one shop's business of the day (orderPrint).
 *
 * Worked out from the orders (see DriverController: kind sale / return / change, goods lines with
 * cuxiao "0" for promotion goods and in 1 for goods coming back on an exchange; real_money taken by
 * the salesman, driver_money by the driver on delivery) and the shops' arrears (money 0 owed, status 1
 * once cleared at paidTime). Cancelled orders do not count.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.DriverController.KIND_CHANGE;
import static backend.DriverController.KIND_RETURN;
import static backend.DriverController.KIND_SALE;
import static backend.DriverController.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class OrderCommonController extends Controller {

    public OrderCommonController() {
        super("OrderCommon");
        on("getOrderPayType", this::payType);
        on("sumSales", this::sumSales);
        on("orderPrint", this::orderPrint);
    }

    /** order_id: {data: the name of the payment style the order was paid with, "" when none}. */
    void payType(Call call) {
        Records r = call.records();
        JsonObject order = r.byId("orders", call.param("order_id"));
        if (order == null) {
            call.fail("订单不存在");
            return;
        }
        JsonObject style = r.byId("payStyles", s(order, "payStyle"));
        JsonObject body = new JsonObject();
        body.addProperty("data", s(style, "name"));
        call.ok("", body);
    }

    // ---- sumSales ----

    /**
     * time (first day, yyyy-MM-dd), end_time (last day; only the first when missing), org_parent_id,
     * staff_id (the salesman), type: none: the day's goods by kind and a summary (InfoBean); 0: goods
     * summed by kind (ProInfoBean); 1, 2: money by shop (ShopInfoBean); 9: every order with its goods
     * (TodayBean).
     */
    void sumSales(Call call) {
        Records r = call.records();
        String from = call.param("time", today());
        String to = call.param("end_time", from);
        String companyId = call.param("org_parent_id", "");
        String staffId = call.param("staff_id", "");
        List<JsonObject> orders = r.where("orders", o -> eq(o, "companyId", companyId) && eq(o, "staffId", staffId)
                && i(o, "status", 0) != DriverController.ORDER_CANCELLED && inDays(s(o, "time"), from, to));
        List<JsonObject> owed = r.where("arrears", a -> eq(a, "companyId", companyId)
                && staffShop(r, s(a, "shopId"), staffId) && inDays(s(a, "time"), from, to));
        List<JsonObject> cleared = r.where("arrears", a -> eq(a, "companyId", companyId)
                && staffShop(r, s(a, "shopId"), staffId) && i(a, "status", 0) == 1 && inDays(s(a, "paidTime"), from, to));
        if (!call.has("type")) {
            call.json(dayGoods(r, orders, owed, cleared));
            return;
        }
        switch (call.intParam("type", 0)) {
            case 0:
                call.json(goodsByKind(r, orders));
                break;
            case 9:
                call.json(everyOrder(r, orders, owed, cleared));
                break;
            default:
                call.json(byShop(r, orders, owed, cleared));
                break;
        }
    }

    /** PrinterAllOrderTodayActivity.InfoBean. */
    JsonObject dayGoods(Records r, List<JsonObject> orders, List<JsonObject> owed, List<JsonObject> cleared) {
        Map<String, JsonObject> sale = new LinkedHashMap<>(), cu = new LinkedHashMap<>(), tui = new LinkedHashMap<>(),
                in = new LinkedHashMap<>(), out = new LinkedHashMap<>();
        double tuiMoney = 0, changeMoney = 0;
        for (JsonObject o : orders) {
            String kind = DriverController.kind(o);
            for (JsonObject line : lines(o)) {
                Map<String, JsonObject> into = KIND_RETURN.equals(kind) ? tui
                        : KIND_CHANGE.equals(kind) ? (i(line, "in", 0) == 1 ? in : out)
                        : "0".equals(s(line, "cuxiao")) ? cu : sale;
                JsonObject g = r.byId("goods", s(line, "goodsId"));
                String key = s(line, "goodsId") + "/" + s(line, "unitId");
                JsonObject row = into.get(key);
                if (row == null) {
                    row = Json.obj("cv_id", s(line, "unitId"), "good_num", 0,
                            "goods_unit", DriverController.unitName(r, g, s(line, "unitId")), "goods_name", s(g, "name"),
                            "goods_spec", s(g, "spec"), "single_price", money(d(line, "price", 0)), "total_price", "0.00");
                    into.put(key, row);
                }
                row.addProperty("good_num", i(row, "good_num", 0) + i(line, "num", 0));
                row.addProperty("total_price", money(d(row, "total_price", 0) + lineMoney(line)));
            }
            if (KIND_RETURN.equals(kind)) {
                tuiMoney += orderMoney(o);
            } else if (KIND_CHANGE.equals(kind)) {
                changeMoney += orderMoney(o);
            }
        }
        JsonObject change = new JsonObject();
        change.add("change_in", values(in));
        change.add("change_out", values(out));
        JsonObject summary = Json.obj("tui", money(tuiMoney), "real_money", money(taken(orders)),
                "totay_total", money(saleTotal(orders)), "tiao_huan", money(changeMoney),
                "she_qian", money(sum(owed)), "qing_qian", money(sum(cleared)), "dui_fu", "0.00");
        JsonObject o = new JsonObject();
        o.add("change", change);
        o.add("cu", values(cu));
        o.add("sale", values(sale));
        o.add("pre", new JsonArray());
        o.add("exchange", new JsonArray());
        o.add("tui", values(tui));
        o.add("summary", summary);
        return o;
    }

    /** PrinterAllOrderTodayForTypeActivity.ProInfoBean: {goods_name, goods_num (with unit), goods_price (money)}. */
    JsonObject goodsByKind(Records r, List<JsonObject> orders) {
        Map<String, JsonObject> xiaoshou = new LinkedHashMap<>(), cuxiao = new LinkedHashMap<>(),
                tuihuo = new LinkedHashMap<>(), changein = new LinkedHashMap<>(), changeout = new LinkedHashMap<>();
        Map<String, Integer> nums = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            String kind = DriverController.kind(o);
            for (JsonObject line : lines(o)) {
                Map<String, JsonObject> into = KIND_RETURN.equals(kind) ? tuihuo
                        : KIND_CHANGE.equals(kind) ? (i(line, "in", 0) == 1 ? changein : changeout)
                        : "0".equals(s(line, "cuxiao")) ? cuxiao : xiaoshou;
                JsonObject g = r.byId("goods", s(line, "goodsId"));
                String unit = DriverController.unitName(r, g, s(line, "unitId"));
                String key = (into == xiaoshou ? "x" : into == cuxiao ? "c" : into == tuihuo ? "t" : into == changein ? "i" : "o")
                        + "/" + s(line, "goodsId") + "/" + s(line, "unitId");
                int num = nums.getOrDefault(key, 0) + i(line, "num", 0);
                nums.put(key, num);
                JsonObject row = into.get(key);
                if (row == null) {
                    row = Json.obj("goods_name", s(g, "name"), "goods_num", "", "goods_price", "0.00");
                    into.put(key, row);
                }
                row.addProperty("goods_num", num + unit);
                row.addProperty("goods_price", money(d(row, "goods_price", 0) + lineMoney(line)));
            }
        }
        JsonObject o = new JsonObject();
        o.add("xiaoshou", values(xiaoshou));
        o.add("cuxiao", values(cuxiao));
        o.add("tuihuo", values(tuihuo));
        o.add("changeout", values(changeout));
        o.add("changein", values(changein));
        o.add("chenlie", new JsonArray());
        o.add("yucun", new JsonArray());
        return o;
    }

    /** PrinterAllOrderTodayForTypeActivity.ShopInfoBean: totals and the money of each shop. */
    JsonObject byShop(Records r, List<JsonObject> orders, List<JsonObject> owed, List<JsonObject> cleared) {
        JsonArray xiaoshou = new JsonArray(), tuihuo = new JsonArray(), change = new JsonArray();
        double sale = 0, tui = 0, chg = 0;
        for (JsonObject o : orders) {
            String kind = DriverController.kind(o);
            JsonObject row = Json.obj("cust_name", shopName(r, o), "order_price", money(orderMoney(o)),
                    "real_price", money(taken(o)));
            if (KIND_RETURN.equals(kind)) {
                tuihuo.add(row);
                tui += orderMoney(o);
            } else if (KIND_CHANGE.equals(kind)) {
                change.add(row);
                chg += orderMoney(o);
            } else {
                xiaoshou.add(row);
                sale += orderMoney(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("xiaoshouTotal", money(sale));
        o.addProperty("tuihuoTotal", money(tui));
        o.addProperty("changeTotal", money(chg));
        o.addProperty("shekuanTotal", money(sum(owed)));
        o.addProperty("qingqianTotal", money(sum(cleared)));
        o.addProperty("chenlieTotal", "0.00");
        o.addProperty("yucunshouTotal", "0.00");
        o.addProperty("yucuntuiTotal", "0.00");
        o.addProperty("duizhangTotal", money(taken(orders) + sum(cleared)));
        o.addProperty("orderTotalMoney", money(sale + chg - tui));
        o.addProperty("yufuMoney", "0.00");
        o.add("xiaoshou", xiaoshou);
        o.add("tuihuo", tuihuo);
        o.add("change", change);
        o.add("shekuan", shopMoney(r, owed));
        o.add("qingqian", shopMoney(r, cleared));
        o.add("chenlie", new JsonArray());
        o.add("yucunshou", new JsonArray());
        o.add("yucuntui", new JsonArray());
        return o;
    }

    /** PrinterAllOrderTodayForTypeActivity.TodayBean: every order with its goods, by kind, and totals. */
    JsonObject everyOrder(Records r, List<JsonObject> orders, List<JsonObject> owed, List<JsonObject> cleared) {
        JsonArray changgui = new JsonArray(), ret = new JsonArray(), chg = new JsonArray();
        double sale = 0, tui = 0, change = 0;
        for (JsonObject o : orders) {
            String kind = DriverController.kind(o);
            JsonArray goods = new JsonArray();
            JsonObject entry = new JsonObject();
            if (KIND_RETURN.equals(kind)) {
                for (JsonObject line : lines(o)) {
                    JsonObject g = r.byId("goods", s(line, "goodsId"));
                    goods.add(Json.obj("goods_name", s(g, "name"), "goods_id", s(line, "goodsId"), "goods_num", s(line, "num"),
                            "goods_money", money(d(line, "price", 0)), "goods_total_money", money(lineMoney(line)),
                            "goods_unit", DriverController.unitName(r, g, s(line, "unitId"))));
                }
                entry.add("order_info", Json.obj("order_code", DriverController.code(o), "cust_name", shopName(r, o),
                        "return_total_money", money(orderMoney(o)), "return_real_money", money(taken(o))));
                entry.add("order_goods", goods);
                ret.add(entry);
                tui += orderMoney(o);
            } else if (KIND_CHANGE.equals(kind)) {
                for (JsonObject line : lines(o)) {
                    JsonObject g = r.byId("goods", s(line, "goodsId"));
                    goods.add(Json.obj("goods_id", s(line, "goodsId"), "goods_name", s(g, "name"), "goods_num", s(line, "num"),
                            "goods_price", money(d(line, "price", 0)), "goods_unit", DriverController.unitName(r, g, s(line, "unitId")),
                            "is_change_in", String.valueOf(i(line, "in", 0))));
                }
                entry.add("order_info", Json.obj("order_code", DriverController.code(o), "cust_name", shopName(r, o),
                        "order_total_money", money(orderMoney(o)), "order_real_money", money(taken(o))));
                entry.add("order_goods", goods);
                chg.add(entry);
                change += orderMoney(o);
            } else {
                for (JsonObject line : lines(o)) {
                    JsonObject g = r.byId("goods", s(line, "goodsId"));
                    String cuxiao = s(line, "cuxiao").isEmpty() ? "1" : s(line, "cuxiao");
                    goods.add(Json.obj("goods_name", s(g, "name"), "goods_id", s(line, "goodsId"), "goods_num", s(line, "num"),
                            "goods_price", money(d(line, "price", 0)), "unit_name", DriverController.unitName(r, g, s(line, "unitId")),
                            "goodstype", cuxiao, "allPrice", money(lineMoney(line)), "cuxiaotype", cuxiao));
                }
                entry.add("order_info", Json.obj("order_code", DriverController.code(o),
                        "order_type", s(o, "order_type").isEmpty() ? "1" : s(o, "order_type"), "cust_name", shopName(r, o),
                        "order_total_money", money(orderMoney(o)), "order_real_money", money(taken(o))));
                entry.add("order_goods", goods);
                changgui.add(entry);
                sale += orderMoney(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("xiaoshouTotal", money(sale));
        o.addProperty("shekuanTotal", money(sum(owed)));
        o.addProperty("tuihuoTotal", Double.parseDouble(money(tui)));
        o.addProperty("changeTotal", money(change));
        o.addProperty("qingqianTotal", money(sum(cleared)));
        o.addProperty("chenlieTotal", "0.00");
        o.addProperty("yucunshouTotal", "0.00");
        o.addProperty("yucuntuiTotal", "0.00");
        o.addProperty("duizhangTotal", Double.parseDouble(money(taken(orders) + sum(cleared))));
        o.addProperty("orderTotalMoney", money(sale + change - tui));
        o.addProperty("yufuMoney", "0.00");
        o.add("od_order_changgui", changgui);
        o.add("od_return", ret);
        o.add("od_change", chg);
        o.add("od_yucun", new JsonArray());
        o.add("od_chenlie", new JsonArray());
        return o;
    }

    // ---- orderPrint ----

    /**
     * shopid, shopname, companyId, userId (the salesman): PrinterAllOrderActivity.AllOrderInfoBean:
     * the shop's business with the salesman today: the goods sold (xiaoshouList), given on promotion
     * (cuxiaoList), taken back (tuihuoList), exchanged (changeInList / changeOutList), the money of
     * each and the shop's arrears before and after.
     */
    void orderPrint(Call call) {
        Records r = call.records();
        String shopId = call.param("shopid", "");
        String companyId = call.param("companyId", "");
        String staffId = call.param("userId", "");
        JsonObject shop = r.byId("shops", shopId);
        if (shop == null || !eq(shop, "companyId", companyId)) {
            call.fail("店铺不存在");
            return;
        }
        String day = today();
        List<JsonObject> orders = r.where("orders", o -> eq(o, "shopId", shopId) && eq(o, "staffId", staffId)
                && i(o, "status", 0) != DriverController.ORDER_CANCELLED && inDays(s(o, "time"), day, day));
        JsonArray xiaoshou = new JsonArray(), cuxiao = new JsonArray(), tuihuo = new JsonArray(),
                changeIn = new JsonArray(), changeOut = new JsonArray();
        double total = 0, cu = 0, in = 0, out = 0, tui = 0;
        for (JsonObject o : orders) {
            String kind = DriverController.kind(o);
            for (JsonObject line : lines(o)) {
                JsonObject g = r.byId("goods", s(line, "goodsId"));
                JsonObject unit = DriverController.unit(g, s(line, "unitId"));
                JsonObject row = Json.obj("goods_id", s(line, "goodsId"), "goods_name", s(g, "name"),
                        "unit_id", s(line, "unitId"), "unit_code", s(unit, "barcode"), "unit_price", money(d(line, "price", 0)),
                        "unit_name", DriverController.unitName(r, g, s(line, "unitId")), "unit_number", s(line, "num"),
                        "unit_total", money(lineMoney(line)));
                if (KIND_RETURN.equals(kind)) {
                    tuihuo.add(row);
                    tui += lineMoney(line);
                } else if (KIND_CHANGE.equals(kind)) {
                    if (i(line, "in", 0) == 1) {
                        changeIn.add(row);
                        in += lineMoney(line);
                    } else {
                        changeOut.add(row);
                        out += lineMoney(line);
                    }
                } else if ("0".equals(s(line, "cuxiao"))) {
                    cuxiao.add(row);
                    cu += lineMoney(line);
                } else {
                    xiaoshou.add(row);
                    total += lineMoney(line);
                }
            }
        }
        List<JsonObject> open = r.where("arrears", a -> eq(a, "shopId", shopId) && i(a, "status", 0) == 0);
        double before = 0, now = 0, cleared = 0;
        for (JsonObject a : open) {
            now += d(a, "money", 0);
            if (!inDays(s(a, "time"), day, day)) {
                before += d(a, "money", 0);
            }
        }
        for (JsonObject a : r.where("arrears", a -> eq(a, "shopId", shopId) && i(a, "status", 0) == 1
                && inDays(s(a, "paidTime"), day, day))) {
            cleared += d(a, "money", 0);
            before += d(a, "money", 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_total_money", money(total));
        o.addProperty("order_cuxiao_money", money(cu));
        o.addProperty("order_real_money", money(taken(orders)));
        o.addProperty("order_qian_money", money(before));
        o.addProperty("order_qing_money", money(cleared));
        o.addProperty("order_qian_all_money", money(now));
        o.addProperty("order_change_in_money", money(in));
        o.addProperty("order_change_out_money", money(out));
        o.addProperty("order_change_money", money(out - in));
        o.addProperty("order_chenlie_goods_money", "0.00");
        o.addProperty("order_chenlie_duifu_money", "0.00");
        o.addProperty("order_yufu_money", "0.00");
        o.addProperty("yufu_collect_money", "0.00");
        o.addProperty("order_check_money", money(taken(orders) + cleared - tui));
        o.addProperty("shop_name", s(shop, "name"));
        o.addProperty("today", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.add("xiaoshouList", xiaoshou);
        o.add("cuxiaoList", cuxiao);
        o.add("tuihuoList", tuihuo);
        o.add("changeInList", changeIn);
        o.add("changeOutList", changeOut);
        o.add("chenlieList", new JsonArray());
        o.add("yucunList", new JsonArray());
        o.add("amount_list", new JsonArray());
        call.json(o);
    }

    // ---- helpers ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether a "yyyy-MM-dd[ HH:mm:ss]" time falls on one of the days from..to. */
    static boolean inDays(String time, String from, String to) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String day = time.substring(0, 10);
        return day.compareTo(from.length() >= 10 ? from.substring(0, 10) : from) >= 0
                && day.compareTo(to.length() >= 10 ? to.substring(0, 10) : to) <= 0;
    }

    static boolean staffShop(Records r, String shopId, String staffId) {
        return eq(r.byId("shops", shopId), "staffId", staffId);
    }

    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray goods = order.has("delivered") ? arr(order, "delivered") : arr(order, "goods");
        for (JsonElement e : goods) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** An order's money from its lines as delivered (as ordered before delivery); an exchange: out minus in. */
    static double orderMoney(JsonObject order) {
        double sum = 0;
        for (JsonObject line : lines(order)) {
            sum += i(line, "in", 0) == 1 ? -lineMoney(line) : lineMoney(line);
        }
        return sum;
    }

    static double lineMoney(JsonObject line) {
        return d(line, "price", 0) * d(line, "num", 0);
    }

    /** The money taken for an order: by the salesman and, on delivery, by the driver. */
    static double taken(JsonObject order) {
        return d(order, "real_money", 0) + d(order, "driver_money", 0);
    }

    static double taken(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += KIND_RETURN.equals(DriverController.kind(o)) ? -taken(o) : taken(o);
        }
        return sum;
    }

    static double saleTotal(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            if (KIND_SALE.equals(DriverController.kind(o))) {
                sum += orderMoney(o);
            }
        }
        return sum;
    }

    static double sum(List<JsonObject> arrears) {
        double sum = 0;
        for (JsonObject a : arrears) {
            sum += d(a, "money", 0);
        }
        return sum;
    }

    static String shopName(Records r, JsonObject order) {
        return s(r.byId("shops", s(order, "shopId")), "name");
    }

    static JsonArray shopMoney(Records r, List<JsonObject> arrears) {
        JsonArray a = new JsonArray();
        for (JsonObject x : arrears) {
            a.add(Json.obj("cust_name", s(r.byId("shops", s(x, "shopId")), "name"), "price", money(d(x, "money", 0))));
        }
        return a;
    }

    static JsonArray values(Map<String, JsonObject> map) {
        JsonArray a = new JsonArray();
        for (JsonObject o : map.values()) {
            a.add(o);
        }
        return a;
    }
}
