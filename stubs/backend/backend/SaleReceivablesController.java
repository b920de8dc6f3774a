/*
 * Stand-in for the company server's receivables (赊欠) actions of the salesman: his owed orders
 * (CarSalesOrder/getCreditorsListS), one owed order with its goods (CarSalesOrder/getCreditorsDetail), money collected from a shop (CollectMoney/
 * addCollectMoney: it pays the shop's oldest debts first) and his orders owed for too long
 * (SheQianAlarm/order_list, the same rule as SheQianAlarm/order_num).
 *
 * Records: orders (see PublicOrderController), arrears and repays (paid as SaleFiguresController.pay
 * does for OrderCommon/submitQian), collectMoney {companyId, staffId, shopId, money, remark, time}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleReceivablesController {

    private SaleReceivablesController() {
    }

    static void register(Router router) {
        router.register(new CarSales());
        router.register(new Collect());
        router.register(new Alarm());
    }

    /** CarSalesOrder (index.php/mobile/CarSalesOrder/getCreditorsListS, getCreditorsDetail). */
    static final class CarSales extends Controller {
        static final int PAGE = 20;

        CarSales() {
            super("CarSalesOrder");
            on("getCreditorsListS", this::list);
            on("getCreditorsDetail", this::detail);
        }

        /**
         * userId, page, time (a day; none: any day): SaleMonthSheqianFragment.Bean: code 200, qiankuanSum
         * and list, his orders still owed {order_code, create_time, cust_name, order_total_money,
         * qiankuan, order_type, yu_status}, newest first, PAGE a page; code 0 for an empty page.
         */
        void list(Call call) {
            Records r = call.records();
            String time = call.param("time", "");
            List<JsonObject> orders = SaleFiguresController.orders(r, null, call.param("userId", ""), null);
            orders.removeIf(o -> SaleFiguresController.owed(r, o) <= 0.001 || BossBook.cancelled(o)
                    || !time.isEmpty() && !SaleFiguresController.inDays(s(o, "time"), time, ""));
            double sum = 0;
            for (JsonObject o : orders) {
                sum += SaleFiguresController.owed(r, o);
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : BossBook.page(orders, call.intParam("page", 1), PAGE)) {
                list.add(Json.obj("order_code", SaleFiguresController.code(o), "create_time", s(o, "time"),
                        "cust_name", s(r.byId("shops", s(o, "shopId")), "name"),
                        "order_total_money", StockBook.money(SaleFiguresController.total(o)),
                        "qiankuan", StockBook.money(SaleFiguresController.owed(r, o)),
                        "order_type", SaleFiguresController.type(o), "yu_status", SaleFiguresController.yuStatus(o)));
            }
            call.json(Json.obj("code", list.size() == 0 ? 0 : 200, "info", list.size() == 0 ? "暂无数据" : "",
                    "qiankuanSum", StockBook.money(sum), "list", list));
        }

        /**
         * companyId, order_code: SheqianDetailActivity.ProResp: error -1 and data {orderId, orderTime,
         * shopName, shopAddr, total, qiankuan (still owed), remark, pro [{id, name, num, unit, price,
         * modeId}]}.
         */
        void detail(Call call) {
            Records r = call.records();
            JsonObject order = SaleFiguresController.byCode(r, call.param("order_code"));
            if (order == null || !eq(order, "companyId", call.param("companyId", s(order, "companyId")))) {
                call.fail("订单不存在");
                return;
            }
            JsonObject shop = r.byId("shops", s(order, "shopId"));
            JsonArray pros = new JsonArray();
            for (JsonElement e : Records.arr(order, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                pros.add(Json.obj("id", s(l, "goodsId"), "name", s(g, "name"), "num", String.valueOf(i(l, "num", 0)),
                        "unit", StockBook.unitName(r, g, s(l, "unitId")), "price", StockBook.money(d(l, "price", 0)),
                        "modeId", "0".equals(s(l, "cuxiao")) ? "2" : "1"));
            }
            JsonObject data = Json.obj("orderId", SaleFiguresController.code(order), "orderTime", s(order, "time"),
                    "shopName", s(shop, "name"), "shopAddr", s(shop, "address"),
                    "total", StockBook.money(SaleFiguresController.total(order)),
                    "qiankuan", StockBook.money(SaleFiguresController.owed(r, order)), "remark", s(order, "remark"), "pro", pros);
            call.ok("", Json.obj("data", data));
        }
    }

    /** CollectMoney (index.php/mobile/CollectMoney/addCollectMoney). */
    static final class Collect extends Controller {
        Collect() {
            super("CollectMoney");
            on("addCollectMoney", this::add);
        }

        /**
         * userId, companyId, shopId, collTotalMoney, remark: the money is recorded as collected and pays
         * the shop's owed orders, oldest first; more than the shop owes is refused. BaseResp.
         */
        void add(Call call) {
            Records r = call.records();
            String companyId = call.param("companyId", "");
            JsonObject shop = r.byId("shops", call.param("shopId"));
            double money = call.doubleParam("collTotalMoney", Double.NaN);
            if (shop == null || !eq(shop, "companyId", companyId)) {
                call.fail("客户不存在");
                return;
            }
            if (Double.isNaN(money) || money <= 0) {
                call.fail("请输入正确的收款金额");
                return;
            }
            List<JsonObject> owing = SaleFiguresController.orders(r, companyId, null, s(shop, "id"));
            owing.removeIf(o -> SaleFiguresController.owed(r, o) <= 0.001 || BossBook.cancelled(o));
            owing.sort(Comparator.comparing((JsonObject o) -> s(o, "time")));
            double owed = 0;
            for (JsonObject o : owing) {
                owed += SaleFiguresController.owed(r, o);
            }
            if (money > owed + 0.001) {
                call.fail("收款金额不能大于欠款金额" + StockBook.money(owed));
                return;
            }
            String staffId = call.param("userId", "");
            r.insert("collectMoney", Json.obj("companyId", companyId, "staffId", staffId, "shopId", s(shop, "id"),
                    "money", SaleBook.money(money), "remark", call.param("remark", ""), "time", Records.now()));
            double rest = money;
            for (JsonObject o : owing) {
                if (rest <= 0.001) {
                    break;
                }
                double part = Math.min(rest, SaleFiguresController.owed(r, o));
                SaleFiguresController.pay(r, o, SaleBook.money(part), staffId, "收款 " + call.param("remark", ""), "");
                rest -= part;
            }
            call.ok("提交收款成功");
        }
    }

    /** SheQianAlarm (index.php/mobile/SheQianAlarm/order_list). */
    static final class Alarm extends Controller {
        Alarm() {
            super("SheQianAlarm");
            on("order_list", this::list);
        }

        /**
         * org, uid: SheqianYujingListActivity.YujingBean: success 1 and alarm_list, his orders owed for
         * more than SheQianAlarmController.DAYS days {order_id (code), cust_id, cust_name, cust_address,
         * create_time, order_qian_money, qian_days, order_type, yu_status}, the oldest first.
         */
        void list(Call call) {
            Records r = call.records();
            List<JsonObject> orders = SaleFiguresController.orders(r, call.param("org"), call.param("uid", ""), null);
            orders.sort(Comparator.comparing((JsonObject o) -> s(o, "time")));
            JsonArray list = new JsonArray();
            for (JsonObject o : orders) {
                double owed = SaleFiguresController.owed(r, o);
                int days = Records.daysSince(s(o, "time"));
                if (owed > 0.001 && days > SheQianAlarmController.DAYS && !BossBook.cancelled(o)) {
                    JsonObject shop = r.byId("shops", s(o, "shopId"));
                    list.add(Json.obj("order_id", SaleFiguresController.code(o), "cust_id", s(o, "shopId"),
                            "cust_name", s(shop, "name"), "cust_address", s(shop, "address"), "create_time", s(o, "time"),
                            "order_qian_money", StockBook.money(owed), "qian_days", String.valueOf(days),
                            "order_type", SaleFiguresController.type(o), "yu_status", SaleFiguresController.yuStatus(o)));
                }
            }
            call.json(Json.obj("success", 1, "alarm_list", list));
        }
    }
}
