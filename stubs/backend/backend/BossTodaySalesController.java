/*
 * Stand-in for the company server's BossTodaySales controller (index.php/mobile/BossTodaySales/...):
 * a day's (time "yyyy-MM-dd") or a month's (time "yyyy-MM") sales for the boss, optionally of one
 * shop (shopid): per salesman (salesmanSalesList), per goods (goodsList) and the promotion goods
 * given (goodsPromotion).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossTodaySalesController extends Controller {

    public BossTodaySalesController() {
        super("BossTodaySales");
        on("salesmanSalesList", this::bySalesman);
        on("goodsList", this::byGoods);
        on("goodsPromotion", this::promotion);
    }

    /** [from, to] of "yyyy-MM-dd" (that day) or "yyyy-MM" (that month); default today. */
    static String[] period(String time) {
        String t = time == null ? "" : time.trim();
        if (t.matches("\\d{4}-\\d{2}")) {
            return new String[]{t + "-01", BossGraphController.monthEnd(t)};
        }
        String day = BossGraphController.day(t);
        if (day.isEmpty()) {
            day = BossBook.today();
        }
        return new String[]{day, day};
    }

    List<JsonObject> orders(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String[] p = period(call.param("time", ""));
        String shopId = call.param("shopid", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders(p[0], p[1])) {
            if (shopId.isEmpty() || eq(o, "shopId", shopId)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * pid, time, shopid?: a plain array, one row a salesman with orders: staff_id, staff_name,
     * ordernumber, allmoney, realmoney (taken), sumRealMoney (taken by everyone).
     */
    void bySalesman(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        Map<String, double[]> m = new LinkedHashMap<>();
        double allReal = 0;
        for (JsonObject o : orders(call)) {
            double[] v = m.computeIfAbsent(s(o, "staffId"), k -> new double[3]);
            v[0]++;
            v[1] += BossBook.total(o);
            v[2] += BossBook.paid(o);
            allReal += BossBook.paid(o);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            double[] v = e.getValue();
            a.add(Json.obj("staff_id", e.getKey(), "staff_name", b.staffName(e.getKey()), "ordernumber", BossBook.num(v[0]),
                    "allmoney", money(v[1]), "realmoney", money(v[2]), "sumRealMoney", money(allReal)));
        }
        call.json(a);
    }

    /** Goods lines summed by goods and unit: {good_name (with unit), shuliang, goodsallprice}. */
    JsonArray lines(Call call, boolean promotion) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : orders(call)) {
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (SaleFiguresController.promo(g) != promotion) {
                    continue;
                }
                double[] v = m.computeIfAbsent(s(g, "unitId"), k -> new double[2]);
                v[0] += d(g, "num", 0);
                v[1] += promotion ? d(g, "num", 0) * d(b.unit(s(g, "unitId")), "basePrice", 0) : d(g, "num", 0) * d(g, "price", 0);
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            a.add(Json.obj("good_name", s(b.goodsOfUnit(e.getKey()), "name") + "(" + b.unitName(e.getKey()) + ")",
                    "shuliang", BossBook.num(e.getValue()[0]), "goodsallprice", money(e.getValue()[1])));
        }
        return a;
    }

    /** pid, time, shopid?: a plain array of the goods sold. */
    void byGoods(Call call) {
        call.json(lines(call, false));
    }

    /**
     * pid, time, shopid?: the promotion goods given, valued at cost; car_sale_total for car sales,
     * plan_sale_total for pre-orders (type "1"), data: the goods. For one shop (BossShopMonthActivity)
     * the goods alone, as a plain array.
     */
    void promotion(Call call) {
        if (!call.param("shopid", "").isEmpty()) {
            call.json(lines(call, true));
            return;
        }
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        double car = 0;
        double plan = 0;
        for (JsonObject o : orders(call)) {
            if ("1".equals(s(o, "type"))) {
                plan += b.promotion(o);
            } else {
                car += b.promotion(o);
            }
        }
        JsonObject out = Json.obj("car_sale_total", money(car), "plan_sale_total", money(plan));
        out.add("data", lines(call, true));
        call.json(out);
    }
}
