/*
 * Stand-in for the company server's Driver controller (index.php/mobile/Driver/...): what a driver
 * works with (get_info) and the counts on the driver's main screen (index).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class DriverController extends Controller {

    /** orders.status: submitted (not yet given to a driver), given to a driver, delivered. */
    static final int ORDER_NEW = 1, ORDER_DISPATCHED = 2, ORDER_DELIVERED = 3;

    public DriverController() {
        super("Driver");
        on("get_info", this::info);
        on("index", this::index);
    }

    /**
     * drive_id, org_id: DriverInfoBean: staff_list (salesmen: staff_id, staff_name, tel), depot_list
     * (warehouses: repertory_id, repertory_name), pay_style (id, name).
     */
    void info(Call call) {
        Records r = call.records();
        JsonObject driver = r.byId("users", call.param("drive_id"));
        String companyId = call.param("org_id", driver == null ? "" : s(driver, "companyId"));
        JsonArray staff = new JsonArray();
        for (JsonObject u : r.where("users", u -> eq(u, "companyId", companyId) && i(u, "role", 0) == 3)) {
            staff.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "tel", s(u, "tel")));
        }
        JsonArray depots = new JsonArray();
        for (JsonObject st : r.where("stores", x -> eq(x, "companyId", companyId) && i(x, "type", 1) == 1)) {
            depots.add(Json.obj("repertory_id", s(st, "id"), "repertory_name", s(st, "name")));
        }
        JsonArray pay = new JsonArray();
        for (JsonObject p : r.where("payStyles", x -> eq(x, "companyId", companyId))) {
            pay.add(Json.obj("id", s(p, "id"), "name", s(p, "name")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.add("staff_list", staff);
        o.add("depot_list", depots);
        o.add("pay_style", pay);
        call.json(o);
    }

    /**
     * org_id, staff_id: DriverMainBean: status 1, the driver's password (the app logs out when it
     * changed), count_n (orders not yet given to a driver), count_y (this driver's orders not yet
     * delivered), count_d (this driver's stock-out bills still open), is_auto_place_order (0: the
     * driver may give out orders).
     */
    void index(Call call) {
        Records r = call.records();
        JsonObject driver = r.byId("users", call.param("staff_id"));
        JsonObject o = new JsonObject();
        if (driver == null || i(driver, "enabled", 1) == 0) {
            o.addProperty("status", 0);
            o.addProperty("msg", "帐号已停用或不存在");
            call.json(o);
            return;
        }
        String id = s(driver, "id");
        String companyId = s(driver, "companyId");
        JsonObject company = r.byId("companies", companyId);
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.addProperty("password", s(driver, "password"));
        o.addProperty("count_n", r.where("orders", x -> eq(x, "companyId", companyId) && i(x, "status", 0) == ORDER_NEW).size());
        o.addProperty("count_y", r.where("orders", x -> eq(x, "driverId", id) && i(x, "status", 0) == ORDER_DISPATCHED).size());
        o.addProperty("count_d", r.where("stockOuts", x -> eq(x, "driverId", id) && i(x, "status", 0) == 0).size());
        o.addProperty("is_auto_place_order", i(company, "is_auto_place_order", 0));
        call.json(o);
    }
}
