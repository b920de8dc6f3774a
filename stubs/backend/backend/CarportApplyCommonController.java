/*
 * Stand-in for the company server's CarportApply controller, the action the order product editor
 * (EditOrderProductDialog) calls for a warehouse's stock of the goods being edited
 * (getApplyPageInfo). The other CarportApply actions are in CarportApplyController.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.i;
import static backend.Records.s;

public final class CarportApplyCommonController extends Controller {

    public CarportApplyCommonController() {
        super("CarportApply");
        on("getApplyPageInfo", this::pageInfo);
    }

    /**
     * userId, companyId, depotId (the warehouse), productId: the warehouse's stock of the goods, as
     * the boss's BossCarportApply/getApplyPageInfo gives it: total and small in small units, mid and
     * big the same stock counted in middle and big units.
     */
    void pageInfo(Call call) {
        Records r = call.records();
        JsonObject g = r.byId("goods", call.param("productId"));
        if (g == null || !s(g, "companyId").equals(call.param("companyId", s(g, "companyId")))) {
            call.json(Json.obj("small", 0, "mid", 0, "big", 0, "total", 0));
            return;
        }
        int stock = StockBook.num(r, call.param("depotId", ""), s(g, "id"));
        JsonArray units = Records.arr(g, "units");
        int big = units.size() > 0 ? Math.max(1, i(units.get(0).getAsJsonObject(), "factor", 1)) : 1;
        int mid = units.size() > 1 ? Math.max(1, i(units.get(1).getAsJsonObject(), "factor", 1)) : 1;
        call.json(Json.obj("small", stock, "mid", stock / mid, "big", stock / big, "total", stock));
    }
}
