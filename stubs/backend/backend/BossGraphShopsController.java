/*
 * Stand-in for the company server's BossGraph controller (index.php/mobile/BossGraph/...), the
 * action of the boss's goods-by-shops screen (BossShopProduceActivity): how many shops bought
 * each goods in a period (getgraph). The other BossGraph actions are BossGraphController's.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Records.s;

public final class BossGraphShopsController extends Controller {

    public BossGraphShopsController() {
        super("BossGraph");
        on("getgraph", this::goodsShops);
    }

    /**
     * org_parent_id, start, end: BossShopProduceActivity.BeanEntity {code 200, data: the goods sold
     * in the period by the number of shops that bought them, most first [goods_name, goods_id,
     * org_parent_id, custnum (shops), num (quantity sold, "3箱2瓶")]}.
     */
    void goodsShops(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        BossBook book = new BossBook(r, companyId);
        Map<String, Set<String>> shops = new LinkedHashMap<>();
        Map<String, Integer> small = new LinkedHashMap<>();
        for (JsonObject o : book.orders(call.param("start", ""), call.param("end", ""))) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                shops.computeIfAbsent(s(l, "goodsId"), k -> new HashSet<>()).add(s(o, "shopId"));
                small.merge(s(l, "goodsId"), BossReports.small(r, l), Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(shops.keySet());
        ids.sort((a, b) -> Integer.compare(shops.get(b).size(), shops.get(a).size()));
        List<JsonObject> data = new ArrayList<>();
        for (String id : ids) {
            data.add(Json.obj("goods_name", book.goodsName(id), "goods_id", id, "org_parent_id", companyId,
                    "custnum", shops.get(id).size(), "num", BossReports.text(r, id, small.get(id))));
        }
        JsonObject o = Json.obj("code", 200, "status", true, "msg", data.isEmpty() ? "暂无数据" : "获取成功");
        o.add("data", Json.array(data));
        call.json(o);
    }
}
