/*
 * Stand-in for the company server's Action controller (index.php/mobile/Action/...): a salesman's
 * visits to shops, each with where it was made (addAction), and a day's visits (getActionList). The
 * visits are the records' "visits", from which a shop's visit state (notTo, signTime) is computed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class ActionController extends Controller {

    /** What addAction's type means. */
    static final String[] ACTIONS = {"位置", "到店签到", "下单", "退货", "拍照"};

    public ActionController() {
        super("Action");
        on("addAction", this::addAction);
        on("getActionList", this::actionList);
    }

    static String actionName(int type) {
        return type >= 0 && type < ACTIONS.length ? ACTIONS[type] : "拜访";
    }

    /**
     * companyId, userId, shopId, type, longitude, latitude, time (optional, "yyyy-MM-dd HH:mm:ss"):
     * records a visit of the user to the shop (where the device was; 0,0 when not known).
     */
    void addAction(Call call) {
        Records r = call.records();
        JsonObject user = r.byId("users", call.param("userId"));
        if (user == null) {
            call.fail("用户不存在");
            return;
        }
        JsonObject shop = r.byId("shops", call.param("shopId"));
        if (shop == null || !eq(shop, "companyId", s(user, "companyId"))) {
            call.fail("店铺不存在");
            return;
        }
        r.insert("visits", Json.obj("shopId", s(shop, "id"), "staffId", s(user, "id"), "time", call.param("time", Records.now()),
                "type", call.intParam("type", 1), "longitude", call.doubleParam("longitude", 0),
                "latitude", call.doubleParam("latitude", 0), "content", ""));
        call.ok("签到成功");
    }

    /**
     * userId, companyId, time ("yyyy-MM-dd"): the user's visits that day, in time order
     * (VisitListActivity.Visit: shopId, shopName, action, now_time, latitude, longitude; the shop's own
     * position when the visit has none).
     */
    void actionList(Call call) {
        Records r = call.records();
        String day = call.param("time", Records.now().substring(0, 10));
        String userId = call.param("userId", "");
        List<JsonObject> visits = r.where("visits", v -> eq(v, "staffId", userId) && s(v, "time").startsWith(day));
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
