/*
 * Stand-in for the company server's BossGraph controller (index.php/mobile/BossGraph/...): the boss's
 * reports. Weeks and months to pick from (getweek, getmonth), one period's report against the
 * period before (bossView), the sales trend (salesStatus), sales by brand, goods and shop
 * (salesListByBrand, salesListByGoods, salesListByshops), the brand and goods pickers
 * (goodsBrankList, goodsinfoList) and the shops that bought one goods (goodsShopdate).
 * Week and month periods travel as "yyyyMMdd-yyyyMMdd"; days elsewhere as "yyyy-MM-dd".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossGraphController extends Controller {

    /** Periods in the "recent" lists (number 1); "all" (number 2) goes back ALL periods. */
    static final int RECENT = 6;
    static final int ALL_WEEKS = 52;
    static final int ALL_MONTHS = 24;
    /** Rows a page of the by-brand / by-goods lists holds. */
    static final int PAGE = 20;
    /** Bars in a report graph. */
    static final int TOP = 5;

    public BossGraphController() {
        super("BossGraph");
        on("getweek", this::weeks);
        on("getmonth", this::months);
        on("bossView", this::bossView);
        on("salesStatus", this::salesStatus);
        on("salesListByBrand", this::byBrand);
        on("salesListByGoods", this::byGoods);
        on("salesListByshops", this::byShops);
        on("goodsBrankList", this::brandList);
        on("goodsinfoList", this::goodsList);
        on("goodsShopdate", this::goodsShops);
    }

    static JsonObject answer(Object data) {
        JsonObject o = Json.obj("status", true, "code", 200, "msg", "");
        o.add("data", Json.tree(data));
        return o;
    }

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    static final SimpleDateFormat COMPACT = new SimpleDateFormat("yyyyMMdd");

    /** "yyyyMMdd", "yyyy-MM-dd" or "yyyy-MM" (its first day) as "yyyy-MM-dd"; "" when unreadable. */
    static String day(String v) {
        if (v == null) {
            return "";
        }
        String t = v.trim();
        try {
            if (t.matches("\\d{8}")) {
                return DAY.format(COMPACT.parse(t));
            }
            if (t.matches("\\d{4}-\\d{2}")) {
                return t + "-01";
            }
            if (t.length() >= 10) {
                return DAY.format(DAY.parse(t.substring(0, 10)));
            }
        } catch (ParseException ignored) {
            // unreadable: open end
        }
        return "";
    }

    /** The last day of the "yyyy-MM" month. */
    static String monthEnd(String month) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(DAY.parse(month + "-01"));
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            return DAY.format(c.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    static String shift(String day, int field, int amount) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(DAY.parse(day));
            c.add(field, amount);
            return DAY.format(c.getTime());
        } catch (ParseException e) {
            return day;
        }
    }

    /** Percentage change from before to now, two decimals ("-12.50"); 0 when before is 0. */
    static String change(double now, double before) {
        return before == 0 ? "0.00" : money((now - before) * 100 / Math.abs(before));
    }

    // ---- periods ----

    /** number 1: the last 6 weeks (Monday to Sunday), number 2: the last 52; newest first. */
    void weeks(Call call) {
        int n = "2".equals(call.param("number", "1")) ? ALL_WEEKS : RECENT;
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        JsonArray txt = new JsonArray();
        JsonArray time = new JsonArray();
        SimpleDateFormat md = new SimpleDateFormat("MM.dd");
        for (int k = 0; k < n; k++) {
            Date start = c.getTime();
            Calendar e = (Calendar) c.clone();
            e.add(Calendar.DAY_OF_MONTH, 6);
            txt.add(new SimpleDateFormat("yyyy").format(start) + "年第" + c.get(Calendar.WEEK_OF_YEAR) + "周 ("
                    + md.format(start) + "-" + md.format(e.getTime()) + ")");
            time.add(COMPACT.format(start) + "-" + COMPACT.format(e.getTime()));
            c.add(Calendar.DAY_OF_MONTH, -7);
        }
        JsonObject data = new JsonObject();
        data.add("txt", txt);
        data.add("time", time);
        call.json(answer(data));
    }

    /** number 1: the last 6 months, number 2: the last 24; newest first. */
    void months(Call call) {
        int n = "2".equals(call.param("number", "1")) ? ALL_MONTHS : RECENT;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        JsonArray txt = new JsonArray();
        JsonArray time = new JsonArray();
        for (int k = 0; k < n; k++) {
            Calendar e = (Calendar) c.clone();
            e.set(Calendar.DAY_OF_MONTH, e.getActualMaximum(Calendar.DAY_OF_MONTH));
            txt.add(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
            time.add(COMPACT.format(c.getTime()) + "-" + COMPACT.format(e.getTime()));
            c.add(Calendar.MONTH, -1);
        }
        JsonObject data = new JsonObject();
        data.add("txt", txt);
        data.add("time", time);
        call.json(answer(data));
    }

    // ---- report ----

    /** Visits by the company's salesmen in the period. */
    static int visits(Records r, String companyId, String from, String to) {
        int n = 0;
        for (JsonObject v : r.where("visits", v -> BossBook.in(s(v, "time"), from, to))) {
            if (eq(r.byId("shops", s(v, "shopId")), "companyId", companyId)) {
                n++;
            }
        }
        return n;
    }

    static Set<String> orderingShops(BossBook b, String from, String to) {
        Set<String> shops = new HashSet<>();
        for (JsonObject o : b.orders(from, to)) {
            shops.add(s(o, "shopId"));
        }
        return shops;
    }

    /** Value of the company's warehouse stock at base prices (of the smallest unit). */
    static double stockValue(Records r, String companyId) {
        double t = 0;
        for (JsonObject st : r.all("stock")) {
            JsonObject store = r.byId("stores", s(st, "storeId"));
            if (!eq(store, "companyId", companyId)) {
                continue;
            }
            JsonObject g = r.byId("goods", s(st, "goodsId"));
            JsonArray units = arr(g, "units");
            if (units.size() > 0) {
                JsonObject small = units.get(units.size() - 1).getAsJsonObject();
                t += d(st, "num", 0) * d(small, "basePrice", 0);
            }
        }
        return t;
    }

    /** A bar graph of the TOP entries by value: {x: values, y: "1".."n", txt: "name  value"}. */
    static JsonObject graph(Map<String, Double> values) {
        List<Map.Entry<String, Double>> entries = new ArrayList<>(values.entrySet());
        entries.sort((p, q) -> Double.compare(q.getValue(), p.getValue()));
        JsonArray x = new JsonArray();
        JsonArray y = new JsonArray();
        JsonArray txt = new JsonArray();
        for (int k = 0; k < Math.min(TOP, entries.size()); k++) {
            x.add(Double.parseDouble(money(entries.get(k).getValue())));
            y.add(String.valueOf(k + 1));
            txt.add((k + 1) + "." + entries.get(k).getKey() + " " + money(entries.get(k).getValue()));
        }
        JsonObject o = new JsonObject();
        o.add("x", x);
        o.add("y", y);
        o.add("txt", txt);
        return o;
    }

    /**
     * org_parent_id, showtype (1 week, 2 month), start_time/end_time: the period's figures and,
     * as pro_*, their change in percent against the period just before (same length): sales,
     * arrears, profit rate, returns, profit, salesmen, visits, visits a salesman, shops, new shops,
     * ordering shops, stock value; top goods, salesmen and shops by sales.
     */
    void bossView(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        BossBook b = new BossBook(r, companyId);
        String from = day(call.param("start_time", ""));
        String to = day(call.param("end_time", ""));
        if (from.isEmpty() || to.isEmpty()) {
            call.json(Json.obj("status", false, "code", 400, "msg", "请选择时间段"));
            return;
        }
        boolean month = "2".equals(call.param("showtype", "1"));
        String pFrom = month ? shift(from, Calendar.MONTH, -1) : shift(from, Calendar.DAY_OF_MONTH, -7);
        String pTo = month ? monthEnd(pFrom.substring(0, 7)) : shift(to, Calendar.DAY_OF_MONTH, -7);

        double sales = b.sales(from, to);
        double pSales = b.sales(pFrom, pTo);
        double profit = b.profit(from, to);
        double pProfit = b.profit(pFrom, pTo);
        double rate = sales == 0 ? 0 : profit * 100 / sales;
        double pRate = pSales == 0 ? 0 : pProfit * 100 / pSales;
        int staff = b.salesmen().size();
        int visits = visits(r, companyId, from, to);
        int pVisits = visits(r, companyId, pFrom, pTo);
        double avg = staff == 0 ? 0 : (double) visits / staff;
        double pAvg = staff == 0 ? 0 : (double) pVisits / staff;
        List<JsonObject> shops = r.where("shops", sh -> eq(sh, "companyId", companyId));
        int newShops = 0;
        for (JsonObject sh : shops) {
            if (BossBook.in(s(sh, "createTime"), from, to)) {
                newShops++;
            }
        }
        int ordering = orderingShops(b, from, to).size();
        int pOrdering = orderingShops(b, pFrom, pTo).size();
        double stock = stockValue(r, companyId);

        Map<String, Double> byGoods = new LinkedHashMap<>();
        Map<String, Double> byStaff = new LinkedHashMap<>();
        Map<String, Double> byShop = new LinkedHashMap<>();
        for (JsonObject o : b.orders(from, to)) {
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                byGoods.merge(b.goodsName(s(g, "goodsId")), d(g, "num", 0) * d(g, "price", 0), Double::sum);
            }
            byStaff.merge(b.staffName(s(o, "staffId")), BossBook.total(o), Double::sum);
            byShop.merge(b.shopName(s(o, "shopId")), BossBook.total(o), Double::sum);
        }

        JsonObject data = Json.obj("totalMoney", money(sales), "pro_totalMoney", change(sales, pSales),
                "qiankuan", money(b.credit(from, to)), "carReturn", money(b.returned(from, to)),
                "grossprofi", money(rate), "pro_grossprofi", money(rate - pRate),
                "maoli", money(profit), "pro_maoli", change(profit, pProfit),
                "staffnum", String.valueOf(staff),
                "actpostnum", String.valueOf(visits), "pro_actpostnum", change(visits, pVisits),
                "averagenum", money(avg), "pro_averagenum", change(avg, pAvg),
                "customer", String.valueOf(shops.size()), "newcustomer", String.valueOf(newShops),
                "ordercumstor", String.valueOf(ordering), "pro_ordercumstor", change(ordering, pOrdering),
                "stockPrice", money(stock), "pro_stockPrice", "0.00");
        data.add("goodsGraph", graph(byGoods));
        data.add("staffGraph", graph(byStaff));
        data.add("custGraph", graph(byShop));
        call.json(answer(data));
    }

    /**
     * org_parent_id, type (1: the last 7 days, 2: the last 6 weeks, 3: the last 6 months): sales
     * per period, oldest first: {x: labels, y: amounts}.
     */
    void salesStatus(Call call) {
        BossBook b = new BossBook(call.records(), call.param("org_parent_id", ""));
        int type = call.intParam("type", 1);
        JsonArray x = new JsonArray();
        JsonArray y = new JsonArray();
        String today = BossBook.today();
        for (int k = (type == 1 ? 6 : 5); k >= 0; k--) {
            String from;
            String to;
            String label;
            if (type == 1) {
                from = to = shift(today, Calendar.DAY_OF_MONTH, -k);
                label = from.substring(5);
            } else if (type == 2) {
                to = shift(today, Calendar.DAY_OF_MONTH, -7 * k);
                from = shift(to, Calendar.DAY_OF_MONTH, -6);
                label = from.substring(5);
            } else {
                from = shift(BossBook.monthStart(), Calendar.MONTH, -k);
                to = monthEnd(from.substring(0, 7));
                label = from.substring(0, 7);
            }
            x.add(label);
            y.add(money(b.sales(from, to)));
        }
        JsonObject data = new JsonObject();
        data.add("x", x);
        data.add("y", y);
        call.json(answer(data));
    }

    /** [from, to] of a call: start_time/end_time when sent, else the "month" (yyyy-MM). */
    static String[] period(Call call) {
        String from = day(call.param("start_time", ""));
        String to = day(call.param("end_time", ""));
        String month = call.param("month", "");
        if ((from.isEmpty() || to.isEmpty()) && month.matches("\\d{4}-\\d{2}")) {
            from = month + "-01";
            to = monthEnd(month);
        }
        return new String[]{from, to};
    }

    /**
     * One ranking row's figures: total, cost (投入), profit, and the rates as fractions, as
     * overall_rate (BossCWNumFragment shows maoli_contribution_rate times 100 with a "%").
     */
    static JsonObject rankFigures(JsonObject row, double total, double cost, double allTotal, double allProfit) {
        double profit = total - cost;
        row.addProperty("total", money(total));
        row.addProperty("touru", money(cost));
        row.addProperty("maoli", money(profit));
        row.addProperty("maoli_rate", String.valueOf(total == 0 ? 0 : profit / total));
        row.addProperty("sales_rate", String.valueOf(allTotal == 0 ? 0 : total / allTotal));
        row.addProperty("maoli_contribution_rate", String.valueOf(allProfit == 0 ? 0 : profit / allProfit));
        return row;
    }

    /** Sales, cost per key over the period's orders; key picks the key of one goods line. */
    interface Key {
        String of(JsonObject order, JsonObject line);
    }

    static Map<String, double[]> sums(BossBook b, String from, String to, Key key) {
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : b.orders(from, to)) {
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                double[] v = m.computeIfAbsent(key.of(o, g), k -> new double[2]);
                v[0] += d(g, "num", 0) * d(g, "price", 0);
                v[1] += d(g, "num", 0) * d(b.unit(s(g, "unitId")), "basePrice", 0);
            }
        }
        return m;
    }

    /** A ranking answer: {overall_total, overall_rate (profit / sales, a fraction), overall_touru, overall_maoli, list}. */
    static JsonObject ranking(Map<String, double[]> sums, List<JsonObject> rows, List<String> keys, int page) {
        return ranking(sums, rows, keys, page, PAGE);
    }

    static JsonObject ranking(Map<String, double[]> sums, List<JsonObject> rows, List<String> keys, int page, int size) {
        double allTotal = 0;
        double allCost = 0;
        for (double[] v : sums.values()) {
            allTotal += v[0];
            allCost += v[1];
        }
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            order.add(k);
        }
        order.sort((p, q) -> Double.compare(sums.get(keys.get(q))[0], sums.get(keys.get(p))[0]));
        JsonArray list = new JsonArray();
        for (int k : BossBook.page(order, page, size)) {
            double[] v = sums.get(keys.get(k));
            list.add(rankFigures(rows.get(k), v[0], v[1], allTotal, allTotal - allCost));
        }
        JsonObject data = Json.obj("overall_total", money(allTotal),
                "overall_rate", allTotal == 0 ? "0" : String.valueOf((allTotal - allCost) / allTotal),
                "overall_touru", money(allCost), "overall_maoli", money(allTotal - allCost));
        data.add("list", list);
        return data;
    }

    /** org_parent_id, page, month or start_time/end_time, brank_id?: sales by brand, highest first. */
    void byBrand(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = period(call);
        Map<String, double[]> sums = sums(b, p[0], p[1], (o, g) -> s(r.byId("goods", s(g, "goodsId")), "brandId"));
        String only = call.param("brank_id", "");
        List<JsonObject> rows = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (String brandId : sums.keySet()) {
            if (only.isEmpty() || only.equals(brandId)) {
                rows.add(Json.obj("brand_id", brandId, "brand_name", s(r.byId("brands", brandId), "name")));
                keys.add(brandId);
            }
        }
        call.json(answer(ranking(sums, rows, keys, call.intParam("page", 1))));
    }

    /** org_parent_id, page, month or start_time/end_time, gid?: sales by goods, highest first. */
    void byGoods(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = period(call);
        Map<String, double[]> sums = sums(b, p[0], p[1], (o, g) -> s(g, "goodsId"));
        String only = call.param("gid", "");
        List<JsonObject> rows = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (String goodsId : sums.keySet()) {
            if (only.isEmpty() || only.equals(goodsId)) {
                JsonObject g = r.byId("goods", goodsId);
                rows.add(Json.obj("gid", goodsId, "good_name", s(g, "name"), "goods_spec", s(g, "spec")));
                keys.add(goodsId);
            }
        }
        call.json(answer(ranking(sums, rows, keys, call.intParam("page", 1))));
    }

    /** org_parent_id, start_time/end_time: every ordering shop's sales, cost and profit, highest first. */
    void byShops(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = period(call);
        Map<String, double[]> sums = sums(b, p[0], p[1], (o, g) -> s(o, "shopId"));
        List<JsonObject> rows = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (String shopId : sums.keySet()) {
            rows.add(Json.obj("cust_id", shopId, "cust_name", b.shopName(shopId)));
            keys.add(shopId);
        }
        call.json(answer(ranking(sums, rows, keys, 1, Integer.MAX_VALUE).get("list")));
    }

    /** org_parent_id: the company's brands for the picker: [{brand_id, brand_name}]. */
    void brandList(Call call) {
        String companyId = call.param("org_parent_id", "");
        JsonArray a = new JsonArray();
        for (JsonObject br : call.records().where("brands", o -> eq(o, "companyId", companyId))) {
            a.add(Json.obj("brand_id", s(br, "id"), "brand_name", s(br, "name")));
        }
        call.json(answer(a));
    }

    /** org_parent_id: the company's goods for the picker: [{goods_id, goods_name}]. */
    void goodsList(Call call) {
        String companyId = call.param("org_parent_id", "");
        JsonArray a = new JsonArray();
        for (JsonObject g : call.records().where("goods", o -> eq(o, "companyId", companyId))) {
            a.add(Json.obj("goods_id", s(g, "id"), "goods_name", s(g, "name")));
        }
        call.json(answer(a));
    }

    /** org_parent_id, good_id, start/end: the shops that bought the goods in the period. */
    void goodsShops(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        BossBook b = new BossBook(r, companyId);
        String goodsId = call.param("good_id", "");
        Set<String> seen = new HashSet<>();
        JsonArray a = new JsonArray();
        for (JsonObject o : b.orders(day(call.param("start", "")), day(call.param("end", "")))) {
            for (JsonElement e : arr(o, "goods")) {
                if (eq(e.getAsJsonObject(), "goodsId", goodsId) && seen.add(s(o, "shopId"))) {
                    JsonObject sh = r.byId("shops", s(o, "shopId"));
                    a.add(Json.obj("gid", goodsId, "org_parent_id", companyId, "cust_id", s(sh, "id"),
                            "cust_name", s(sh, "name"), "contact", s(sh, "boss"), "telephone", s(sh, "tel"),
                            "address", s(sh, "address")));
                }
            }
        }
        call.json(answer(a));
    }
}
