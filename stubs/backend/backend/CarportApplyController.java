/*
 * Stand-in for the company server's CarportApply controller (index.php/mobile/CarportApply/...), the
 * actions the boss's car stock screens use (see CarStock): the goods a salesman can be given from a
 * warehouse (applyGoodsByDepot: the ids of the goods it holds), what the warehouse and the person's
 * car hold of a goods (getApplyPageInfo: userId, depotId, productId) and cancelling a pending
 * application (cancel_carport_apply).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CarportApplyController extends Controller {

    public CarportApplyController() {
        super("CarportApply");
        on("applyGoodsByDepot", this::goodsByDepot);
        on("getApplyPageInfo", this::pageInfo);
        on("cancel_carport_apply", this::cancel);
    }

    /** A plain JSON array of goods ids. */
    void goodsByDepot(Call call) {
        Records r = call.records();
        String depotId = call.param("depotId", "");
        JsonArray ids = new JsonArray();
        for (JsonObject g : r.where("goods", x -> eq(x, "companyId", call.param("companyId")) && !"1".equals(s(x, "is_close")))) {
            if (StockBook.num(r, depotId, s(g, "id")) > 0) {
                ids.add(s(g, "id"));
            }
        }
        call.json(ids);
    }

    /** The same figures as the boss's BossCarportApply/getApplyPageInfo, for the asking user. */
    void pageInfo(Call call) {
        Records r = call.records();
        JsonObject g = r.byId("goods", call.param("productId"));
        JsonObject car = CarStock.findCar(r, call.param("userId", ""));
        int depot = g == null ? 0 : StockBook.num(r, call.param("depotId", ""), s(g, "id"));
        int onCar = g == null || car == null ? 0 : StockBook.num(r, s(car, "id"), s(g, "id"));
        JsonArray units = Records.arr(g, "units");
        int mid = units.size() > 1 ? Math.max(1, i(units.get(1).getAsJsonObject(), "factor", 1)) : 1;
        int big = units.size() > 0 ? Math.max(1, i(units.get(0).getAsJsonObject(), "factor", 1)) : 1;
        call.json(Json.obj("small", depot, "mid", depot / mid, "big", depot / big,
                "carport_snum", String.valueOf(onCar), "carport_mnum", String.valueOf(onCar / mid),
                "carport_bnum", String.valueOf(onCar / big), "last", "", "total", depot));
    }

    void cancel(Call call) {
        JsonObject a = call.records().first("carApplies", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("apply_id")));
        if (a == null) {
            call.json(Json.obj("error", "1", "msg", "申请单不存在"));
            return;
        }
        if (i(a, "status", 2) != 2) {
            call.json(Json.obj("error", "1", "msg", "只能作废审批中的申请"));
            return;
        }
        a.addProperty("status", 6);
        call.json(Json.obj("error", "-1", "msg", "作废成功"));
    }
}
