/*
 * Stand-in for the company server's Action controller (index.php/mobile/Action/...): the positions a
 * salesman's phone reports (addAction; type 0 a timed location report, 1 a shop action).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.s;

public final class ActionController extends Controller {

    public ActionController() {
        super("Action");
        on("addAction", this::addAction);
    }

    /**
     * companyId, userId, shopId, type, longitude, latitude and, for a report sent late, time (when the
     * position was taken, "yyyy-MM-dd HH:mm:ss"): adds the action, at time or now.
     */
    void addAction(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("userId"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        r.insert("actions", Json.obj("companyId", call.param("companyId", s(u, "companyId")), "userId", s(u, "id"),
                "shopId", call.param("shopId", ""), "type", call.intParam("type", 0),
                "longitude", call.doubleParam("longitude", 0), "latitude", call.doubleParam("latitude", 0),
                "time", call.param("time", Records.now()), "received", Records.now()));
        call.ok("");
    }
}
