/*
 * Stand-in for the company server's CollectMoney controller (index.php/mobile/CollectMoney/...): the
 * money a salesman collected from shops, searched by shop name, days and amount (GetCollectList).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class CollectMoneyController extends Controller {

    static final int PAGE = 15;

    public CollectMoneyController() {
        super("CollectMoney");
        on("GetCollectList", this::list);
    }

    /**
     * userId, companyId, shopName (part of it), startTime, endTime ("yyyy-MM-dd"), startMoney, endMoney
     * (the upper and the lower bound, as SKCXActivity sends them), page: data = one page (15) of the user's collections, newest
     * first (SKCXActivity.SKInfo: time, cust_name, coll_total_money). Empty filters don't filter.
     */
    void list(Call call) {
        Records r = call.records();
        String name = call.param("shopName", "").trim();
        String start = call.param("startTime", "");
        String end = call.param("endTime", "");
        // the app sends the upper bound as startMoney and the lower one as endMoney
        double a = call.doubleParam("startMoney", Double.NaN);
        double b = call.doubleParam("endMoney", Double.NaN);
        final double lo;
        final double hi;
        if (!Double.isNaN(a) && !Double.isNaN(b)) {
            lo = Math.min(a, b);
            hi = Math.max(a, b);
        } else {
            lo = Double.isNaN(b) ? Double.NEGATIVE_INFINITY : b;
            hi = Double.isNaN(a) ? Double.POSITIVE_INFINITY : a;
        }
        List<JsonObject> list = r.where("collectMoney", c -> {
            if (!eq(c, "staffId", call.param("userId"))) {
                return false;
            }
            String shopName = s(r.byId("shops", s(c, "shopId")), "name");
            String day = s(c, "time").length() >= 10 ? s(c, "time").substring(0, 10) : "";
            double money = d(c, "money", 0);
            return (name.isEmpty() || shopName.contains(name)) && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0) && money >= lo && money <= hi;
        });
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "time")).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(list.size(), page * PAGE); k++) {
            JsonObject c = list.get(k);
            data.add(Json.obj("time", s(c, "time"), "cust_name", s(r.byId("shops", s(c, "shopId")), "name"),
                    "coll_total_money", SaleFiguresController.money(d(c, "money", 0))));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
