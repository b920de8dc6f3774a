/*
 * Stand-in for the company server's Gold controller (index.php/mobile/Gold/...): a salesman's gold
 * coins: what he has and has spent (goldInfo), and the pages of coins earned (goldIn) and spent
 * (goldOut). The user's "gold" is his balance; the records' "golds" are the movements (type "in" or
 * "out").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class GoldController extends Controller {

    static final int PAGE = 15;

    public GoldController() {
        super("Gold");
        on("goldInfo", this::goldInfo);
        on("goldIn", c -> list(c, "in"));
        on("goldOut", c -> list(c, "out"));
    }

    /** userId: haveGold (the balance) and lostGold (all spent), as text. */
    void goldInfo(Call call) {
        Records r = call.records();
        JsonObject user = r.byId("users", call.param("userId"));
        if (user == null) {
            call.fail("用户不存在");
            return;
        }
        double lost = 0;
        for (JsonObject g : r.where("golds", g -> eq(g, "userId", s(user, "id")) && eq(g, "type", "out"))) {
            lost += d(g, "gold", 0);
        }
        JsonObject body = new JsonObject();
        body.addProperty("haveGold", String.valueOf((long) d(user, "gold", 0)));
        body.addProperty("lostGold", String.valueOf((long) lost));
        call.ok("", body);
    }

    /**
     * userId, page (from 1): GoldInResp / GoldOutResp, data = one page (15) of the user's coins earned
     * (bean.GoldIn: time, shop, action, gold) or spent (bean.GoldOut: time, actionUser, gold, content),
     * newest first.
     */
    void list(Call call, String type) {
        Records r = call.records();
        String userId = call.param("userId", "");
        List<JsonObject> golds = r.where("golds", g -> eq(g, "userId", userId) && eq(g, "type", type));
        golds.sort(Comparator.comparing((JsonObject g) -> s(g, "time")).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(golds.size(), page * PAGE); k++) {
            JsonObject g = golds.get(k);
            String gold = String.valueOf((long) d(g, "gold", 0));
            if ("in".equals(type)) {
                data.add(Json.obj("time", s(g, "time"), "shop", s(r.byId("shops", s(g, "shopId")), "name"),
                        "action", s(g, "action"), "gold", gold));
            } else {
                data.add(Json.obj("time", s(g, "time"), "actionUser", s(r.byId("users", s(g, "actionUserId")), "name"),
                        "gold", gold, "content", s(g, "content")));
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
