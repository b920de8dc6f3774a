/*
 * Stand-in for the company server's BossRoute controller (index.php/mobile/BossRoute/...): a
 * salesman's track on a day (index): the positions his phone reported (positions {staffId, lat,
 * lon, time}) and, where none were reported, the shops he visited, in time order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.eq;
import static backend.Records.s;

public final class BossRouteController extends Controller {

    public BossRouteController() {
        super("BossRoute");
        on("index", this::track);
    }

    /** org_parent_id, today, staff_id: {code 200, list: [{now_time, time, dimension (lat), longitude, now_Hi (HH:mm)}]}. */
    void track(Call call) {
        Records r = call.records();
        String staffId = call.param("staff_id", "");
        String day = BossTodaySalesController.period(call.param("today", ""))[0];
        JsonArray list = new JsonArray();
        List<JsonObject> points = r.where("positions", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), day, day));
        if (points.isEmpty()) {
            for (JsonObject v : r.where("visits", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), day, day))) {
                JsonObject shop = r.byId("shops", s(v, "shopId"));
                points.add(Json.obj("time", s(v, "time"), "lat", Records.d(shop, "latitude", 0), "lon", Records.d(shop, "longitude", 0)));
            }
        }
        points.sort((a, b) -> s(a, "time").compareTo(s(b, "time")));
        for (JsonObject p : points) {
            list.add(Json.obj("now_time", s(p, "time"), "time", s(p, "time"), "dimension", s(p, "lat"),
                    "longitude", s(p, "lon"), "now_Hi", BossOaController.hm(s(p, "time"))));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("list", list);
        call.json(out);
    }
}
