/*
 * Stand-in for the company server's Action controller (index.php/mobile/Action/...), the salesman's
 * visit list: a day's visits to shops (getActionList), from the shop actions the phone reports
 * (Action/addAction rows in "actions" with a shop) and the seeded "visits".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class ActionVisitController extends Controller {

    /** What an action's type means. */
    static final String[] ACTIONS = {"位置", "到店签到", "下单", "退货", "拍照"};

    public ActionVisitController() {
        super("Action");
        on("getActionList", this::actionList);
    }

    static String actionName(int type) {
        return type >= 0 && type < ACTIONS.length ? ACTIONS[type] : "拜访";
    }

    /**
     * userId, companyId, time ("yyyy-MM-dd"): the user's visits to shops that day, in time order
     * (VisitListActivity.Visit: shopId, shopName, action, now_time, latitude, longitude; the shop's own
     * position when the visit has none).
     */
    void actionList(Call call) {
        Records r = call.records();
        String day = call.param("time", Records.now().substring(0, 10));
        String userId = call.param("userId", "");
        List<JsonObject> visits = new ArrayList<>(r.where("actions", a -> eq(a, "userId", userId)
                && !s(a, "shopId").isEmpty() && s(a, "time").startsWith(day)));
        visits.addAll(r.where("visits", v -> eq(v, "staffId", userId) && s(v, "time").startsWith(day)));
        visits.sort(Comparator.comparing(v -> s(v, "time")));
        JsonArray data = new JsonArray();
        for (JsonObject v : visits) {
            JsonObject shop = r.byId("shops", s(v, "shopId"));
            double lat = d(v, "latitude", 0);
            double lon = d(v, "longitude", 0);
            if (lat == 0 && lon == 0) {
                lat = d(shop, "latitude", 0);
                lon = d(shop, "longitude", 0);
            }
            data.add(Json.obj("shopId", s(v, "shopId"), "shopName", s(shop, "name"), "action", actionName(i(v, "type", 1)),
                    "now_time", s(v, "time"), "latitude", String.valueOf(lat), "longitude", String.valueOf(lon)));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
