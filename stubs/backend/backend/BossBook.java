/*
 * Part of the stand-in for the company's PHP server: the boss's books, the figures the boss screens
 * show, worked out from the records whenever asked (nothing is stored twice):
 *   orders   {companyId, shopId, staffId, time, goods:[{goodsId, unitId, num, price}], paid?, code?, remark?}
 *            total = sum of num * price; paid (what was taken when the order was made) defaults to
 *            the total; cost = sum of num * the unit's basePrice; profit = total - cost; goods sold at
 *            price 0 are promotion goods (促销), their cost is the promotion fee.
 *   returns  {companyId, shopId, staffId, time, goods:[...]}: goods taken back, valued as orders.
 *   qings    {companyId, orderId, shopId, staffId, money, time}: arrears paid later (清欠).
 *   displays {companyId, shopId, staffId, name, start, end, money, paid, content, remark}: paid
 *            displays (陈列), money agreed, paid so far.
 *   yucun    {companyId, shopId, staffId, name, money, time}: pre-deposits (预存款) taken from shops.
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

    public List<JsonObject> orders(String from, String to) {
        return r.where("orders", o -> eq(o, "companyId", companyId) && in(s(o, "time"), from, to));
    }

    public List<JsonObject> returns(String from, String to) {
        return r.where("returns", o -> eq(o, "companyId", companyId) && in(s(o, "time"), from, to));
    }

    public List<JsonObject> qings(String from, String to) {
        return r.where("qings", o -> eq(o, "companyId", companyId) && in(s(o, "time"), from, to));
    }

    public List<JsonObject> displays() {
        return r.where("displays", o -> eq(o, "companyId", companyId));
    }

    public List<JsonObject> yucun(String from, String to) {
        return r.where("yucun", o -> eq(o, "companyId", companyId) && in(s(o, "time"), from, to));
    }

    public List<JsonObject> salesmen() {
        return r.where("users", u -> eq(u, "companyId", companyId) && Records.i(u, "role", 0) == 3);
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
        if (order.has("total")) {
            return d(order, "total", 0);
        }
        double t = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            t += d(g, "num", 0) * d(g, "price", 0);
        }
        return t;
    }

    public static double paid(JsonObject order) {
        return order.has("paid") ? d(order, "paid", 0) : total(order);
    }

    /** Paid back later on this order. */
    public double qinged(JsonObject order) {
        double t = 0;
        for (JsonObject q : r.where("qings", q -> eq(q, "orderId", s(order, "id")))) {
            t += d(q, "money", 0);
        }
        return t;
    }

    /** Still owed on the order now. */
    public double owed(JsonObject order) {
        return Math.max(0, total(order) - paid(order) - qinged(order));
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

    /** Cost of the goods given away (sold at price 0). */
    public double promotion(JsonObject order) {
        double t = 0;
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (d(g, "price", 0) == 0) {
                t += d(g, "num", 0) * d(unit(s(g, "unitId")), "basePrice", 0);
            }
        }
        return t;
    }

    public static String code(JsonObject order) {
        String c = s(order, "code");
        return c.isEmpty() ? "DD" + s(order, "id") : c;
    }

    // ---- sums over a period ----

    public double sales(String from, String to) {
        double t = 0;
        for (JsonObject o : orders(from, to)) {
            t += total(o);
        }
        return t;
    }

    /** Money taken in the period: paid on its orders, arrears paid back and pre-deposits. */
    public double received(String from, String to) {
        double t = 0;
        for (JsonObject o : orders(from, to)) {
            t += paid(o);
        }
        for (JsonObject q : qings(from, to)) {
            t += d(q, "money", 0);
        }
        for (JsonObject y : yucun(from, to)) {
            t += d(y, "money", 0);
        }
        return t;
    }

    /** Credit given in the period: the unpaid part of its orders when they were made. */
    public double credit(String from, String to) {
        double t = 0;
        for (JsonObject o : orders(from, to)) {
            t += Math.max(0, total(o) - paid(o));
        }
        return t;
    }

    public double returned(String from, String to) {
        double t = 0;
        for (JsonObject o : returns(from, to)) {
            t += total(o);
        }
        return t;
    }

    public double qinged(String from, String to) {
        double t = 0;
        for (JsonObject q : qings(from, to)) {
            t += d(q, "money", 0);
        }
        return t;
    }

    public double profit(String from, String to) {
        double t = 0;
        for (JsonObject o : orders(from, to)) {
            t += profit(o);
        }
        for (JsonObject o : returns(from, to)) {
            t -= profit(o);
        }
        return t;
    }

    public double promotion(String from, String to) {
        double t = 0;
        for (JsonObject o : orders(from, to)) {
            t += promotion(o);
        }
        return t;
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
        double t = 0;
        for (JsonObject y : yucun(from, to)) {
            t += d(y, "money", 0);
        }
        return t;
    }

    /** Everything still owed on all orders. */
    public double owedNow() {
        double t = 0;
        for (JsonObject o : orders(null, null)) {
            t += owed(o);
        }
        return t;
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
