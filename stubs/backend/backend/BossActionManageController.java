/*
 * Stand-in for the company server's BossActionManage controller (index.php/mobile/BossActionManage/...):
 * the company's visits on a day (visitList), in time order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.eq;
import static backend.Records.s;

public final class BossActionManageController extends Controller {

    public BossActionManageController() {
        super("BossActionManage");
        on("visitList", this::visitList);
    }

    /**
     * companyId, userId (the boss), today (yyyy-MM-dd): {code 200, data: [{staff_id, staff_name,
     * shop_id, shop_name, in_time, out_time (HH:mm)}]}.
     */
    void visitList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        String day = BossTodaySalesController.period(call.param("today", ""))[0];
        List<JsonObject> visits = r.where("visits", v -> BossBook.in(s(v, "time"), day, day)
                && eq(r.byId("shops", s(v, "shopId")), "companyId", companyId));
        visits.sort((a, b) -> s(a, "time").compareTo(s(b, "time")));
        JsonArray data = new JsonArray();
        for (JsonObject v : visits) {
            data.add(Json.obj("staff_id", s(v, "staffId"), "staff_name", s(r.byId("users", s(v, "staffId")), "name"),
                    "shop_id", s(v, "shopId"), "shop_name", s(r.byId("shops", s(v, "shopId")), "name"),
                    "in_time", BossOaController.hm(s(v, "time")), "out_time", BossOaController.hm(s(v, "out_time"))));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("data", data);
        call.json(out);
    }
}
