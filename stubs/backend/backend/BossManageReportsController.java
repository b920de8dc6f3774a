/*
 * Stand-in for the company server's Manage controller (index.php/mobile/Manage/...), the actions of
 * the boss's salesman reports: a salesman's sales of a period by brand and goods (xiaoshoue) and the goods a
 * salesman took back, ranked by money (tuihuo). Periods are the app's time types (BossReports.period).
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
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossManageReportsController extends Controller {

    public BossManageReportsController() {
        super("Manage");
        on("xiaoshoue", this::staffSales);
        on("tuihuo", this::staffReturns);
    }

    static List<JsonObject> ofStaff(List<JsonObject> orders, String staffId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (staffId.isEmpty() || "0".equals(staffId) || eq(o, "staffId", staffId)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * org_parent_id, user_id, staff_id, time_type: BossProDataFragment.SaleInfoTodayBean {code 200,
     * goodsLirun (profit of the goods sold), chenlieMoney (display money paid in the period), list:
     * per brand [brand_id, brand_name, brandtotalmoney, goods: per goods and unit [good_name,
     * unit_name, singleprice (average), num, totalmoney, maoli]]}.
     */
    void staffSales(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = BossReports.period(call.intParam("time_type", 1));
        // brand id -> unit id -> {num, money, cost}
        Map<String, Map<String, double[]>> brands = new LinkedHashMap<>();
        double profit = 0;
        for (JsonObject o : ofStaff(book.orders(p[0], p[1]), call.param("staff_id", ""))) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                String brandId = s(r.byId("goods", s(l, "goodsId")), "brandId");
                double[] v = brands.computeIfAbsent(brandId, k -> new LinkedHashMap<>())
                        .computeIfAbsent(s(l, "unitId"), k -> new double[3]);
                v[0] += d(l, "num", 0);
                v[1] += BossReports.money(l);
                v[2] += BossReports.cost(book, l);
                profit += BossReports.money(l) - BossReports.cost(book, l);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, double[]>> b : brands.entrySet()) {
            JsonArray goods = new JsonArray();
            double brandTotal = 0;
            for (Map.Entry<String, double[]> u : b.getValue().entrySet()) {
                double[] v = u.getValue();
                brandTotal += v[1];
                goods.add(Json.obj("good_name", s(book.goodsOfUnit(u.getKey()), "name"), "unit_name", book.unitName(u.getKey()),
                        "singleprice", money(v[0] == 0 ? 0 : v[1] / v[0]), "num", BossBook.num(v[0]),
                        "totalmoney", money(v[1]), "maoli", money(v[1] - v[2])));
            }
            JsonObject brand = Json.obj("brand_id", b.getKey(), "brand_name", s(r.byId("brands", b.getKey()), "name"),
                    "brandtotalmoney", money(brandTotal));
            brand.add("goods", goods);
            list.add(brand);
        }
        JsonObject o = Json.obj("code", 200, "msg", "获取成功", "goodsLirun", money(profit),
                "chenlieMoney", money(book.displayFees(p[0], p[1])));
        o.add("list", list);
        call.json(o);
    }

    /**
     * staff_id, time_type: BossRankReturnActivity.ReturnBean list, the goods the salesman took back
     * in the period by money, highest first: [goods_name, total_money, num (rank)].
     */
    void staffReturns(Call call) {
        Records r = call.records();
        String staffId = call.param("staff_id", "");
        BossBook book = new BossBook(r, s(r.byId("users", staffId), "companyId"));
        String[] p = BossReports.period(call.intParam("time_type", 1));
        List<Map.Entry<String, BossReports.Sum>> rows = new ArrayList<>(
                BossReports.byGoods(r, book, ofStaff(book.returns(p[0], p[1]), staffId), false, false).entrySet());
        rows.sort((a, b) -> Double.compare(b.getValue().money, a.getValue().money));
        JsonArray out = new JsonArray();
        int n = 0;
        for (Map.Entry<String, BossReports.Sum> e : rows) {
            out.add(Json.obj("goods_name", book.goodsName(e.getKey()), "total_money", money(e.getValue().money), "num", ++n));
        }
        call.json(out);
    }
}
