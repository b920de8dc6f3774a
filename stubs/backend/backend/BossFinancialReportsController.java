/*
 * Stand-in for the company server's Financial controller (index.php/mobile/Financial/...), the
 * actions of the boss's report screens (the overview's are FinancialController's): the returns
 * of a period by goods (tuihuo), the profit of a period by brand and goods (lirun), brands ranked
 * by profit (lirunpm) and the promotion goods given (cuxiao). Figures come from the orders (see
 * BossBook and BossReports).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossFinancialReportsController extends Controller {

    public BossFinancialReportsController() {
        super("Financial");
        on("tuihuo", this::returns);
        on("lirun", this::profit);
        on("lirunpm", this::brandRanking);
        on("cuxiao", this::promotion);
    }

    static String company(Call call) {
        return call.param("pid", call.param("org_parent_id", ""));
    }

    /**
     * pid, start_time, end_time, shopid (only that shop's returns when given): BossReturnListActivity.
     * ListResBean {allprice (goods money returned), realMoeny (money refunded), data: per goods
     * [goods_id, goods_name, smallNum ("2箱3瓶"), total]}.
     */
    void returns(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, company(call));
        String[] p = FinancialController.period(call);
        String shopId = call.param("shopid", "");
        List<JsonObject> returns = new ArrayList<>();
        double all = 0;
        double real = 0;
        for (JsonObject o : book.returns(p[0], p[1])) {
            if (shopId.isEmpty() || eq(o, "shopId", shopId)) {
                returns.add(o);
                all += BossBook.total(o);
                real += d(o, "real_money", BossBook.total(o));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, BossReports.Sum> e : BossReports.byGoods(r, book, returns, false, false).entrySet()) {
            data.add(Json.obj("goods_id", e.getKey(), "goods_name", book.goodsName(e.getKey()),
                    "smallNum", BossReports.text(r, e.getKey(), e.getValue().small), "total", money(e.getValue().money)));
        }
        JsonObject o = Json.obj("allprice", money(all), "realMoeny", money(real));
        o.add("data", data);
        call.json(o);
    }

    /** Per brand id, per goods id: the goods' sums over the period's sales. */
    static Map<String, Map<String, BossReports.Sum>> byBrand(Records r, BossBook book, String from, String to) {
        Map<String, Map<String, BossReports.Sum>> brands = new LinkedHashMap<>();
        for (Map.Entry<String, BossReports.Sum> e : BossReports.byGoods(r, book, book.orders(from, to), false, false).entrySet()) {
            String brandId = s(r.byId("goods", e.getKey()), "brandId");
            brands.computeIfAbsent(brandId, k -> new LinkedHashMap<>()).put(e.getKey(), e.getValue());
        }
        return brands;
    }

    /**
     * org_parent_id, start_time, end_time: BossProDataFragment.LrBean {goodsLirun (the goods'
     * profit: money charged less their cost), chenlieMoney (display money paid in the period),
     * brandList: [brand_id, brand_name, brand_goods: [goods_id, goods_name, goods_spec, lirun]]}.
     */
    void profit(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, company(call));
        String[] p = FinancialController.period(call);
        JsonArray brandList = new JsonArray();
        double all = 0;
        for (Map.Entry<String, Map<String, BossReports.Sum>> b : byBrand(r, book, p[0], p[1]).entrySet()) {
            JsonArray goods = new JsonArray();
            for (Map.Entry<String, BossReports.Sum> g : b.getValue().entrySet()) {
                double lirun = g.getValue().money - g.getValue().cost;
                all += lirun;
                JsonObject row = r.byId("goods", g.getKey());
                goods.add(Json.obj("goods_id", g.getKey(), "goods_name", s(row, "name"), "goods_spec", s(row, "spec"),
                        "lirun", money(lirun)));
            }
            JsonObject brand = Json.obj("brand_id", b.getKey(), "brand_name", s(r.byId("brands", b.getKey()), "name"));
            brand.add("brand_goods", goods);
            brandList.add(brand);
        }
        JsonObject o = Json.obj("goodsLirun", money(all), "chenlieMoney", money(book.displayFees(p[0], p[1])));
        o.add("brandList", brandList);
        call.json(o);
    }

    /**
     * org_parent_id, start_time, end_time: BossProDataFragment.LYBean list, the brands sold in the
     * period by profit, highest first: [brand_id, brand_name, totalNum (money of its sales), maoli
     * (profit), num (rank)].
     */
    void brandRanking(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, company(call));
        String[] p = FinancialController.period(call);
        List<double[]> sums = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, BossReports.Sum>> b : byBrand(r, book, p[0], p[1]).entrySet()) {
            double[] v = new double[2];
            for (BossReports.Sum g : b.getValue().values()) {
                v[0] += g.money;
                v[1] += g.money - g.cost;
            }
            ids.add(b.getKey());
            sums.add(v);
        }
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < ids.size(); k++) {
            order.add(k);
        }
        order.sort((a, b) -> Double.compare(sums.get(b)[1], sums.get(a)[1]));
        JsonArray out = new JsonArray();
        int n = 0;
        for (int k : order) {
            out.add(Json.obj("brand_id", ids.get(k), "brand_name", s(r.byId("brands", ids.get(k)), "name"),
                    "totalNum", money(sums.get(k)[0]), "maoli", money(sums.get(k)[1]), "num", ++n));
        }
        call.json(out);
    }

    /**
     * pid, starttime, endtime: BossMonthCxActivity.CXBean {allprice (cost of the promotion goods
     * given), data: per goods [goods_id, goods_name, goods_spec, jiage (their cost), smallNum]}.
     */
    void promotion(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, company(call));
        String[] p = FinancialController.period(call);
        JsonArray data = new JsonArray();
        double all = 0;
        for (Map.Entry<String, BossReports.Sum> e : BossReports.byGoods(r, book, book.orders(p[0], p[1]), true, false).entrySet()) {
            JsonObject g = r.byId("goods", e.getKey());
            all += e.getValue().cost;
            data.add(Json.obj("goods_id", e.getKey(), "goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "jiage", money(e.getValue().cost), "smallNum", BossReports.text(r, e.getKey(), e.getValue().small)));
        }
        JsonObject o = Json.obj("allprice", Double.parseDouble(money(all)));
        o.add("data", data);
        call.json(o);
    }
}
