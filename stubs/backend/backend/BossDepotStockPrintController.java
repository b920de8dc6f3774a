/*
 * Stand-in for the company server's BossDepotStock controller (index.php/mobile/BossDepotStock/...),
 * the action the stock print screen reads: a warehouse's goods (depot_goodsList). The boss's other
 * warehouse actions are in BossDepotStockController.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.s;

public final class BossDepotStockPrintController extends Controller {

    public BossDepotStockPrintController() {
        super("BossDepotStock");
        on("depot_goodsList", this::goodsList);
    }

    /** org (company), depot (the store): {error -1, data: [{id, name, goods_spec, num (with units)}]}. */
    void goodsList(Call call) {
        Records r = call.records();
        JsonObject store = r.byId("stores", call.param("depot"));
        if (store == null || !eq(store, "companyId", call.param("org", s(store, "companyId")))) {
            call.fail("仓库不存在");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", CarportStockController.stockRows(r, s(store, "id")));
        call.ok("", body);
    }
}
