/*
 * Stand-in for the company server's BossStock controller (index.php/mobile/BossStock/...): the
 * boss's view of shop stock-takings (门店盘点): the stock-taking activities (countstock: shownum 1
 * those of this month, 2 all; 20 a page), the goods counted in one (getProductByAct: how many shops
 * counted each and the total counted) and the shops that counted a goods (getCustomerByGoodid).
 *   checkActs  {companyId, name, start_time, end_time}
 *   shopChecks {companyId, actId, shopId, staffId, time, goods:[{goodsId, num (small units)}]}
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossStockController extends Controller {

    static final int PAGE = 20;

    public BossStockController() {
        super("BossStock");
        on("countstock", this::acts);
        on("getProductByAct", this::goodsOfAct);
        on("getCustomerByGoodid", this::shopsOfGoods);
    }

    void acts(Call call) {
        Records r = call.records();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        boolean thisMonth = call.intParam("shownum", 2) == 1;
        List<JsonObject> acts = r.where("checkActs", a -> eq(a, "companyId", call.param("parentid"))
                && (!thisMonth || s(a, "start_time").startsWith(month) || s(a, "end_time").startsWith(month)
                || (s(a, "start_time").compareTo(month) < 0 && s(a, "end_time").compareTo(month) > 0)));
        acts.sort((a, b) -> s(b, "start_time").compareTo(s(a, "start_time")));
        int page = Math.max(1, call.intParam("p", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(acts.size(), page * PAGE); k++) {
            JsonObject a = acts.get(k);
            data.add(Json.obj("acti_id", s(a, "id"), "acti_name", s(a, "name"), "start_time", s(a, "start_time"), "end_time", s(a, "end_time")));
        }
        call.json(Json.obj("status", true, "code", 200, "msg", "获取成功", "data", data));
    }

    void goodsOfAct(Call call) {
        Records r = call.records();
        String actId = call.param("act_id", "");
        Map<String, int[]> counted = new LinkedHashMap<>(); // goodsId -> {shops, total}
        for (JsonObject c : r.where("shopChecks", x -> eq(x, "companyId", call.param("parentid")) && eq(x, "actId", actId))) {
            for (JsonElement e : Records.arr(c, "goods")) {
                JsonObject l = e.getAsJsonObject();
                int[] v = counted.computeIfAbsent(s(l, "goodsId"), k -> new int[2]);
                v[0]++;
                v[1] += i(l, "num", 0);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> e : counted.entrySet()) {
            JsonObject g = r.byId("goods", e.getKey());
            data.add(Json.obj("actid", actId, "name", s(g, "name"), "id", e.getKey(), "customertotal", String.valueOf(e.getValue()[0]),
                    "unit", StockBook.text(r, g, e.getValue()[1]), "goods_spec", s(g, "spec")));
        }
        call.json(Json.obj("status", true, "code", 200, "msg", "获取成功", "data", data));
    }

    void shopsOfGoods(Call call) {
        Records r = call.records();
        String goodsId = call.param("goodid", "");
        JsonObject g = r.byId("goods", goodsId);
        JsonArray data = new JsonArray();
        for (JsonObject c : r.where("shopChecks", x -> eq(x, "companyId", call.param("parentid")) && eq(x, "actId", call.param("act_id")))) {
            for (JsonElement e : Records.arr(c, "goods")) {
                JsonObject l = e.getAsJsonObject();
                if (eq(l, "goodsId", goodsId)) {
                    data.add(Json.obj("shop_id", s(c, "shopId"), "shop_name", s(r.byId("shops", s(c, "shopId")), "name"),
                            "num", StockBook.text(r, g, i(l, "num", 0)), "staff_name", s(r.byId("users", s(c, "staffId")), "name"),
                            "time", s(c, "time")));
                }
            }
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "goods_name", s(g, "name"), "data", data));
    }
}
