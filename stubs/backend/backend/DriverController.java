/*
 * Stand-in for the company server's Driver controller (index.php/mobile/Driver/...): what a driver
 * works with (get_info), the counts on the driver's main screen (index), the orders not yet given to
 * a driver and their dispatch (no_send_order, na_send_orderinfo, nosend_goods_summary,
 * batch_send_submit), the driver's orders on the way, their delivery and cancelling (no_collect_order,
 * send_arrive, cancel_yudan_order, cancel_return_order, cancel_change_order) and his stock-out bills
 * (depot_list, depot_info).
 *
 * Records used: orders {id, companyId, shopId, staffId, storeId, driverId, status, time, kind ("" or
 * "sale": a sale order, "return": goods taken back, "change": an exchange), code, remark, type ("1" a
 * pre-order a driver delivers, "0" a car sale; without it, an order from a warehouse is delivered),
 * order_type (the app's kind: "3" display payment and "4" pre-deposit have fixed quantities), total
 * (after a discount), real_money (what the salesman already took), goods
 * [{goodsId, unitId (the goods' unit row), num, price, cuxiao ("0" promotion, "1" sale), in (1: comes
 * back on an exchange)}]}; stock {storeId, goodsId, num} counted in the goods' smallest unit (a unit
 * row's factor is how many of those one unit holds); stockOuts {id, companyId, storeId, driverId,
 * orderIds, code, status (0 open, 1 every order done), time, goods [{goodsId, unitId, num}]};
 * arrears {companyId, shopId, orderId, kind, money, time, status}: what a shop still owes after a
 * delivery.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class DriverController extends Controller {

    /** orders.status: submitted (not yet given to a driver), given to a driver, delivered. */
    static final int ORDER_NEW = 1, ORDER_DISPATCHED = 2, ORDER_DELIVERED = 3, ORDER_CANCELLED = 4;
    /** The order kinds as the driver's screens number them. */
    static final String KIND_SALE = "1", KIND_RETURN = "2", KIND_CHANGE = "3";

    public DriverController() {
        super("Driver");
        on("get_info", this::info);
        on("index", this::index);
        on("no_send_order", this::noSendOrder);
        on("na_send_orderinfo", this::orderInfo);
        on("nosend_goods_summary", this::goodsSummary);
        on("batch_send_submit", this::batchSend);
        on("no_collect_order", this::noCollectOrder);
        on("send_arrive", this::sendArrive);
        on("cancel_yudan_order", call -> cancel(call, KIND_SALE));
        on("cancel_return_order", call -> cancel(call, KIND_RETURN));
        on("cancel_change_order", call -> cancel(call, KIND_CHANGE));
        on("depot_list", this::depotList);
        on("depot_info", this::depotInfo);
    }

    /**
     * drive_id, org_id: DriverInfoBean: staff_list (salesmen: staff_id, staff_name, tel), depot_list
     * (warehouses: repertory_id, repertory_name), pay_style (id, name).
     */
    void info(Call call) {
        Records r = call.records();
        JsonObject driver = r.byId("users", call.param("drive_id"));
        String companyId = call.param("org_id", driver == null ? "" : s(driver, "companyId"));
        JsonArray staff = new JsonArray();
        for (JsonObject u : r.where("users", u -> eq(u, "companyId", companyId) && i(u, "role", 0) == 3)) {
            staff.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "tel", s(u, "tel")));
        }
        JsonArray depots = new JsonArray();
        for (JsonObject st : r.where("stores", x -> eq(x, "companyId", companyId) && i(x, "type", 1) == 1)) {
            depots.add(Json.obj("repertory_id", s(st, "id"), "repertory_name", s(st, "name")));
        }
        JsonArray pay = new JsonArray();
        for (JsonObject p : r.where("payStyles", x -> eq(x, "companyId", companyId))) {
            pay.add(Json.obj("id", s(p, "id"), "name", s(p, "name")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.add("staff_list", staff);
        o.add("depot_list", depots);
        o.add("pay_style", pay);
        call.json(o);
    }

    /**
     * org_id, staff_id: DriverMainBean: status 1, the driver's password (the app logs out when it
     * changed), count_n (orders not yet given to a driver), count_y (this driver's orders not yet
     * delivered), count_d (this driver's stock-out bills still open), is_auto_place_order (0: the
     * driver may give out orders).
     */
    void index(Call call) {
        Records r = call.records();
        JsonObject driver = r.byId("users", call.param("staff_id"));
        JsonObject o = new JsonObject();
        if (driver == null || i(driver, "enabled", 1) == 0) {
            o.addProperty("status", 0);
            o.addProperty("msg", "帐号已停用或不存在");
            call.json(o);
            return;
        }
        String id = s(driver, "id");
        String companyId = s(driver, "companyId");
        JsonObject company = r.byId("companies", companyId);
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.addProperty("password", s(driver, "password"));
        o.addProperty("count_n", r.where("orders", x -> eq(x, "companyId", companyId) && i(x, "status", 0) == ORDER_NEW
                && forDriver(r, x)).size());
        o.addProperty("count_y", r.where("orders", x -> eq(x, "driverId", id) && i(x, "status", 0) == ORDER_DISPATCHED).size());
        o.addProperty("count_d", r.where("stockOuts", x -> eq(x, "driverId", id) && i(x, "status", 0) == 0).size());
        o.addProperty("is_auto_place_order", i(company, "is_auto_place_order", 0));
        call.json(o);
    }

    // ---- orders not yet given to a driver ----

    /**
     * org_id, staff_id (JSON [{"staffId": id}...]: the salesmen chosen), depot_id (the warehouse):
     * NotDistributeListBean: status 1 and the new orders of those salesmen from that warehouse in
     * yudan_list (sale), tuihuo_list (return) and tiaohuan_list (exchange), each {order_id,
     * order_code, cust_name, staff_name, create_time, latitude, longitude}.
     */
    void noSendOrder(Call call) {
        Records r = call.records();
        String companyId = call.param("org_id", "");
        String depotId = call.param("depot_id", "");
        List<String> staffIds = ids(call.param("staff_id", ""), "staffId");
        if (staffIds.isEmpty()) {
            call.json(status(0, "请选择业务员"));
            return;
        }
        if (depotId.isEmpty()) {
            call.json(status(0, "请选择仓库"));
            return;
        }
        List<JsonObject> orders = r.where("orders", o -> eq(o, "companyId", companyId)
                && i(o, "status", 0) == ORDER_NEW && forDriver(r, o) && staffIds.contains(s(o, "staffId"))
                && (s(o, "storeId").isEmpty() || eq(o, "storeId", depotId)));
        JsonObject out = status(1, "");
        out.add("yudan_list", listRows(r, orders, KIND_SALE));
        out.add("tuihuo_list", listRows(r, orders, KIND_RETURN));
        out.add("tiaohuan_list", listRows(r, orders, KIND_CHANGE));
        call.json(out);
    }

    /**
     * order_id, order_type (1 sale, 2 return, 3 exchange), org_id: NDInfoBean: status 1, info (the
     * order head with its kind m_order_type, shop, salesman and money) and goods (the lines with
     * unit name, price, quantity and line total).
     */
    void orderInfo(Call call) {
        Records r = call.records();
        JsonObject order = order(r, call.param("order_id"), call.param("order_type", ""));
        if (order == null || !eq(order, "companyId", call.param("org_id", s(order, "companyId")))) {
            call.json(status(0, "订单不存在"));
            return;
        }
        JsonObject shop = r.byId("shops", s(order, "shopId"));
        JsonObject info = new JsonObject();
        info.addProperty("order_id", s(order, "id"));
        info.addProperty("order_code", code(order));
        info.addProperty("order_status", s(order, "status"));
        info.addProperty("order_type", s(order, "order_type").isEmpty() ? "1" : s(order, "order_type"));
        info.addProperty("m_order_type", kind(order));
        info.addProperty("order_remark", s(order, "remark"));
        info.addProperty("order_total_money", money(total(order)));
        info.addProperty("order_real_money", money(d(order, "real_money", 0)));
        info.addProperty("cust_name", s(shop, "name"));
        info.addProperty("cust_address", s(shop, "address"));
        info.addProperty("telephone", s(shop, "tel"));
        info.addProperty("latitude", s(shop, "latitude"));
        info.addProperty("longitude", s(shop, "longitude"));
        info.addProperty("create_time", s(order, "time"));
        info.addProperty("staff_name", s(r.byId("users", s(order, "staffId")), "name"));
        JsonArray goods = new JsonArray();
        String kind = kind(order);
        for (JsonElement e : arr(order, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", s(line, "goodsId"));
            row.addProperty("goods_name", s(g, "name"));
            row.addProperty("cv_id", s(line, "unitId"));
            row.addProperty("unit_name", unitName(r, g, s(line, "unitId")));
            row.addProperty("goods_price", money(d(line, "price", 0)));
            row.addProperty("number", s(line, "num"));
            row.addProperty("allPrice", money(d(line, "price", 0) * d(line, "num", 0)));
            if (KIND_SALE.equals(kind)) {
                row.addProperty("cuxiaotype", s(line, "cuxiao").isEmpty() ? "1" : s(line, "cuxiao"));
            }
            row.addProperty("is_change_in", i(line, "in", 0));
            goods.add(row);
        }
        JsonObject out = status(1, "");
        out.add("info", info);
        out.add("goods", goods);
        call.json(out);
    }

    /**
     * depot_id, orderIdJson ([{"orderId"}]), changeIdJson ([{"changeId"}]), org_id: CommSummBean:
     * the goods the chosen sale orders and exchanges take out of the warehouse, summed by goods and
     * unit (goods_list {goods_id, goods_name, number, unit_name}), and is_full_stock 1 when the
     * warehouse holds all of it, else 0.
     */
    void goodsSummary(Call call) {
        Records r = call.records();
        List<JsonObject> orders = chosen(r, call.param("orderIdJson", ""), call.param("changeIdJson", ""), "");
        Map<String, JsonObject> lines = outgoing(orders);
        JsonArray list = new JsonArray();
        for (JsonObject line : lines.values()) {
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            list.add(Json.obj("goods_id", s(line, "goodsId"), "goods_name", s(g, "name"),
                    "number", s(line, "num"), "unit_name", unitName(r, g, s(line, "unitId"))));
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_full_stock", lacking(r, call.param("depot_id", ""), lines) == null ? 1 : 0);
        out.add("goods_list", list);
        call.json(out);
    }

    /**
     * depotID, orderIdJson, changeIdJson, returnIdJson ([{"returnId"}]), driver, org_id: gives the
     * chosen new orders to the driver. The goods the sale orders and exchanges take out leave the
     * warehouse's stock on one stock-out bill of the driver. Refused (status 0) when an order is no
     * longer new or the warehouse lacks stock.
     */
    void batchSend(Call call) {
        Records r = call.records();
        String depotId = call.param("depotID", "");
        JsonObject driver = r.byId("users", call.param("driver"));
        if (driver == null || i(driver, "role", 0) != 5) {
            call.json(status(0, "司机不存在"));
            return;
        }
        if (r.byId("stores", depotId) == null) {
            call.json(status(0, "请选择仓库"));
            return;
        }
        List<JsonObject> orders = chosen(r, call.param("orderIdJson", ""), call.param("changeIdJson", ""),
                call.param("returnIdJson", ""));
        if (orders.isEmpty()) {
            call.json(status(0, "请选择订单"));
            return;
        }
        for (JsonObject o : orders) {
            if (i(o, "status", 0) != ORDER_NEW || !eq(o, "companyId", s(driver, "companyId"))) {
                call.json(status(0, "订单" + code(o) + "已派单或已取消"));
                return;
            }
        }
        Map<String, JsonObject> lines = outgoing(orders);
        String lack = lacking(r, depotId, lines);
        if (lack != null) {
            call.json(status(0, "库存不足：" + lack));
            return;
        }
        JsonArray goods = new JsonArray();
        for (JsonObject line : lines.values()) {
            addStock(r, depotId, s(line, "goodsId"), -small(r, line));
            goods.add(Json.pick(line, "goodsId", "unitId", "num"));
        }
        JsonArray orderIds = new JsonArray();
        for (JsonObject o : orders) {
            o.addProperty("status", ORDER_DISPATCHED);
            o.addProperty("driverId", s(driver, "id"));
            o.addProperty("storeId", depotId);
            o.addProperty("dispatchTime", Records.now());
            orderIds.add(s(o, "id"));
        }
        JsonObject bill = Json.obj("companyId", s(driver, "companyId"), "storeId", depotId, "driverId", s(driver, "id"),
                "orderIds", orderIds, "status", 0, "time", Records.now(), "goods", goods, "remark", "");
        r.insert("stockOuts", bill);
        call.json(status(1, "派单成功"));
    }

    // ---- the driver's orders on the way ----

    /**
     * staff_id (the driver), org_id: NotDeliveryListBean: status 1 and the driver's orders not yet
     * delivered in yudan_list, tuihuo_list and tiaohuan_list.
     */
    void noCollectOrder(Call call) {
        Records r = call.records();
        String driverId = call.param("staff_id", "");
        List<JsonObject> orders = r.where("orders", o -> eq(o, "driverId", driverId) && i(o, "status", 0) == ORDER_DISPATCHED);
        JsonObject out = status(1, "");
        out.add("yudan_list", listRows(r, orders, KIND_SALE));
        out.add("tuihuo_list", listRows(r, orders, KIND_RETURN));
        out.add("tiaohuan_list", listRows(r, orders, KIND_CHANGE));
        call.json(out);
    }

    /**
     * org_id, order_id, order_type (1, 2, 3), driver_id, driver_money (what the driver took, or paid
     * back on a return), order_channel (pay style id, 0 none), depot_id (the warehouse exchanged
     * goods go to), orderRemark, goodsJson (the delivered lines [{goods_id, goods_num, goods_price,
     * cv_id, cuxiaotype | goods_type "1" out / "2" in}]): the order is delivered with those
     * quantities. What the shop did not take goes back to the order's warehouse, returned and
     * exchanged-in goods into the warehouse; what the shop still owes is kept in arrears. RFABean.
     */
    void sendArrive(Call call) {
        Records r = call.records();
        String kind = call.param("order_type", "");
        JsonObject order = order(r, call.param("order_id"), kind);
        String driverId = call.param("driver_id", "");
        if (order == null) {
            call.json(status(0, "订单不存在"));
            return;
        }
        if (i(order, "status", 0) != ORDER_DISPATCHED || !eq(order, "driverId", driverId)) {
            call.json(status(0, "订单状态已改变，请刷新"));
            return;
        }
        double driverMoney;
        try {
            driverMoney = Double.parseDouble(call.param("driver_money", "").trim());
        } catch (NumberFormatException e) {
            call.json(status(0, "实收金额不正确"));
            return;
        }
        JsonArray sent;
        try {
            sent = new JsonParser().parse(call.param("goodsJson", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            call.json(status(0, "商品数据不正确"));
            return;
        }
        String inStore = KIND_CHANGE.equals(kind) && call.has("depot_id") ? call.param("depot_id") : s(order, "storeId");
        if (KIND_CHANGE.equals(kind) && r.byId("stores", inStore) == null) {
            call.json(status(0, "请选择仓库"));
            return;
        }
        // the delivered quantity of each line, matched by goods, unit and direction
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : arr(order, "goods")) {
            lines.add(e.getAsJsonObject());
        }
        int[] delivered = new int[lines.size()];
        boolean[] seen = new boolean[lines.size()];
        for (JsonElement e : sent) {
            JsonObject g = e.getAsJsonObject();
            int in = "2".equals(s(g, "goods_type")) ? 1 : 0;
            int k = -1;
            for (int j = 0; j < lines.size(); j++) {
                JsonObject line = lines.get(j);
                if (!seen[j] && eq(line, "goodsId", s(g, "goods_id")) && eq(line, "unitId", s(g, "cv_id"))
                        && (!KIND_CHANGE.equals(kind) || i(line, "in", 0) == in)) {
                    k = j;
                    break;
                }
            }
            int num = i(g, "goods_num", -1);
            if (k < 0 || num < 0 || num > i(lines.get(k), "num", 0)) {
                call.json(status(0, "商品数量不正确"));
                return;
            }
            seen[k] = true;
            delivered[k] = num;
        }
        double total = 0;
        JsonArray done = new JsonArray();
        for (int j = 0; j < lines.size(); j++) {
            JsonObject line = lines.get(j);
            int num = seen[j] ? delivered[j] : i(line, "num", 0);
            int ordered = i(line, "num", 0);
            boolean in = KIND_RETURN.equals(kind) || (KIND_CHANGE.equals(kind) && i(line, "in", 0) == 1);
            JsonObject units = Json.obj("goodsId", s(line, "goodsId"), "unitId", s(line, "unitId"), "num", 0);
            if (in) {
                // goods taken back from the shop come into the warehouse
                units.addProperty("num", num);
                addStock(r, inStore, s(line, "goodsId"), small(r, units));
                total -= num * d(line, "price", 0);
            } else {
                // what the shop did not take goes back to the warehouse it left
                units.addProperty("num", ordered - num);
                addStock(r, s(order, "storeId"), s(line, "goodsId"), small(r, units));
                total += num * d(line, "price", 0);
            }
            JsonObject copy = line.deepCopy();
            copy.addProperty("num", num);
            done.add(copy);
        }
        if (KIND_RETURN.equals(kind)) {
            total = -total;
        }
        // a discount given on the order stays off what is delivered
        total -= linesTotal(order) - total(order);
        double real = d(order, "real_money", 0);
        if (Math.abs(real + driverMoney) - Math.abs(total) > 0.005) {
            call.json(status(0, "收款大于订单总额！"));
            return;
        }
        order.add("delivered", done);
        order.addProperty("status", ORDER_DELIVERED);
        order.addProperty("arriveTime", Records.now());
        order.addProperty("driver_money", money(driverMoney));
        order.addProperty("payStyle", call.param("order_channel", "0"));
        order.addProperty("deliveredMoney", money(total));
        if (call.param("orderRemark") != null) {
            order.addProperty("remark", call.param("orderRemark"));
        }
        // what the shop still owes on a sale or exchange; a return owes the shop, kept on the order
        double owed = total - real - driverMoney;
        if (!KIND_RETURN.equals(kind) && owed > 0.005) {
            r.insert("arrears", Json.obj("companyId", s(order, "companyId"), "shopId", s(order, "shopId"),
                    "staffId", s(order, "staffId"), "orderId", s(order, "id"), "kind", kind, "money", money(owed), "time", Records.now(), "status", 0));
        }
        closeBills(r, s(order, "id"));
        call.json(status(1, "提交成功"));
    }

    /**
     * org_id, order_id, order_status (the state the driver saw), driver_id: the driver gives the order
     * back: it is cancelled, and the goods it took out go back to the warehouse. Refused when the
     * order changed meanwhile.
     */
    void cancel(Call call, String kind) {
        Records r = call.records();
        JsonObject order = order(r, call.param("order_id"), kind);
        if (order == null || !eq(order, "companyId", call.param("org_id", s(order, "companyId")))) {
            call.json(status(0, "订单不存在"));
            return;
        }
        if (i(order, "status", 0) != ORDER_DISPATCHED || !eq(order, "status", call.param("order_status", ""))
                || (call.has("driver_id") && !eq(order, "driverId", call.param("driver_id")))) {
            call.json(status(0, "订单状态已改变，无法取消"));
            return;
        }
        for (JsonElement e : arr(order, "goods")) {
            JsonObject line = e.getAsJsonObject();
            if (!KIND_RETURN.equals(kind) && i(line, "in", 0) == 0) {
                addStock(r, s(order, "storeId"), s(line, "goodsId"), small(r, line));
            }
        }
        order.addProperty("status", ORDER_CANCELLED);
        order.addProperty("cancelTime", Records.now());
        closeBills(r, s(order, "id"));
        call.json(status(1, "订单已取消"));
    }

    // ---- the driver's stock-out bills ----

    /**
     * org_id, begin_time, end_time (yyyy-MM-dd), driverID: OrderOutBean: status 1 and the driver's
     * stock-out bills made in those days, newest first (depot_list {depot_out_id, depot_out_code,
     * repertory_name, create_time, send_staff_name}).
     */
    void depotList(Call call) {
        Records r = call.records();
        String driverId = call.param("driverID", "");
        String begin = call.param("begin_time", "");
        String end = call.param("end_time", begin);
        List<JsonObject> bills = r.where("stockOuts", b -> eq(b, "driverId", driverId)
                && (begin.isEmpty() || s(b, "time").compareTo(begin) >= 0)
                && (end.isEmpty() || s(b, "time").substring(0, Math.min(10, s(b, "time").length())).compareTo(end) <= 0));
        bills.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject b : bills) {
            list.add(Json.obj("depot_out_id", s(b, "id"), "depot_out_code", billCode(b),
                    "repertory_name", s(r.byId("stores", s(b, "storeId")), "name"), "create_time", s(b, "time"),
                    "send_staff_name", s(r.byId("users", s(b, "driverId")), "name")));
        }
        JsonObject out = status(1, "");
        out.add("depot_list", list);
        call.json(out);
    }

    /**
     * org_id, depot_out_code: OOInfoBean: status 1, info {depot_out_code, repertory_name, out_remark,
     * create_time} and goods {goods_name, read_num (quantity with its unit)}.
     */
    void depotInfo(Call call) {
        Records r = call.records();
        String code = call.param("depot_out_code", "");
        JsonObject bill = r.first("stockOuts", b -> billCode(b).equals(code));
        if (bill == null) {
            call.json(status(0, "出库单不存在"));
            return;
        }
        JsonObject info = Json.obj("depot_out_code", billCode(bill),
                "repertory_name", s(r.byId("stores", s(bill, "storeId")), "name"),
                "out_remark", s(bill, "remark"), "create_time", s(bill, "time"));
        JsonArray goods = new JsonArray();
        JsonArray lines = arr(bill, "goods");
        if (lines.size() == 0) {
            // a bill without its own lines holds its orders' outgoing goods
            List<JsonObject> orders = new ArrayList<>();
            for (String id : billOrders(bill)) {
                JsonObject o = r.byId("orders", id);
                if (o != null) {
                    orders.add(o);
                }
            }
            lines = new JsonArray();
            for (JsonObject line : outgoing(orders).values()) {
                lines.add(line);
            }
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            goods.add(Json.obj("goods_name", s(g, "name"), "read_num", s(line, "num") + unitName(r, g, s(line, "unitId"))));
        }
        JsonObject out = status(1, "");
        out.add("info", info);
        out.add("goods", goods);
        call.json(out);
    }

    // ---- helpers ----

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * Whether an order is one a driver delivers: a pre-order (type "1"), or, without a type, one
     * served from a warehouse (not from a salesman's car, which he sells from himself).
     */
    static boolean forDriver(Records r, JsonObject order) {
        if (order.has("type")) {
            return "1".equals(s(order, "type"));
        }
        String storeId = s(order, "storeId");
        return storeId.isEmpty() || i(r.byId("stores", storeId), "type", 1) == 1;
    }

    /** The kind of an order: "1" sale, "2" return, "3" exchange. */
    static String kind(JsonObject order) {
        String k = s(order, "kind");
        if (k.equals("return")) {
            return KIND_RETURN;
        }
        if (k.equals("change")) {
            return KIND_CHANGE;
        }
        return KIND_SALE;
    }

    /** The order of that id and kind (any kind when kind is empty), or null. */
    static JsonObject order(Records r, String id, String kind) {
        JsonObject o = r.byId("orders", id);
        if (o == null || (!kind.isEmpty() && !kind(o).equals(kind))) {
            return null;
        }
        return o;
    }

    /** The order's number: its own code, else made from its kind, day and id. */
    static String code(JsonObject order) {
        if (!s(order, "code").isEmpty()) {
            return s(order, "code");
        }
        String prefix = KIND_RETURN.equals(kind(order)) ? "TH" : KIND_CHANGE.equals(kind(order)) ? "HH" : "DD";
        return prefix + day(s(order, "time")) + String.format("%04d", i(order, "id", 0));
    }

    static String billCode(JsonObject bill) {
        return s(bill, "code").isEmpty() ? "CK" + day(s(bill, "time")) + String.format("%04d", i(bill, "id", 0)) : s(bill, "code");
    }

    private static String day(String time) {
        String digits = time.length() >= 10 ? time.substring(0, 10).replace("-", "") : "";
        return digits;
    }

    static List<String> billOrders(JsonObject bill) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(bill, "orderIds")) {
            ids.add(e.getAsString());
        }
        if (!s(bill, "orderId").isEmpty()) {
            ids.add(s(bill, "orderId"));
        }
        return ids;
    }

    /** A bill is done (status 1) once none of its orders is still on the way. */
    static void closeBills(Records r, String orderId) {
        for (JsonObject bill : r.where("stockOuts", b -> billOrders(b).contains(orderId) && i(b, "status", 0) == 0)) {
            boolean open = false;
            for (String id : billOrders(bill)) {
                JsonObject o = r.byId("orders", id);
                open |= o != null && i(o, "status", 0) == ORDER_DISPATCHED;
            }
            if (!open) {
                bill.addProperty("status", 1);
            }
        }
    }

    /** The list rows of the orders of one kind (NotDistributeListBean / NotDeliveryListBean rows). */
    static JsonArray listRows(Records r, List<JsonObject> orders, String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) {
            if (!kind(o).equals(kind)) {
                continue;
            }
            JsonObject shop = r.byId("shops", s(o, "shopId"));
            a.add(Json.obj("order_id", s(o, "id"), "order_code", code(o), "cust_name", s(shop, "name"),
                    "staff_name", s(r.byId("users", s(o, "staffId")), "name"), "create_time", s(o, "time"),
                    "latitude", s(shop, "latitude"), "longitude", s(shop, "longitude")));
        }
        return a;
    }

    /** The values of one key in a JSON array of objects, e.g. [{"orderId":"1"}] -> [1]. */
    static List<String> ids(String json, String key) {
        List<String> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        try {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                String v = s(e.getAsJsonObject(), key);
                if (!v.isEmpty()) {
                    out.add(v);
                }
            }
        } catch (RuntimeException e) {
            // not a list: nothing chosen
        }
        return out;
    }

    /** The orders named in the three id lists, each of its kind. */
    static List<JsonObject> chosen(Records r, String saleJson, String changeJson, String returnJson) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(saleJson, "orderId")) {
            addIfFound(out, order(r, id, KIND_SALE));
        }
        for (String id : ids(changeJson, "changeId")) {
            addIfFound(out, order(r, id, KIND_CHANGE));
        }
        for (String id : ids(returnJson, "returnId")) {
            addIfFound(out, order(r, id, KIND_RETURN));
        }
        return out;
    }

    private static void addIfFound(List<JsonObject> list, JsonObject o) {
        if (o != null && !list.contains(o)) {
            list.add(o);
        }
    }

    /** The goods the orders take out of the warehouse, summed by goods and unit. */
    static Map<String, JsonObject> outgoing(List<JsonObject> orders) {
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            if (KIND_RETURN.equals(kind(o))) {
                continue;
            }
            for (JsonElement e : arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                if (i(line, "in", 0) == 1) {
                    continue;
                }
                String key = s(line, "goodsId") + "/" + s(line, "unitId");
                JsonObject sum = lines.get(key);
                if (sum == null) {
                    sum = Json.obj("goodsId", s(line, "goodsId"), "unitId", s(line, "unitId"), "num", 0);
                    lines.put(key, sum);
                }
                sum.addProperty("num", i(sum, "num", 0) + i(line, "num", 0));
            }
        }
        return lines;
    }

    /** The name of the first goods the warehouse holds too little of, or null when it holds all. */
    static String lacking(Records r, String storeId, Map<String, JsonObject> lines) {
        Map<String, Integer> need = new LinkedHashMap<>();
        for (JsonObject line : lines.values()) {
            need.merge(s(line, "goodsId"), small(r, line), Integer::sum);
        }
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            JsonObject row = r.first("stock", st -> eq(st, "storeId", storeId) && eq(st, "goodsId", e.getKey()));
            if (i(row, "num", 0) < e.getValue()) {
                return s(r.byId("goods", e.getKey()), "name");
            }
        }
        return null;
    }

    /** A line's quantity in the goods' smallest unit (num times the unit's factor). */
    static int small(Records r, JsonObject line) {
        JsonObject unit = unit(r.byId("goods", s(line, "goodsId")), s(line, "unitId"));
        return i(line, "num", 0) * Math.max(1, i(unit, "factor", 1));
    }

    static JsonObject unit(JsonObject goods, String unitRowId) {
        for (JsonElement e : arr(goods, "units")) {
            if (eq(e.getAsJsonObject(), "id", unitRowId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String unitName(Records r, JsonObject goods, String unitRowId) {
        return s(r.byId("units", s(unit(goods, unitRowId), "unitId")), "name");
    }

    /** Adds (or, negative, takes) smallest units of a goods to a warehouse's stock. */
    static void addStock(Records r, String storeId, String goodsId, int num) {
        if (num == 0 || storeId.isEmpty()) {
            return;
        }
        JsonObject row = r.first("stock", st -> eq(st, "storeId", storeId) && eq(st, "goodsId", goodsId));
        if (row == null) {
            r.insert("stock", Json.obj("storeId", storeId, "goodsId", goodsId, "num", num));
        } else {
            row.addProperty("num", i(row, "num", 0) + num);
        }
    }

    /** The money of an order: its total after any discount, else the lines' totals (on an exchange, out minus in). */
    static double total(JsonObject order) {
        return order.has("total") ? d(order, "total", 0) : linesTotal(order);
    }

    static double linesTotal(JsonObject order) {
        double sum = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject line = e.getAsJsonObject();
            double v = d(line, "price", 0) * d(line, "num", 0);
            sum += i(line, "in", 0) == 1 ? -v : v;
        }
        return sum;
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
