/*
 * Stand-in for the company server's Financial controller (index.php/mobile/Financial/...): the boss's
 * money figures for a period (the finance screen): the overview (gaikuang), sales per salesman
 * (xiaoshou), orders still owed on (qiankuan), display costs (chenlie), pre-deposits per salesman
 * (yucunkuan), profit month by month against last year (yuedulirun) and one brand's goods with their
 * profit (lirunpmxx).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.BossGraphController.day;
import static backend.BossGraphController.monthEnd;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class FinancialController extends Controller {

    public FinancialController() {
        super("Financial");
        on("gaikuang", this::overview);
        on("xiaoshou", this::salesByStaff);
        on("qiankuan", this::owedOrders);
        on("chenlie", this::displayCosts);
        on("yucunkuan", this::depositsByStaff);
        on("yuedulirun", this::monthlyProfit);
        on("lirunpmxx", this::brandGoodsProfit);
    }

    /** [from, to] from start_time/end_time (or starttime/endtime). */
    static String[] period(Call call) {
        String from = day(call.param("start_time", call.param("starttime", "")));
        String to = day(call.param("end_time", call.param("endtime", "")));
        return new String[]{from, to};
    }

    /**
     * org_parent_id, start_time, end_time: {xiaoshou (sales), cuxiao (promotion goods), chenlie
     * (display money paid), tuihuo (returns), qiankuan (credit given), yucunkuan (pre-deposits),
     * shouyi (profit)} as numbers.
     */
    void overview(Call call) {
        BossBook b = new BossBook(call.records(), call.param("org_parent_id", ""));
        String[] p = period(call);
        JsonObject o = new JsonObject();
        o.addProperty("xiaoshou", round(b.sales(p[0], p[1])));
        o.addProperty("cuxiao", round(b.promotion(p[0], p[1])));
        o.addProperty("chenlie", round(b.displayFees(p[0], p[1])));
        o.addProperty("tuihuo", round(b.returned(p[0], p[1])));
        o.addProperty("qiankuan", round(b.credit(p[0], p[1])));
        o.addProperty("yucunkuan", round(b.deposits(p[0], p[1])));
        o.addProperty("shouyi", round(b.profit(p[0], p[1])));
        call.json(o);
    }

    static double round(double v) {
        return Double.parseDouble(money(v));
    }

    /** pid, start_time, end_time: one row a salesman with orders: count, sales, paid, owed. */
    void salesByStaff(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String[] p = period(call);
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : b.orders(p[0], p[1])) {
            double[] v = m.computeIfAbsent(s(o, "staffId"), k -> new double[4]);
            v[0]++;
            v[1] += BossBook.total(o);
            v[2] += BossBook.total(o) - b.owed(o);
            v[3] += b.owed(o);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            double[] v = e.getValue();
            a.add(Json.obj("staff_id", e.getKey(), "staff_name", b.staffName(e.getKey()),
                    "ordernumber", BossBook.num(v[0]), "allmoney", money(v[1]), "paymoney", money(v[2]),
                    "qianmoney", money(v[3])));
        }
        call.json(a);
    }

    /** pid, start_time, end_time: the period's orders still owed on, oldest first. */
    void owedOrders(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String[] p = period(call);
        List<JsonObject> orders = b.orders(p[0], p[1]);
        orders.sort((x, y) -> s(x, "time").compareTo(s(y, "time")));
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) {
            if (b.owed(o) > 0) {
                a.add(BossAlarmController.sheqianRow(b, o));
            }
        }
        call.json(a);
    }

    /**
     * pid, starttime, endtime, cust_id?: displays running in the period: allprice (agreed),
     * realMoney (paid), data: the goods agreed to be given for them ({goods_id, goods_name,
     * goods_spec, smallNum, jiage (at the unit's price)}) from the displays' instalments
     * (cash [{goods [{goods_id, cv_id, num}]}], as PayDisplay/AddDisplay keeps them).
     */
    void displayCosts(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("pid", ""));
        String[] p = period(call);
        String shopId = call.param("cust_id", "");
        double all = 0;
        double paid = 0;
        Map<String, double[]> goods = new LinkedHashMap<>();
        for (JsonObject dsp : b.displays()) {
            if (!BossBook.overlaps(s(dsp, "start"), s(dsp, "end"), p[0], p[1]) || (!shopId.isEmpty() && !eq(dsp, "shopId", shopId))) {
                continue;
            }
            all += d(dsp, "money", 0);
            paid += d(dsp, "paid", 0);
            for (JsonElement c : arr(dsp, "cash")) {
                for (JsonElement e : arr(c.getAsJsonObject(), "goods")) {
                    JsonObject g = e.getAsJsonObject();
                    double[] v = goods.computeIfAbsent(s(g, "goods_id"), k -> new double[2]);
                    v[0] += d(g, "num", 0);
                    v[1] += d(g, "num", 0) * d(b.unit(s(g, "cv_id")), "price", 0);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, double[]> e : goods.entrySet()) {
            JsonObject g = r.byId("goods", e.getKey());
            data.add(Json.obj("goods_id", e.getKey(), "goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "smallNum", BossBook.num(e.getValue()[0]), "jiage", money(e.getValue()[1])));
        }
        JsonObject o = Json.obj("allprice", money(all), "realMoney", money(paid));
        o.add("data", data);
        call.json(o);
    }

    /** pid, start_time, end_time: pre-deposits taken per salesman: [{uid, staff_name, realPrice}]. */
    void depositsByStaff(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String[] p = period(call);
        Map<String, Double> m = new LinkedHashMap<>();
        for (JsonObject y : b.yucun(p[0], p[1])) {
            m.merge(s(y, "staffId"), BossBook.deposit(y), Double::sum);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Double> e : m.entrySet()) {
            a.add(Json.obj("uid", e.getKey(), "staff_name", b.staffName(e.getKey()), "realPrice", money(e.getValue())));
        }
        call.json(a);
    }

    /** org_parent_id: {code 200, list: 12 months of this year: {maolinew (profit), maoliold (same month last year)}}. */
    void monthlyProfit(Call call) {
        BossBook b = new BossBook(call.records(), call.param("org_parent_id", ""));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JsonArray list = new JsonArray();
        for (int mo = 1; mo <= 12; mo++) {
            String now = String.format("%04d-%02d", year, mo);
            String before = String.format("%04d-%02d", year - 1, mo);
            list.add(Json.obj("maolinew", (int) Math.round(b.profit(now + "-01", monthEnd(now))),
                    "maoliold", (int) Math.round(b.profit(before + "-01", monthEnd(before)))));
        }
        JsonObject o = Json.obj("code", 200, "msg", "");
        o.add("list", list);
        call.json(o);
    }

    /**
     * org_parent_id, brand_id, start_time, end_time: {code 200, list: {goods: one row a goods and
     * unit of the brand sold: good_name, unit_name, singleprice (average), num, totalmoney, maoli}}, reckoned
     * as the brand ranking (lirunpm) reckons them: promotion lines not charged.
     */
    void brandGoodsProfit(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = period(call);
        String brandId = call.param("brand_id", "");
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : b.orders(p[0], p[1])) {
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!eq(r.byId("goods", s(g, "goodsId")), "brandId", brandId)) {
                    continue;
                }
                double[] v = m.computeIfAbsent(s(g, "unitId"), k -> new double[3]);
                v[0] += d(g, "num", 0);
                v[1] += BossReports.money(g);
                v[2] += BossReports.cost(b, g);
            }
        }
        JsonArray goods = new JsonArray();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            double[] v = e.getValue();
            goods.add(Json.obj("good_name", s(b.goodsOfUnit(e.getKey()), "name"), "unit_name", b.unitName(e.getKey()),
                    "singleprice", money(v[0] == 0 ? 0 : v[1] / v[0]), "num", BossBook.num(v[0]),
                    "totalmoney", money(v[1]), "maoli", money(v[1] - v[2])));
        }
        JsonObject list = new JsonObject();
        list.add("goods", goods);
        JsonObject o = Json.obj("code", 200, "msg", "");
        o.add("list", list);
        call.json(o);
    }
}
