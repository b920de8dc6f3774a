/*
 * Stand-in for the company server's BossPromotionCost controller
 * (index.php/mobile/BossPromotionCost/...): a day's promotion costs (PromotionCost) for
 * BossCxCostActivity: goods handed over as display fees, promotion goods given with orders, and
 * the discount given on pre-deposit orders (their goods' usual price less the price charged).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.d;
import static backend.Records.s;

public final class BossPromotionCostController extends Controller {

    public BossPromotionCostController() {
        super("BossPromotionCost");
        on("PromotionCost", this::cost);
    }

    /** Per goods of the pre-deposit orders' charged lines: quantity and the discount given. */
    static Map<String, BossReports.Sum> discounts(Records r, BossBook book, List<JsonObject> orders) {
        Map<String, BossReports.Sum> sums = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                if (BossReports.promotion(l)) {
                    continue;
                }
                BossReports.Sum v = sums.computeIfAbsent(s(l, "goodsId"), k -> new BossReports.Sum());
                v.small += BossReports.small(r, l);
                v.money += Math.max(0, d(l, "num", 0) * (d(book.unit(s(l, "unitId")), "price", 0) - d(l, "price", 0)));
            }
        }
        return sums;
    }

    /**
     * pid, time (the day, "yyyy-MM-dd"), user_id: BossCxCostActivity.CXCostBean {chenlie, cuxiao,
     * yucun: {xj, goods: [good_name, shuliang, goods_spec, money]}, total (a number)}.
     */
    void cost(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("pid", ""));
        String day = call.param("time", BossBook.today());
        List<JsonObject> orders = book.orders(day, day);
        JsonObject chenlie = BossTodayProfitController.section(r,
                BossReports.byGoods(r, book, BossTodayProfitController.ofKinds(orders, 3), false, false), "money", v -> v.cost);
        JsonObject cuxiao = BossTodayProfitController.section(r,
                BossReports.byGoods(r, book, BossTodayProfitController.ofKinds(orders, 1, 5, 4), true, false), "money", v -> v.cost);
        JsonObject yucun = BossTodayProfitController.section(r,
                discounts(r, book, BossTodayProfitController.ofKinds(orders, 4)), "money", v -> v.money);
        double total = Double.parseDouble(s(chenlie, "xj")) + Double.parseDouble(s(cuxiao, "xj")) + Double.parseDouble(s(yucun, "xj"));
        JsonObject o = Json.obj("total", Double.parseDouble(BossBook.money(total)));
        o.add("chenlie", chenlie);
        o.add("cuxiao", cuxiao);
        o.add("yucun", yucun);
        call.json(o);
    }
}
