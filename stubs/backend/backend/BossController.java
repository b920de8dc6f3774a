/*
 * Stand-in for the company server's Boss controller (index.php/mobile/Boss/...): the company's staff
 * (staffList) and shops (shopList); for the boss's screens also the news list and a shop's sales
 * report (xwggList), each salesman's shops (getRouteShop), a salesman's day of visits
 * (userActionList) and removing a salesman from the team (delStaff).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossController extends Controller {

    /** Shops a page of Boss/shopList holds. */
    static final int SHOP_PAGE = 2000;

    public BossController() {
        super("Boss");
        on("staffList", this::staffList);
        on("shopList", this::shopList);
        on("editCarApply", BossCarEdits::editApply);
        on("editCarApplyReturn", BossCarEdits::editReturn);
        on("edit_directOrder", BossDirectOrderController::edit);
        on("xwggList", this::xwggList);
        on("getRouteShop", this::routeShop);
        on("userActionList", this::userActionList);
        on("delStaff", this::delStaff);
    }

    /** News items a page of Boss/xwggList holds. */
    static final int NEWS_PAGE = 5;

    /**
     * Two uses of one address: with shopId, the shop's latest sales volume report uploaded by a
     * salesman (xlsbs {userId, shopId, list: [{id (goods), num, unit, price}], time}, as
     * Index/addXlsb keeps them): {error -1, staff, time, data: [{name, brandId, spec, price, unit,
     * num}]}; otherwise page (from 1) of the news list (news {title, link, img_url, time}, newest
     * first): {error -1, data: [{id, title, link, img_url, time}]}.
     */
    void xwggList(Call call) {
        Records r = call.records();
        if (call.has("shopId")) {
            String shopId = call.param("shopId");
            JsonObject latest = null;
            for (JsonObject rep : r.where("xlsbs", o -> eq(o, "shopId", shopId))) {
                if (latest == null || s(rep, "time").compareTo(s(latest, "time")) >= 0) {
                    latest = rep;
                }
            }
            BossBook b = new BossBook(r, call.param("companyId", ""));
            JsonArray data = new JsonArray();
            JsonObject body = new JsonObject();
            if (latest != null) {
                for (com.google.gson.JsonElement e : Records.arr(latest, "list")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject goods = r.byId("goods", s(g, "id"));
                    JsonObject unit = r.byId("units", s(g, "unit"));
                    data.add(Json.obj("name", s(goods, "name"), "brandId", s(goods, "brandId"), "spec", s(goods, "spec"),
                            "price", s(g, "price"), "unit", unit != null ? s(unit, "name") : s(g, "unit"),
                            "num", s(g, "num")));
                }
                body.addProperty("staff", b.staffName(s(latest, "userId")));
                body.addProperty("time", s(latest, "time"));
            }
            body.add("data", data);
            call.ok("", body);
            return;
        }
        List<JsonObject> news = r.all("news");
        news.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        JsonArray data = new JsonArray();
        for (JsonObject n : BossBook.page(news, call.intParam("page", 1), NEWS_PAGE)) {
            data.add(Json.obj("id", i(n, "id", 0), "title", s(n, "title"), "link", s(n, "link"),
                    "img_url", s(n, "img_url"), "time", s(n, "time")));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    /** companyId: {error -1, data: [{staff_id, staff_name, shop: [shop ids]}]} one entry a salesman. */
    void routeShop(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonArray data = new JsonArray();
        for (JsonObject u : r.where("users", u -> eq(u, "companyId", companyId) && i(u, "role", 0) == 3
                && i(u, "enabled", 1) == 1)) {
            JsonArray ids = new JsonArray();
            for (JsonObject sh : r.where("shops", sh -> eq(sh, "staffId", s(u, "id")))) {
                ids.add(s(sh, "id"));
            }
            data.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "shop", ids));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    /**
     * companyId, date (yyyy-MM-dd), staffId: a plain array of BossActionPoint, the salesman's
     * visits that day in time order: {shopId, shopName, enterTime (HH:mm)}.
     */
    void userActionList(Call call) {
        Records r = call.records();
        String date = call.param("date", BossBook.today());
        String staffId = call.param("staffId", "");
        List<JsonObject> visits = r.where("visits", v -> eq(v, "staffId", staffId) && BossBook.in(s(v, "time"), date, date));
        visits.sort((x, y) -> s(x, "time").compareTo(s(y, "time")));
        JsonArray a = new JsonArray();
        for (JsonObject v : visits) {
            String t = s(v, "time");
            a.add(Json.obj("shopId", s(v, "shopId"), "shopName", s(r.byId("shops", s(v, "shopId")), "name"),
                    "enterTime", t.length() >= 16 ? t.substring(11, 16) : t));
        }
        call.json(a);
    }

    /** staffId: takes the salesman out of the team (his account is closed). */
    void delStaff(Call call) {
        JsonObject u = call.records().byId("users", call.param("staffId", ""));
        if (u == null) {
            call.fail("没有该人员");
            return;
        }
        u.addProperty("enabled", 0);
        call.ok("删除成功");
    }

    /** companyId: a plain JSON array of bean.boss.Staff: the company's salesmen. */
    void staffList(Call call) {
        String companyId = call.param("companyId", "");
        JsonArray a = new JsonArray();
        for (JsonObject u : call.records().where("users", u -> eq(u, "companyId", companyId)
                && i(u, "role", 0) == 3 && i(u, "enabled", 1) == 1)) {
            a.add(Shapes.staff(u));
        }
        call.json(a);
    }

    /**
     * companyId, p (page from 1), type (1: search by keyword), keyword: ShopListResp (shops under "data", the key it reads) with the
     * company's shops, SHOP_PAGE a page.
     */
    void shopList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        int page = Math.max(1, call.intParam("p", 1));
        String keyword = call.intParam("type", 0) == 1 ? call.param("keyword", "").trim() : "";
        List<JsonObject> shops = r.where("shops", sh -> eq(sh, "companyId", companyId)
                && (keyword.isEmpty() || s(sh, "name").contains(keyword) || s(sh, "boss").contains(keyword)
                || s(sh, "tel").contains(keyword) || s(sh, "address").contains(keyword)));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * SHOP_PAGE; k < Math.min(shops.size(), page * SHOP_PAGE); k++) {
            list.add(Shapes.shop(r, shops.get(k)));
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        call.ok("", body);
    }
}
