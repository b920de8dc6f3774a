/*
 * Stand-in for the company server's CarportApply controller (index.php/mobile/CarportApply/...), the
 * actions the boss's car stock screens use (see CarStock): the goods a salesman can be given from a
 * warehouse (applyGoodsByDepot: the ids of the goods it holds) and cancelling a pending application
 * (cancel_carport_apply). getApplyPageInfo is SaleCarportApplyController's (registered first).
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
