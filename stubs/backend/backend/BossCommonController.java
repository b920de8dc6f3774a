/*
 * Stand-in for the company server's BossCommon controller (index.php/mobile/BossCommon/...): one
 * shop as the boss sees it (getShopData) and the shop's display payments (getDisplayExchange).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossCommonController extends Controller {

    public BossCommonController() {
        super("BossCommon");
        on("getShopData", this::shopData);
        on("getDisplayExchange", this::displayExchange);
    }

    /**
     * companyId, shopId: {code 200, data: {month_sale (this month's sales), total_sale (all sales),
     * qiankuan (still owed), yucun (pre-deposit balance), last_visit (time), last_staff}}.
     */
    void shopData(Call call) {
        Records r = call.records();
        String shopId = call.param("shopId", "");
        JsonObject shop = r.byId("shops", shopId);
        if (shop == null) {
            call.json(Json.obj("code", 0, "msg", "没有该门店"));
            return;
        }
        BossBook b = new BossBook(r, call.param("companyId", s(shop, "companyId")));
        double month = 0;
        double all = 0;
        double owed = 0;
        for (JsonObject o : b.orders(null, null)) {
            if (eq(o, "shopId", shopId)) {
                all += BossBook.total(o);
                owed += b.owed(o);
                if (BossBook.in(s(o, "time"), BossBook.monthStart(), BossBook.today())) {
                    month += BossBook.total(o);
                }
            }
        }
        double balance = 0;
        for (JsonObject dep : r.where("deposits", x -> eq(x, "shopId", shopId))) {
            balance += PredepositActivityController.balanceOf(dep);
        }
        JsonObject visit = Shapes.lastVisit(r, shopId);
        JsonObject data = Json.obj("month_sale", money(month), "total_sale", money(all), "qiankuan", money(owed),
                "yucun", money(balance), "last_visit", visit == null ? "" : s(visit, "time"),
                "last_staff", visit == null ? "" : b.staffName(s(visit, "staffId")));
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("data", data);
        call.json(out);
    }

    /**
     * companyId, shopId: {error -1, data: [{order_code, time, staff_name, total}]}: what was paid
     * to the shop for its displays, one row a payment on an instalment (its code opens it in
     * OrderCommon/getOrderDetail).
     */
    void displayExchange(Call call) {
        Records r = call.records();
        String shopId = call.param("shopId", "");
        BossBook b = new BossBook(r, call.param("companyId", ""));
        JsonArray data = new JsonArray();
        List<JsonObject> displays = r.where("displays", x -> eq(x, "shopId", shopId));
        for (JsonObject dsp : displays) {
            for (JsonElement c : arr(dsp, "cash")) {
                for (JsonElement e : arr(c.getAsJsonObject(), "logs")) {
                    JsonObject p = e.getAsJsonObject();
                    data.add(Json.obj("order_code", "CL" + s(c.getAsJsonObject(), "id") + "-" + s(p, "id"), "time", s(p, "time"),
                            "staff_name", b.staffName(s(dsp, "staffId")), "total", money(d(p, "total", 0))));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
