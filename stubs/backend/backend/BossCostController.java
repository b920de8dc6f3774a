/*
 * Stand-in for the company server's BossCost controller (index.php/mobile/BossCost/...): the
 * salesmen's expense claims (costs {companyId, userId, subId, money, remark, status, date}, as the
 * Cost controller keeps them) for the boss, by day, salesman and subject (cost_list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.eq;
import static backend.Records.s;

public final class BossCostController extends Controller {

    public BossCostController() {
        super("BossCost");
        on("cost_list", this::list);
    }

    /**
     * org, userId ("0": everyone), sub ("0": every subject), date (yyyy-MM-dd): {code 200, staff_list
     * [{staff_id, staff_name}], sub_list [{id, name}], cost_list [{staff_id, staff_name, sub_id,
     * sub_name, app_time, money, is_shenpi (0/1/2), remark}]} newest first.
     */
    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("org", "");
        String staffId = call.param("userId", "0");
        String sub = call.param("sub", "0");
        String day = BossTodaySalesController.period(call.param("date", ""))[0];
        JsonArray staff = new JsonArray();
        for (JsonObject u : new BossBook(r, companyId).salesmen()) {
            staff.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name")));
        }
        JsonArray subs = new JsonArray();
        for (JsonObject t : r.where("costSubjects", x -> eq(x, "companyId", companyId))) {
            subs.add(Json.obj("id", s(t, "id"), "name", s(t, "name")));
        }
        List<JsonObject> costs = r.where("costs", c -> eq(c, "companyId", companyId) && BossBook.in(s(c, "date"), day, day)
                && ("0".equals(staffId) || staffId.isEmpty() || eq(c, "userId", staffId))
                && ("0".equals(sub) || sub.isEmpty() || eq(c, "subId", sub)));
        costs.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
        JsonArray list = new JsonArray();
        for (JsonObject c : costs) {
            list.add(Json.obj("staff_id", s(c, "userId"), "staff_name", s(r.byId("users", s(c, "userId")), "name"),
                    "sub_id", s(c, "subId"), "sub_name", s(r.byId("costSubjects", s(c, "subId")), "name"),
                    "app_time", s(c, "date"), "money", BossBook.money(Records.d(c, "money", 0)),
                    "is_shenpi", shenpi(s(c, "status")), "remark", s(c, "remark")));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("staff_list", staff);
        out.add("sub_list", subs);
        out.add("cost_list", list);
        call.json(out);
    }

    /** A claim's state as CostApplication sends is_shenpi: "0" not handled yet, "1" approved, "2" turned down. */
    static String shenpi(String status) {
        return CostController.APPLIED.equals(status) ? "0" : "已驳回".equals(status) ? "2" : "1";
    }
}
