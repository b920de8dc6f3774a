/*
 * Stand-in for the company server's BossPayDisplay controller (index.php/mobile/BossPayDisplay/...):
 * paid displays (陈列) for the boss: per salesman, running and ended (staffdiplaylist), one
 * salesman's displays (staffactivitylist) and the photos taken of one display (activitypic, from
 * displayPhotos {displayId, staffId, img, time, remark}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.eq;
import static backend.Records.s;

public final class BossPayDisplayController extends Controller {

    public BossPayDisplayController() {
        super("BossPayDisplay");
        on("staffdiplaylist", this::byStaff);
        on("staffactivitylist", this::staffDisplays);
        on("activitypic", this::photos);
    }

    static boolean running(JsonObject dsp) {
        return s(dsp, "end").isEmpty() || s(dsp, "end").substring(0, Math.min(10, s(dsp, "end").length())).compareTo(BossBook.today()) >= 0;
    }

    /**
     * org_parent_id, shop_id?: {jinxingzhong: running, yijieshu: ended: [{staff_id, staff_name,
     * num (displays)}]}.
     */
    void byStaff(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String shopId = call.param("shop_id", "");
        Map<String, Integer> on = new LinkedHashMap<>();
        Map<String, Integer> off = new LinkedHashMap<>();
        for (JsonObject dsp : r.where("displays", x -> eq(x, "companyId", companyId) && (shopId.isEmpty() || eq(x, "shopId", shopId)))) {
            (running(dsp) ? on : off).merge(s(dsp, "staffId"), 1, Integer::sum);
        }
        JsonObject out = new JsonObject();
        out.add("jinxingzhong", rows(r, on));
        out.add("yijieshu", rows(r, off));
        call.json(out);
    }

    static JsonArray rows(Records r, Map<String, Integer> counts) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            a.add(Json.obj("staff_id", e.getKey(), "staff_name", s(r.byId("users", e.getKey()), "name"), "num", e.getValue()));
        }
        return a;
    }

    static JsonObject display(Records r, JsonObject dsp) {
        return Json.obj("id", s(dsp, "id"), "shop_id", s(dsp, "shopId"), "cust_name", s(r.byId("shops", s(dsp, "shopId")), "name"),
                "acti_name", s(dsp, "name"), "remark", s(dsp, "remark"), "start_time", s(dsp, "start"),
                "end_time", s(dsp, "end"), "content", s(dsp, "content"));
    }

    /**
     * staff_id, shop_id?, shop_name?, active_name? (parts of the names): {jinxingzhong, yijieshu}:
     * the salesman's displays, running and ended.
     */
    void staffDisplays(Call call) {
        Records r = call.records();
        String staffId = call.param("staff_id", "");
        String shopId = call.param("shop_id", "");
        String shopName = call.param("shop_name", "");
        String name = call.param("active_name", "");
        JsonArray on = new JsonArray();
        JsonArray off = new JsonArray();
        for (JsonObject dsp : r.where("displays", x -> eq(x, "staffId", staffId) && (shopId.isEmpty() || eq(x, "shopId", shopId)))) {
            if (!shopName.isEmpty() && !s(r.byId("shops", s(dsp, "shopId")), "name").contains(shopName)) {
                continue;
            }
            if (!name.isEmpty() && !s(dsp, "name").contains(name)) {
                continue;
            }
            (running(dsp) ? on : off).add(display(r, dsp));
        }
        JsonObject out = new JsonObject();
        out.add("jinxingzhong", on);
        out.add("yijieshu", off);
        call.json(out);
    }

    /** id (display), page: a plain array of its photos, newest first: [{staff_name, imgurl, addtime, remark}]. */
    void photos(Call call) {
        Records r = call.records();
        List<JsonObject> photos = r.where("displayPhotos", p -> eq(p, "displayId", call.param("id", "")));
        photos.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray a = new JsonArray();
        for (JsonObject p : BossBook.page(photos, call.intParam("page", 1), 10)) {
            a.add(Json.obj("staff_name", s(r.byId("users", s(p, "staffId")), "name"), "imgurl", s(p, "img"),
                    "addtime", s(p, "time"), "remark", s(p, "remark")));
        }
        call.json(a);
    }
}
