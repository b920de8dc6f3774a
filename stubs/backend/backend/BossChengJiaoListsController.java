/*
 * Stand-in for the company server's BossChengJiao controller (index.php/mobile/BossChengJiao/...),
 * the actions of the boss's deal screens: how many orders each salesman made in a period
 * (salesmanList) and one salesman's orders (chengJiaoList). The home menu's numbers (getNum) are
 * BossChengJiaoController's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BossBook.money;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossChengJiaoListsController extends Controller {

    public BossChengJiaoListsController() {
        super("BossChengJiao");
        on("salesmanList", this::salesmen);
        on("chengJiaoList", this::orders);
    }

    /**
     * pid, start_time, end_time: BossDealListActivity.StaffDeal list, the company's salesmen by the
     * number of orders they made in the period, most first: [staff_id, staff_name, num].
     */
    void salesmen(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("pid", ""));
        List<JsonObject> orders = book.orders(call.param("start_time", ""), call.param("end_time", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : book.salesmen()) {
            int n = 0;
            for (JsonObject o : orders) {
                if (eq(o, "staffId", s(u, "id"))) {
                    n++;
                }
            }
            rows.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "num", String.valueOf(n)));
        }
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(s(b, "num")), Integer.parseInt(s(a, "num"))));
        call.json(Json.array(rows));
    }

    /**
     * userId (the salesman), start_time, end_time: BossDealDetailActivity.Order list, his orders of
     * the period, newest first: [order_code, order_type (BossReports.kind), create_time, cust_name,
     * order_total_money].
     */
    void orders(Call call) {
        Records r = call.records();
        String staffId = call.param("userId", "");
        BossBook book = new BossBook(r, s(r.byId("users", staffId), "companyId"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : book.orders(call.param("start_time", ""), call.param("end_time", ""))) {
            if (eq(o, "staffId", staffId)) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            out.add(Json.obj("order_code", BossBook.code(o), "order_type", String.valueOf(BossReports.kind(o)),
                    "create_time", s(o, "time"), "cust_name", book.shopName(s(o, "shopId")),
                    "order_total_money", money(BossBook.total(o))));
        }
        call.json(out);
    }
}
