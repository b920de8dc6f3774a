/*
 * Stand-in for the company server's ShopCheck controller (index.php/mobile/ShopCheck/...): stock
 * checks of the goods in a shop (门店盘点) under the company's check activities: the running and past
 * activities (getActiList), an activity's goods by brand with their units (getActiDetial), what the
 * salesman counted (submitInventory) and the shop's last count (getShopActiDetials).
 *
 * Records: shopCheckActs {id, companyId, name, start, end, goods [goods ids]} (seed-sale.json);
 * shopChecks {actId, shopId, staffId, companyId, time, items (the count as the app sends it:
 * [{brand_id, brand_name, goods [{goods_id, goods_name, goods_spec, remark, unit [{cv_id, goods_unit,
 * num}]}]}])}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.arr;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleShopCheckController extends Controller {

    public SaleShopCheckController() {
        super("ShopCheck");
        on("getActiList", this::list);
        on("getActiDetial", this::detail);
        on("submitInventory", this::submit);
        on("getShopActiDetials", this::last);
    }

    /** org_parent_id, cust_id, staff_id: StoreCheckListActivity.StockChecklistBean: jinxingzhong and yijieshu [{acti_id, acti_name}]. */
    void list(Call call) {
        Records r = call.records();
        String today = StockBook.today();
        JsonArray running = new JsonArray();
        JsonArray over = new JsonArray();
        for (JsonObject a : r.where("shopCheckActs", x -> eq(x, "companyId", call.param("org_parent_id")))) {
            JsonObject row = Json.obj("acti_id", s(a, "id"), "acti_name", s(a, "name"));
            (s(a, "end").compareTo(today) >= 0 ? running : over).add(row);
        }
        call.json(Json.obj("jinxingzhong", running, "yijieshu", over));
    }

    /** acti_id: [CheckStockActivity.StockListItem] the activity's goods by brand, each unit with an empty count. */
    void detail(Call call) {
        Records r = call.records();
        JsonObject a = r.byId("shopCheckActs", call.param("acti_id"));
        Map<String, JsonArray> byBrand = new LinkedHashMap<>();
        for (JsonElement e : arr(a, "goods")) {
            JsonObject g = r.byId("goods", e.getAsString());
            if (g == null) {
                continue;
            }
            JsonArray units = new JsonArray();
            JsonArray us = arr(g, "units");
            for (int k = us.size() - 1; k >= 0; k--) {
                JsonObject u = us.get(k).getAsJsonObject();
                units.add(Json.obj("cv_id", s(u, "id"), "goods_unit", s(r.byId("units", s(u, "unitId")), "name"), "num", ""));
            }
            byBrand.computeIfAbsent(s(g, "brandId"), k -> new JsonArray()).add(Json.obj("goods_id", s(g, "id"),
                    "goods_name", s(g, "name"), "goods_spec", s(g, "spec"), "remark", "", "unit", units));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byBrand.entrySet()) {
            out.add(Json.obj("brand_id", e.getKey(), "brand_name", s(r.byId("brands", e.getKey()), "name"), "goods", e.getValue()));
        }
        call.json(out);
    }

    /**
     * staff_id, cust_id, acti_id, org_parent_id, brandsjson (the count): kept as the shop's count for
     * the activity. StockListShowActivity.ResBean: res 1, or res 0 with the reason (nothing counted,
     * a negative count, or the activity is over).
     */
    void submit(Call call) {
        Records r = call.records();
        JsonObject a = r.first("shopCheckActs", x -> eq(x, "companyId", call.param("org_parent_id")) && eq(x, "id", call.param("acti_id")));
        JsonObject shop = r.byId("shops", call.param("cust_id"));
        if (a == null || shop == null) {
            call.json(Json.obj("res", 0, "info", a == null ? "盘点活动不存在" : "客户不存在"));
            return;
        }
        if (s(a, "end").compareTo(StockBook.today()) < 0) {
            call.json(Json.obj("res", 0, "info", "盘点活动已结束"));
            return;
        }
        JsonArray items = StockBook.lines(call.param("brandsjson"));
        int counted = 0;
        if (items != null) {
            for (JsonElement b : items) {
                for (JsonElement ge : arr(b.getAsJsonObject(), "goods")) {
                    for (JsonElement ue : arr(ge.getAsJsonObject(), "unit")) {
                        String num = s(ue.getAsJsonObject(), "num").trim();
                        if (num.isEmpty()) {
                            continue;
                        }
                        if (StockBook.d(num) < 0) {
                            call.json(Json.obj("res", 0, "info", "盘点数量不能小于0"));
                            return;
                        }
                        counted++;
                    }
                }
            }
        }
        if (counted == 0) {
            call.json(Json.obj("res", 0, "info", "请填写盘点数量"));
            return;
        }
        r.insert("shopChecks", Json.obj("actId", s(a, "id"), "shopId", s(shop, "id"), "staffId", call.param("staff_id", ""),
                "companyId", s(a, "companyId"), "time", Records.now(), "items", items));
        call.json(Json.obj("res", 1, "info", "提交成功"));
    }

    /** acti_id, cust_id: the shop's last count for the activity ([StockListItem]; empty when none). */
    void last(Call call) {
        Records r = call.records();
        List<JsonObject> checks = new ArrayList<>(r.where("shopChecks", x -> eq(x, "actId", call.param("acti_id"))
                && eq(x, "shopId", call.param("cust_id"))));
        call.json(checks.isEmpty() ? new JsonArray() : arr(checks.get(checks.size() - 1), "items"));
    }
}
