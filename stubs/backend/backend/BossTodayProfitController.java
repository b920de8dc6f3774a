/*
 * Stand-in for the company server's BossTodayIncome controller (index.php/mobile/BossTodayIncome/...),
 * the action of the boss's profit screen (BossTodayProfitActivity): a period's profit by kind
 * (jinrishouyi). The home screen's action (todaysells) is BossTodayIncomeController's.
 *
 * Kinds of orders (BossReports.kind): car sales and pre-orders make the sales profit, pre-deposit
 * orders their own; display payment orders hand goods over as display fees (with the cash paid on
 * displays); promotion goods given and goods taken back lower the profit.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.s;

public final class BossTodayProfitController extends Controller {

    public BossTodayProfitController() {
        super("BossTodayIncome");
        on("jinrishouyi", this::profit);
    }

    static List<JsonObject> ofKinds(List<JsonObject> orders, int... kinds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            for (int k : kinds) {
                if (BossReports.kind(o) == k) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** Charged money less the cost of the charged lines. */
    static double chargedProfit(BossBook book, JsonObject order) {
        double t = 0;
        for (JsonElement e : Records.arr(order, "goods")) {
            JsonObject l = e.getAsJsonObject();
            if (!BossReports.promotion(l)) {
                t += BossReports.money(l) - BossReports.cost(book, l);
            }
        }
        return t;
    }

    /** One row a goods: good_name, shuliang ("2箱"), goods_spec and the amount under amountKey. */
    static JsonObject goodsRow(Records r, String goodsId, int small, String amountKey, double amount) {
        JsonObject g = r.byId("goods", goodsId);
        return Json.obj("good_name", s(g, "name"), "shuliang", BossReports.text(r, goodsId, small),
                "goods_spec", s(g, "spec"), amountKey, money(amount));
    }

    /** {xj, goods} of per-goods sums, the amount of each being what amountOf says. */
    static JsonObject section(Records r, Map<String, BossReports.Sum> sums, String amountKey,
                              java.util.function.ToDoubleFunction<BossReports.Sum> amountOf) {
        JsonArray goods = new JsonArray();
        double xj = 0;
        for (Map.Entry<String, BossReports.Sum> e : sums.entrySet()) {
            double a = amountOf.applyAsDouble(e.getValue());
            xj += a;
            goods.add(goodsRow(r, e.getKey(), e.getValue().small, amountKey, a));
        }
        JsonObject o = Json.obj("xj", money(xj));
        o.add("goods", goods);
        return o;
    }

    /**
     * pid, start_time, end_time: BossTodayProfitActivity.CYBean {xiaoshou {xj, goods: one row an
     * order [cust_name, create_time, staff_name, lirun]}, cuxiao {xj, goods} (cost of the promotion
     * goods), return_goods {xj, goods} (profit given back with goods taken back), chenlie {xj (cost of
     * goods paid for displays), xj2 (cash paid on displays), goods}, yucun {xj, goods} (profit of
     * pre-deposit orders), total}; the goods rows are [good_name, shuliang, goods_spec, lirun].
     */
    void profit(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("pid", ""));
        String from = call.param("start_time", "");
        String to = call.param("end_time", "");
        List<JsonObject> orders = book.orders(from, to);

        JsonArray sales = new JsonArray();
        double salesProfit = 0;
        for (JsonObject o : ofKinds(orders, 1, 5)) {
            double p = chargedProfit(book, o);
            salesProfit += p;
            sales.add(Json.obj("cust_name", book.shopName(s(o, "shopId")), "create_time", s(o, "time"),
                    "staff_name", book.staffName(s(o, "staffId")), "lirun", money(p)));
        }
        JsonObject xiaoshou = Json.obj("xj", money(salesProfit));
        xiaoshou.add("goods", sales);

        JsonObject cuxiao = section(r, BossReports.byGoods(r, book, ofKinds(orders, 1, 5, 4), true, false), "lirun", v -> v.cost);
        JsonObject returns = section(r, BossReports.byGoods(r, book, book.returns(from, to), false, false), "lirun",
                v -> v.money - v.cost);
        JsonObject chenlie = section(r, BossReports.byGoods(r, book, ofKinds(orders, 3), false, false), "lirun", v -> v.cost);
        double cash = book.displayFees(from, to);
        chenlie.addProperty("xj2", money(cash));
        JsonObject yucun = section(r, BossReports.byGoods(r, book, ofKinds(orders, 4), false, true), "lirun", v -> v.money - v.cost);

        double total = salesProfit + Double.parseDouble(s(yucun, "xj")) - Double.parseDouble(s(cuxiao, "xj"))
                - Double.parseDouble(s(returns, "xj")) - Double.parseDouble(s(chenlie, "xj")) - cash;
        JsonObject o = Json.obj("total", money(total));
        o.add("xiaoshou", xiaoshou);
        o.add("chenlie", chenlie);
        o.add("cuxiao", cuxiao);
        o.add("return_goods", returns);
        o.add("yucun", yucun);
        call.json(o);
    }
}
