/*
 * Stand-in for the company server's BossAlarm controller (index.php/mobile/BossAlarm/...): the boss's
 * warnings. A shop not visited for OMIT_DAYS days or more is "漏店"; a display with money still to
 * pay is "未兑付"; an order owed on for SHEQIAN_DAYS days or more is a "赊欠" warning; a store line
 * below STOCK_LOW is "库存" low.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossAlarmController extends Controller {

    static final int OMIT_DAYS = 7;
    static final int SHEQIAN_DAYS = 7;
    static final int STOCK_LOW = 100;

    public BossAlarmController() {
        super("BossAlarm");
        on("getAlarmNum", this::alarmNum);
        on("omitshop", this::omitshop);
        on("unpaiddisplay", this::unpaidDisplay);
        on("sheqianShop", this::sheqianShop);
        on("getShopStaffVisitList", this::shopStaffVisitList);
        on("getCustSheqianDetail", this::custSheqianDetail);
    }

    static JsonObject answer(Object data) {
        JsonObject o = Json.obj("status", true, "code", 200, "msg", "");
        o.add("data", Json.tree(data));
        return o;
    }

    /** Days since the shop's last visit, -1 when it was never visited. */
    static int daysNotVisited(Records r, String shopId) {
        JsonObject v = Shapes.lastVisit(r, shopId);
        return v == null ? -1 : Records.daysSince(s(v, "time"));
    }

    /** Level of a not-visited shop: A 7-14 days, B 15-29, C 30 or more (and never visited). */
    static String omitLevel(int days) {
        if (days < 0 || days >= 30) {
            return "C";
        }
        return days >= 15 ? "B" : "A";
    }

    List<JsonObject> omitShops(Records r, String companyId, String staffId, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : r.where("shops", o -> eq(o, "companyId", companyId))) {
            if (!staffId.isEmpty() && !eq(sh, "staffId", staffId)) {
                continue;
            }
            int days = daysNotVisited(r, s(sh, "id"));
            if (days >= 0 && days < OMIT_DAYS) {
                continue;
            }
            if (!level.isEmpty() && !omitLevel(days).equals(level)) {
                continue;
            }
            out.add(sh);
        }
        return out;
    }

    List<JsonObject> unpaid(Records r, String companyId, String staffId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dsp : r.where("displays", o -> eq(o, "companyId", companyId))) {
            if ((staffId.isEmpty() || eq(dsp, "staffId", staffId)) && d(dsp, "money", 0) - d(dsp, "paid", 0) > 0) {
                out.add(dsp);
            }
        }
        return out;
    }

    /** Orders owed on for SHEQIAN_DAYS days or more. */
    List<JsonObject> lateOrders(BossBook b, String staffId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders(null, null)) {
            if ((staffId.isEmpty() || eq(o, "staffId", staffId)) && b.owed(o) > 0
                    && Records.daysSince(s(o, "time")) >= SHEQIAN_DAYS) {
                out.add(o);
            }
        }
        return out;
    }

    /** org_parent_id, user_id: counts of each warning, and the user's password and closed state. */
    void alarmNum(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        BossBook b = new BossBook(r, companyId);
        JsonObject user = r.byId("users", call.param("user_id", ""));
        int low = 0;
        for (JsonObject st : r.all("stock")) {
            JsonObject store = r.byId("stores", s(st, "storeId"));
            if (eq(store, "companyId", companyId) && i(store, "type", 1) == 1 && d(st, "num", 0) < STOCK_LOW) {
                low++;
            }
        }
        Map<String, Boolean> lateShops = new LinkedHashMap<>();
        for (JsonObject o : lateOrders(b, "")) {
            lateShops.put(s(o, "shopId"), true);
        }
        JsonObject data = Json.obj("omitshopNum", omitShops(r, companyId, "", "").size(),
                "unpaidDisplayNum", unpaid(r, companyId, "").size(),
                "depotStockLowNum", low,
                "sheqianShopNum", lateShops.size(),
                "pwd", s(user, "password"),
                "is_close", user != null && i(user, "enabled", 1) == 0 ? "1" : "0");
        call.json(answer(data));
    }

    /** org_parent_id, staff_id?, level? (A/B/C): the shops not visited for a while (never visited: "30+" days, level C). */
    void omitshop(Call call) {
        Records r = call.records();
        JsonArray a = new JsonArray();
        for (JsonObject sh : omitShops(r, call.param("org_parent_id", ""), call.param("staff_id", ""), call.param("level", ""))) {
            JsonObject staff = r.byId("users", s(sh, "staffId"));
            int days = daysNotVisited(r, s(sh, "id"));
            a.add(Json.obj("cust_id", s(sh, "id"), "cust_name", s(sh, "name"), "addr", s(sh, "address"),
                    "staff_name", s(staff, "name"), "mobile", s(sh, "tel"),
                    "days", days < 0 ? "30+" : String.valueOf(days)));
        }
        call.json(answer(a));
    }

    /** org_parent_id, staff_id?: displays with money still to pay to the shop. */
    void unpaidDisplay(Call call) {
        Records r = call.records();
        JsonArray a = new JsonArray();
        for (JsonObject dsp : unpaid(r, call.param("org_parent_id", ""), call.param("staff_id", ""))) {
            JsonObject sh = r.byId("shops", s(dsp, "shopId"));
            a.add(Json.obj("display_id", s(dsp, "id"), "shop_id", s(dsp, "shopId"), "cust_name", s(sh, "name"),
                    "staff_name", s(r.byId("users", s(dsp, "staffId")), "name"), "mobile", s(sh, "tel"),
                    "qiankuan", money(d(dsp, "money", 0) - d(dsp, "paid", 0))));
        }
        call.json(answer(a));
    }

    /**
     * org_parent_id, staff_id?, type ("" one row a shop, "1" one row a shop and salesman): shops
     * owing on orders older than SHEQIAN_DAYS; sum is everything they owe, over_money the part of
     * it on those late orders.
     */
    void sheqianShop(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        boolean byStaff = "1".equals(call.param("type", ""));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject o : lateOrders(b, call.param("staff_id", ""))) {
            String key = s(o, "shopId") + (byStaff ? "/" + s(o, "staffId") : "");
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(o);
        }
        JsonArray list = new JsonArray();
        double sum = 0;
        double over = 0;
        for (List<JsonObject> orders : groups.values()) {
            JsonObject first = orders.get(0);
            JsonObject sh = r.byId("shops", s(first, "shopId"));
            double late = 0;
            int days = 0;
            String created = s(first, "time");
            for (JsonObject o : orders) {
                late += b.owed(o);
                days = Math.max(days, Records.daysSince(s(o, "time")));
                if (s(o, "time").compareTo(created) < 0) {
                    created = s(o, "time");
                }
            }
            double all = 0;
            for (JsonObject o : b.orders(null, null)) {
                if (eq(o, "shopId", s(first, "shopId")) && (!byStaff || eq(o, "staffId", s(first, "staffId")))) {
                    all += b.owed(o);
                }
            }
            sum += all;
            over += late;
            list.add(Json.obj("cust_id", s(sh, "id"), "cust_name", s(sh, "name"), "addr", s(sh, "address"),
                    "create_time", created, "staff_name", byStaff ? b.staffName(s(first, "staffId")) : b.staffName(s(sh, "staffId")),
                    "mobile", s(sh, "tel"), "qiankuan", money(all), "qian_days", String.valueOf(days)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sum", money(sum));
        data.addProperty("over_money", money(over));
        data.add("list", list);
        call.json(answer(data));
    }

    /** org_parent_id, cust_id: who visited the shop and when, newest first. */
    void shopStaffVisitList(Call call) {
        Records r = call.records();
        String shopId = call.param("cust_id", "");
        List<JsonObject> visits = r.where("visits", v -> eq(v, "shopId", shopId));
        visits.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        JsonArray a = new JsonArray();
        for (JsonObject v : visits) {
            a.add(Json.obj("staff_id", s(v, "staffId"), "staff_name", s(r.byId("users", s(v, "staffId")), "name"),
                    "visit_time", s(v, "time")));
        }
        call.json(answer(a));
    }

    /**
     * cust_id, type? ("1": only the late orders): the shop's orders with money owed, oldest first,
     * with what was taken and what is still owed.
     */
    void custSheqianDetail(Call call) {
        Records r = call.records();
        String shopId = call.param("cust_id", "");
        JsonObject shop = r.byId("shops", shopId);
        BossBook b = new BossBook(r, s(shop, "companyId"));
        boolean lateOnly = "1".equals(call.param("type", ""));
        List<JsonObject> orders = b.orders(null, null);
        orders.sort((x, y) -> s(x, "time").compareTo(s(y, "time")));
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) {
            if (!eq(o, "shopId", shopId) || b.owed(o) <= 0
                    || (lateOnly && Records.daysSince(s(o, "time")) < SHEQIAN_DAYS)) {
                continue;
            }
            a.add(sheqianRow(b, o));
        }
        call.json(answer(a));
    }

    /** One owed order as the receivables screens read it (SheEntity / Sheqian). */
    static JsonObject sheqianRow(BossBook b, JsonObject o) {
        return Json.obj("order_id", s(o, "id"), "order_code", BossBook.code(o),
                "cust_name", b.shopName(s(o, "shopId")), "shopname", b.shopName(s(o, "shopId")),
                "staff_name", b.staffName(s(o, "staffId")), "create_time", s(o, "time"),
                "order_total_money", money(BossBook.total(o)),
                "order_real_money", money(BossBook.total(o) - b.owed(o)),
                "qiankuan", money(b.owed(o)), "moneys", money(b.owed(o)), "order_remark", s(o, "remark"));
    }
}
