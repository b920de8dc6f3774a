/*
 * Stand-in for the company server's DepotIn controller (index.php/mobile/DepotIn/...): reading the
 * stock-in orders the BossDepotIn controller keeps: the list by warehouse and dates
 * (getRepertories), one order with its lines (getDeptInfo) and the goods bought in over a period
 * (getStatis). Answers {"code":200,"msg":...,"data":...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class DepotInController extends Controller {

    public DepotInController() {
        super("DepotIn");
        on("getRepertories", this::list);
        on("getDeptInfo", this::detail);
        on("getStatis", this::statis);
    }

    static String statusName(int status) {
        return status == 3 ? "已审核" : status == 4 ? "已作废" : "待审核";
    }

    static JsonArray depots(Records r, String companyId) {
        JsonArray list = new JsonArray();
        for (JsonObject st : r.where("stores", x -> eq(x, "companyId", companyId) && i(x, "type", 1) == 1)) {
            list.add(Json.obj("repertory_id", s(st, "id"), "repertory_code", s(st, "id"), "repertory_name", s(st, "name")));
        }
        return list;
    }

    /** rep_id (0 all warehouses), start_date, end_date. */
    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String repId = call.param("rep_id", "0");
        JsonArray rows = new JsonArray();
        List<JsonObject> orders = r.where("depotIns", o -> eq(o, "companyId", companyId)
                && ("0".equals(repId) || eq(o, "storeId", repId))
                && StockBook.between(s(o, "create_date"), call.param("start_date"), call.param("end_date")));
        orders.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
        for (JsonObject o : orders) {
            rows.add(Json.obj("depot_in_code", s(o, "code"), "repertory_id", s(o, "storeId"),
                    "repertory_name", s(r.byId("stores", s(o, "storeId")), "name"),
                    "create_name", s(o, "create_name"), "create_date", s(o, "create_date"),
                    "status", statusName(i(o, "status", 1)),
                    "in_num", String.valueOf(Records.arr(o, "goods").size()),
                    "in_price", "", "amounts", StockBook.money(BossDepotInController.total(Records.arr(o, "goods")))));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "data", Json.obj("rep_list", depots(r, companyId), "dep_orders_list", rows)));
    }

    void detail(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject o = r.first("depotIns", x -> eq(x, "companyId", companyId) && eq(x, "code", call.param("depot_in_code")));
        if (o == null) {
            call.json(Json.obj("code", 0, "msg", "入库单不存在"));
            return;
        }
        JsonObject supp = r.byId("suppliers", s(o, "supp_id"));
        JsonArray goods = Records.arr(o, "goods");
        JsonObject info = Json.obj("in_type", s(o, "in_type"), "depot_id", s(o, "storeId"), "depot_in_id", s(o, "id"),
                "in_status", s(o, "status"), "depot_in_code", s(o, "code"),
                "in_total_price", StockBook.money(BossDepotInController.total(goods)),
                "supp_name", supp == null ? BossDepotInController.typeName(i(o, "in_type", 1)) : s(supp, "name"),
                "supp_contact", s(supp, "contact"), "supp_tel", s(supp, "tel"), "supp_address", s(supp, "address"),
                "in_remark", s(o, "remark"), "create_name", s(o, "create_name"), "create_date", s(o, "create_date"));
        JsonArray list = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            list.add(Json.obj("goods_code", s(g, "code"), "goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "goods_convert_m", Shapes.convert(GoodsAttrController.names(r, g), GoodsAttrController.bigFactor(g), GoodsAttrController.midFactor(g)),
                    "goods_unit", StockBook.unitName(r, g, s(l, "cvId")), "in_num", i(l, "num", 0),
                    "in_price", String.valueOf(d(l, "price", 0)),
                    "total_money", StockBook.money(d(l, "price", 0) * i(l, "num", 0)),
                    "goods_id", s(l, "goodsId"), "cv_id", s(l, "cvId"), "goods_in_remark", s(l, "remark")));
        }
        JsonArray infos = new JsonArray();
        infos.add(info);
        call.json(Json.obj("code", 200, "msg", "获取成功", "data", Json.obj("info", infos, "goods_list", list)));
    }

    /** Audited stock-ins of a brand (and one goods) over the dates, summed per goods. */
    void statis(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String brandId = call.param("brand_id", "");
        String goodsId = call.param("goods_id", "");
        Map<String, int[]> nums = new LinkedHashMap<>();
        Map<String, Double> money = new LinkedHashMap<>();
        for (JsonObject o : r.where("depotIns", x -> eq(x, "companyId", companyId) && i(x, "status", 1) == 3
                && StockBook.between(s(x, "create_date"), call.param("start_date"), call.param("end_date")))) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                if (g == null || (!brandId.isEmpty() && !"0".equals(brandId) && !eq(g, "brandId", brandId)) || (!goodsId.isEmpty() && !eq(g, "id", goodsId))) {
                    continue;
                }
                nums.computeIfAbsent(s(g, "id"), k -> new int[1])[0] += i(l, "num", 0) * StockBook.factor(g, s(l, "cvId"));
                money.merge(s(g, "id"), d(l, "price", 0) * i(l, "num", 0), Double::sum);
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, int[]> e : nums.entrySet()) {
            JsonObject g = r.byId("goods", e.getKey());
            rows.add(Json.obj("brand_name", s(r.byId("brands", s(g, "brandId")), "name"), "brand_id", s(g, "brandId"),
                    "goods_id", s(g, "id"), "cv_id", StockBook.smallUnitId(g), "goods_name", s(g, "name"),
                    "goods_spec", s(g, "spec"), "in_num", String.valueOf(e.getValue()[0]),
                    "total", StockBook.money(money.get(e.getKey())), "unit_str", StockBook.text(r, g, e.getValue()[0])));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功", "data", Json.obj("order_list", rows)));
    }
}
