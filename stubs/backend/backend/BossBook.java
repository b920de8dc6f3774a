/*
 * Part of the stand-in for the company's PHP server: the boss's books, the figures the boss screens
 * show, worked out from the records whenever asked (nothing is stored twice). The records are those
 * the salesman's and driver's controllers keep (see SaleFiguresController and DriverController):
 *   orders   {companyId, shopId, staffId, status (4 cancelled), time, kind ("return": goods
 *            taken back, else a sale or exchange), total?, real_money (taken when sold),
 *            driver_money (taken by the driver), code?, remark?, goods:[{goodsId, unitId, num,
 *            price, cuxiao ("0": promotion goods, not charged)}]}
 *            total, money taken and what is still owed as SaleFiguresController reckons them;
 *            cost = lines' num * the unit's basePrice; profit = total - cost; promotion fee =
 *            cost of the promotion lines.
 *   arrears  {companyId, shopId, orderId, money, time, status}: what an order still owes (赊欠),
 *            shrinking as it is paid back (status 1 at 0);
 *   repays   {orderId, shopId, staffId, price, time}: money paid back on an order later (清欠).
 *   displays {companyId, shopId, staffId, name, start, end, money, paid, content, remark}: paid
 *            displays (陈列), money agreed, paid so far.
 *   deposits {companyId, shopId, staffId, name, hdMoney (agreed), owing (still to collect), time}:
 *            pre-deposits (预存款), taken as what was collected on them.
 * A period is [from, to] as "yyyy-MM-dd" (either end may be empty: open); times compare as text.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossBook {

    private final Records r;
    private final String companyId;

    public BossBook(Records r, String companyId) {
        this.r = r;
        this.companyId = companyId == null ? "" : companyId;
    }

    // ---- periods ----

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** First day of this month. */
    public static String monthStart() {
        return today().substring(0, 8) + "01";
    }

    /** Whether a "yyyy-MM-dd[ ...]" time lies in [from, to] (days, ends included; empty end: open). */
    public static boolean in(String time, String from, String to) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String day = time.substring(0, 10);
        return (from == null || from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                && (to == null || to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
    }

    // ---- rows ----

    static boolean isReturn(JsonObject o) {
        return "return".equals(s(o, "kind"));
    }

    static boolean cancelled(JsonObject o) {
        return Records.i(o, "status", 0) == DriverController.ORDER_CANCELLED;
    }

    /** Sales (and exchanges) made in the period, cancelled ones left out. */
    public List<JsonObject> orders(String from, String to) {
        return r.where("orders", o -> eq(o, "companyId", companyId) && !isReturn(o) && !cancelled(o)
                && in(s(o, "time"), from, to));
    }

    /** Returns (goods taken back) made in the period. */
    public List<JsonObject> returns(String from, String to) {
        return r.where("orders", o -> eq(o, "companyId", companyId) && isReturn(o) && !cancelled(o)
                && in(s(o, "time"), from, to));
    }

    /** Money paid back on the company's orders in the period (清欠): repays rows, amount "price". */
    public List<JsonObject> qings(String from, String to) {
        return r.where("repays", p -> eq(r.byId("orders", s(p, "orderId")), "companyId", companyId)
                && in(s(p, "time"), from, to));
    }

    public static double qingMoney(JsonObject repay) {
        return d(repay, "price", 0);
    }

    /** Who took a paying back: its staffId, else the order's salesman. */
    public String staffOf(JsonObject repay) {
        String id = s(repay, "staffId");
        return id.isEmpty() ? s(r.byId("orders", s(repay, "orderId")), "staffId") : id;
    }

    /** The debt the order ran up: what it still owes and what was paid back on it. */
    public double debt(JsonObject order) {
        return owed(order) + qinged(order);
    }

    public List<JsonObject> displays() {
        return r.where("displays", o -> eq(o, "companyId", companyId));
    }

    public List<JsonObject> yucun(String from, String to) {
        return r.where("deposits", o -> eq(o, "companyId", companyId)
                && in(s(o, "time").isEmpty() ? s(o, "starttime") : s(o, "time"), from, to));
    }

    public static double deposit(JsonObject d) {
        return SalePredepositController.collected(d);
    }

    /** The company's salesmen whose accounts are open. */
    public List<JsonObject> salesmen() {
        return r.where("users", u -> eq(u, "companyId", companyId) && Records.i(u, "role", 0) == 3
                && Records.i(u, "enabled", 1) == 1);
    }

    // ---- one order ----

    /** The goods unit (of goods.units) with this id, or null. */
    public JsonObject unit(String unitId) {
        for (JsonObject g : r.all("goods")) {
            for (JsonElement e : arr(g, "units")) {
                if (eq(e.getAsJsonObject(), "id", unitId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public static double total(JsonObject order) {
        return SaleFiguresController.total(order);
    }

    /**
     * Taken when the order was made (salesman) or delivered (driver); none for goods taken out of a
     * pre-deposit (order_type 4): their money came in with the deposit.
     */
    public static double paid(JsonObject order) {
        return "4".equals(s(order, "order_type")) ? 0 : SaleFiguresController.real(order);
    }

    /** Paid back later on this order. */
    public double qinged(JsonObject order) {
        double t = 0;
        for (JsonObject p : r.where("repays", p -> eq(p, "orderId", s(order, "id")))) {
            t += qingMoney(p);
        }
        return t;
    }

    /** Still owed on the order now. */
    public double owed(JsonObject order) {
        return SaleFiguresController.owed(r, order);
    }

    /** What the goods cost the company (their units' base prices). */
    public double cost(JsonObject order) {
        double t = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject u = unit(s(g, "unitId"));
            t += d(g, "num", 0) * d(u, "basePrice", 0);
        }
        return t;
    }

    public double profit(JsonObject order) {
        return total(order) - cost(order);
    }

    /** Cost of the promotion goods given with the order (lines with cuxiao "0"). */
    public double promotion(JsonObject order) {
        double t = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if ("0".equals(s(g, "cuxiao"))) {
                t += d(g, "num", 0) * d(unit(s(g, "unitId")), "basePrice", 0);
            }
        }
        return t;
    }

    /** The order's number, as the salesman's and driver's screens show it. */
    public static String code(JsonObject order) {
        return SaleFiguresController.code(order);
    }

    // ---- sums over a period ----

    public double sales(String from, String to) {
        return sum(orders(from, to), BossBook::total);
    }

    /** The sum of one figure over some records. */
    private static double sum(List<JsonObject> rows, ToDoubleFunction<JsonObject> figure) {
        double t = 0;
        for (JsonObject row : rows) {
            t += figure.applyAsDouble(row);
        }
        return t;
    }

    /** Money taken in the period: paid on its orders, arrears paid back and pre-deposits. */
    public double received(String from, String to) {
        return sum(orders(from, to), BossBook::paid)
                + sum(qings(from, to), BossBook::qingMoney)
                + sum(yucun(from, to), BossBook::deposit);
    }

    /** Credit given in the period: the debts its orders ran up. */
    public double credit(String from, String to) {
        return sum(orders(from, to), this::debt);
    }

    public double returned(String from, String to) {
        return sum(returns(from, to), BossBook::total);
    }

    public double qinged(String from, String to) {
        return sum(qings(from, to), BossBook::qingMoney);
    }

    public double profit(String from, String to) {
        return sum(orders(from, to), this::profit) - sum(returns(from, to), this::profit);
    }

    public double promotion(String from, String to) {
        return sum(orders(from, to), this::promotion);
    }

    /** Display money paid for displays running in the period. */
    public double displayFees(String from, String to) {
        double t = 0;
        for (JsonObject dsp : displays()) {
            if (overlaps(s(dsp, "start"), s(dsp, "end"), from, to)) {
                t += d(dsp, "paid", 0);
            }
        }
        return t;
    }

    public double deposits(String from, String to) {
        return sum(yucun(from, to), BossBook::deposit);
    }

    /** Everything the company's shops still owe. */
    public double owedNow() {
        return sum(orders(null, null), this::owed);
    }

    public static boolean overlaps(String start, String end, String from, String to) {
        boolean startsBeforeEnd = to == null || to.length() < 10 || start.length() < 10 || start.substring(0, 10).compareTo(to.substring(0, 10)) <= 0;
        boolean endsAfterStart = from == null || from.length() < 10 || end.length() < 10 || end.substring(0, 10).compareTo(from.substring(0, 10)) >= 0;
        return startsBeforeEnd && endsAfterStart;
    }

    // ---- names ----

    public String staffName(String staffId) {
        return s(r.byId("users", staffId), "name");
    }

    public String shopName(String shopId) {
        return s(r.byId("shops", shopId), "name");
    }

    public String goodsName(String goodsId) {
        return s(r.byId("goods", goodsId), "name");
    }

    public JsonObject goodsOfUnit(String unitId) {
        for (JsonObject g : r.all("goods")) {
            for (JsonElement e : arr(g, "units")) {
                if (eq(e.getAsJsonObject(), "id", unitId)) {
                    return g;
                }
            }
        }
        return null;
    }

    public String unitName(String unitId) {
        return s(r.byId("units", s(unit(unitId), "unitId")), "name");
    }

    /** Money as the app shows it: two decimals. */
    public static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number without a needless ".0" (2 -> "2", 2.5 -> "2.5"). */
    public static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    public static <T> List<T> page(List<T> all, int page, int size) {
        List<T> out = new ArrayList<>();
        int p = Math.max(1, page);
        for (int k = (p - 1) * size; k < Math.min(all.size(), p * size); k++) {
            out.add(all.get(k));
        }
        return out;
    }
}
