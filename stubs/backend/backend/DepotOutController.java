/*
 * Stand-in for the company server's DepotOut controller (index.php/mobile/DepotOut/...): reading the
 * stock-out orders (出库单) that direct sales, car stock applications and transfers write into
 * "depotOuts": the list by warehouse and dates (getRepertories) and one order with its lines
 * (getDeptInfo). Answers {"code":200,"msg":...,"data":...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class DepotOutController extends Controller {

    public DepotOutController() {
        super("DepotOut");
        on("getRepertories", this::list);
        on("getDeptInfo", this::detail);
    }

    static double total(JsonArray lines) {
        return BossDepotInController.total(lines);
    }

    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String repId = call.param("rep_id", "0");
        List<JsonObject> orders = r.where("depotOuts", o -> eq(o, "companyId", companyId)
                && ("0".equals(repId) || eq(o, "storeId", repId))
                && StockBook.between(s(o, "create_date"), call.param("start_date"), call.param("end_date")));
        orders.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            rows.add(Json.obj("depot_out_code", s(o, "code"), "repertory_id", s(o, "storeId"),
                    "repertory_name", s(r.byId("stores", s(o, "storeId")), "name"),
                    "create_name", s(o, "create_name"), "create_date", s(o, "create_date"),
                    "status", s(o, "out_type"), "amounts", StockBook.money(total(Records.arr(o, "goods")))));
        }
        call.json(Json.obj("code", 200, "msg", "获取成功",
                "data", Json.obj("rep_list", DepotInController.depots(r, companyId), "dep_orders_list", rows)));
    }

    void detail(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject o = r.first("depotOuts", x -> eq(x, "companyId", companyId) && eq(x, "code", call.param("depot_out_code")));
        if (o == null) {
            call.json(Json.obj("code", 0, "msg", "出库单不存在"));
            return;
        }
        JsonArray goods = Records.arr(o, "goods");
        JsonObject info = Json.obj("out_type", s(o, "out_type"), "depot_id", s(o, "storeId"), "depot_out_id", s(o, "id"),
                "out_status", s(o, "status"), "depot_out_code", s(o, "code"),
                "out_total_price", StockBook.money(total(goods)),
                "out_remark", s(o, "remark"), "create_name", s(o, "create_name"), "create_date", s(o, "create_date"));
        JsonArray list = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            list.add(Json.obj("goods_code", s(g, "code"), "goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "goods_convert_m", Shapes.convert(GoodsAttrController.names(r, g), GoodsAttrController.bigFactor(g), GoodsAttrController.midFactor(g)),
                    "goods_unit", StockBook.unitName(r, g, s(l, "cvId")), "out_num", Records.i(l, "num", 0),
                    "out_price", String.valueOf(d(l, "price", 0)),
                    "out_total_price", StockBook.money(d(l, "price", 0) * Records.i(l, "num", 0)),
                    "goods_id", s(l, "goodsId"), "cv_id", s(l, "cvId"), "goods_out_remark", s(l, "remark")));
        }
        JsonArray infos = new JsonArray();
        infos.add(info);
        call.json(Json.obj("code", 200, "msg", "获取成功", "data", Json.obj("info", infos, "goods_list", list)));
    }
}
